package com.zalbenix.ezf.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Answer of an image upload: the stored URL of each uploaded file, in upload order.
 */
public class AddPhotoResponse implements Serializable {

    private int code;
    private String msg;
    private List<UrlsBean> urls;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<UrlsBean> getUrls() {
        return urls;
    }

    public static class UrlsBean implements Serializable {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
