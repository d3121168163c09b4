// Stand-in for the unavailable Umeng share SDK: a web page to share (accepted and kept, not sent anywhere).
package com.umeng.socialize.media;

public class UMWeb {

    public final String url;
    public String title;
    public String description;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setThumb(UMImage thumb) {
    }
}
