/*
 * Carries one string through a getter and setter; it stays null until set.
 */
package com.zalbenix.ezf.bean;

public class DeletePhoto {
    private String deleteImgUrl;

    public String getDeleteImgUrl() {
        return deleteImgUrl;
    }

    public void setDeleteImgUrl(String deleteImgUrl) {
        this.deleteImgUrl = deleteImgUrl;
    }
}
