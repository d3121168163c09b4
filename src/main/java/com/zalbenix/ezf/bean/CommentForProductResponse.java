/*
 * Wraps one page of product reviews in result, together with a status code; unlike several other
 * answers it has no msg field.
 */
package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A page of a product's reviews, with the review counts in total and per rating (good, medium,
 * bad).
 */
public class CommentForProductResponse implements Serializable {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        /**
         * The page's reviews as CommentForProduct items; null if the answer leaves them out.
         */
        private List<CommentForProduct> commentWebDto;
        /**
         * Four independent int counts; nothing here checks that good, centre and negative add up
         * to sumComment.
         */
        private int sumComment;
        private int goodComment;
        private int centreComment;
        private int negativeComment;

        public List<CommentForProduct> getCommentWebDto() {
            return commentWebDto;
        }

        public int getSumComment() {
            return sumComment;
        }

        public int getGoodComment() {
            return goodComment;
        }

        public int getCentreComment() {
            return centreComment;
        }

        public int getNegativeComment() {
            return negativeComment;
        }
    }
}
