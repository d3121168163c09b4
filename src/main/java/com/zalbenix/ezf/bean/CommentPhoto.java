package com.zalbenix.ezf.bean;

import java.io.Serializable;

/**
 * A photo of an order comment: imgUrl once it is on the server, path while it is a local file.
 */
public class CommentPhoto implements Serializable {

    private String imgUrl;
    private String path;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
