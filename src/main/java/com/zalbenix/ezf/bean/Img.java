package com.zalbenix.ezf.bean;

import java.io.Serializable;

/**
 * An image reference. Product images carry imageType ("1" image, "10" video), imageUrl (for a
 * video, the video's URL) and videoImage (the video's cover); comment photos carry imgUrl;
 * prescription pictures of an order carry url.
 */
public class Img implements Serializable {

    private String imageType;
    private String imageUrl;
    private String videoImage;
    private String imgUrl;
    private String url;

    public String getImageType() {
        return imageType;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getVideoImage() {
        return videoImage;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }
}
