/*
 * Wraps a list of DeletePhoto objects; the setter keeps the caller's own list, so later changes to
 * that list show through the getter.
 */
package com.zalbenix.ezf.bean;

import java.util.List;

public class DeletePhotoForComment {
    private List<DeletePhoto> deletePhoto;

    public List<DeletePhoto> getDeletePhoto() {
        return deletePhoto;
    }

    public void setDeletePhoto(List<DeletePhoto> deletePhoto) {
        this.deletePhoto = deletePhoto;
    }
}
