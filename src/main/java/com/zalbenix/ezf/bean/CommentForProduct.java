/*
 * Read-only view of one product review: reviewer name and avatar, score, text, time and photos,
 * plus an optional nested follow-up that has text, time and photos but no score or reviewer.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One product review as shown on the product screens, with its follow-up review, if any, in
 * commentSuperadditionDto.
 */
public class CommentForProduct implements Serializable {

    private String headPic;
    private String memberName;
    /**
     * A float, so a fractional score such as 4.5 keeps its fraction.
     */
    private float commentScore;
    private String commentContent;
    private String commentTime;
    /**
     * Elements are Img, whose imgUrl field carries comment photos.
     */
    private List<Img> imgUrl;
    /**
     * Stays null when nothing fills it, so callers test it before reading the follow-up's fields.
     */
    private CommentSuperadditionDtoBean commentSuperadditionDto;

    public String getHeadPic() {
        return headPic;
    }

    public String getMemberName() {
        return memberName;
    }

    public float getCommentScore() {
        return commentScore;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public List<Img> getImgUrl() {
        return imgUrl;
    }

    public CommentSuperadditionDtoBean getCommentSuperadditionDto() {
        return commentSuperadditionDto;
    }

    public static class CommentSuperadditionDtoBean implements Serializable {

        private String commentContent;
        private String commentTime;
        private List<Img> imgUrl;

        public String getCommentContent() {
            return commentContent;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public List<Img> getImgUrl() {
            return imgUrl;
        }
    }
}
