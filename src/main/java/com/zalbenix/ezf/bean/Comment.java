/*
 * Mutable state of one product's comment: score, text and photos can be replaced through setters
 * and commentTime can only be read. The copy pair sits beside the current text and photos so that
 * both can be held at once.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The comment of one ordered product. The copy fields hold the first comment while a follow-up
 * is being written.
 */
public class Comment implements Serializable {

    /**
     * A primitive int, so an unset score reads as 0 rather than null.
     */
    private int commentScore;
    private String commentContent;
    private String commentTime;
    private List<CommentPhoto> imgUrl;
    private String copyCommentContent;
    private List<CommentPhoto> copyImgUrl;

    public int getCommentScore() {
        return commentScore;
    }

    public void setCommentScore(int commentScore) {
        this.commentScore = commentScore;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public List<CommentPhoto> getImgUrl() {
        return imgUrl;
    }

    /**
     * Keeps the given list reference, and setCopyImgUrl does the same, so passing one list to both
     * makes the two fields change together.
     */
    public void setImgUrl(List<CommentPhoto> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCopyCommentContent() {
        return copyCommentContent;
    }

    public void setCopyCommentContent(String copyCommentContent) {
        this.copyCommentContent = copyCommentContent;
    }

    public List<CommentPhoto> getCopyImgUrl() {
        return copyImgUrl;
    }

    public void setCopyImgUrl(List<CommentPhoto> copyImgUrl) {
        this.copyImgUrl = copyImgUrl;
    }
}
