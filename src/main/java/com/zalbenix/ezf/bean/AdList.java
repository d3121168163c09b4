package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The ads of one slot, named by the slot code that was requested.
 */
public class AdList implements Serializable {

    private String code;
    private List<AdContentList> adContentList;

    public String getCode() {
        return code;
    }

    public List<AdContentList> getAdContentList() {
        return adContentList;
    }
}
