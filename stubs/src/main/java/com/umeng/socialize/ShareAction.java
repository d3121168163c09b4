// Stand-in for the unavailable Umeng share SDK (a service not rebuilt here): the share board. It
// keeps what is to be shared and the board's platforms; no share platform app is present, so
// open() shows nothing and no result comes back to the callback unless a test picks a platform.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private static ShareAction opened;

    private String text;
    private UMWeb web;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void open() {
        opened = this;
    }

    public void close() {
        if (opened == this) {
            opened = null;
        }
    }

    public String getText() {
        return text;
    }

    public UMWeb getWeb() {
        return web;
    }

    /** For tests only: the board last opened and not closed; null if none. */
    public static ShareAction opened() {
        return opened;
    }

    /** For tests only: the user picks a platform on the board and the share goes through. */
    public void pick(SHARE_MEDIA platform) {
        close();
        listener.onStart(platform);
        listener.onResult(platform);
    }
}
