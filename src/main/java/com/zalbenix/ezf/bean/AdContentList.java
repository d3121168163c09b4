package com.zalbenix.ezf.bean;

import java.io.Serializable;

/**
 * One ad of a slot: its image (content) and the link it opens.
 */
public class AdContentList implements Serializable {

    private String content;
    private int linkType;
    private String linkValue;
    private String name;

    public String getContent() {
        return content;
    }

    public int getLinkType() {
        return linkType;
    }

    public String getLinkValue() {
        return linkValue;
    }

    public String getName() {
        return name;
    }
}
