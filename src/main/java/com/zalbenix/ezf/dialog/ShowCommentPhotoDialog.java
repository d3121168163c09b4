package com.zalbenix.ezf.dialog;

import com.zalbenix.ezf.bean.CommentPhoto;

import java.util.List;

/**
 * Full-screen pager over a review's photos given as "images" (a list of CommentPhoto), opened at
 * "position". A tap on a photo closes it. When an OnPhotoRemovedListener is set, the delete button
 * passes the shown photo and its position to it and closes; without one the button is hidden.
 * Shown through the framework fragment manager; the pager is ShowOrderConfirBigImage's.
 */
public class ShowCommentPhotoDialog extends ShowOrderConfirBigImage {

    private OnPhotoRemovedListener<CommentPhoto> listener;

    @Override
    protected List<?> images() {
        return (List<?>) getArguments().getSerializable("images");
    }

    @Override
    protected String imageUrl(Object image) {
        return ((CommentPhoto) image).getImgUrl();
    }

    @Override
    protected boolean deletable() {
        return listener != null;
    }

    @Override
    protected void deleted(List<?> images, int position) {
        listener.onPhotoRemoved((CommentPhoto) images.get(position), position);
    }

    public interface OnPhotoRemovedListener<T> {
        void onPhotoRemoved(T photo, int position);
    }

    public void setOnPhotoRemovedListener(OnPhotoRemovedListener<CommentPhoto> listener) {
        this.listener = listener;
    }
}
