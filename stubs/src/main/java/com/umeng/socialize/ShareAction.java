// Stand-in for the unavailable Umeng share SDK (a service not rebuilt here): the share board. It
// accepts what is to be shared and the board's platforms; no share platform app is present, so
// open() shows nothing and no result comes back to the callback. The board last opened is kept
// (what it shares and its callback), as a share platform would see it.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    /** The board last opened; null before any. */
    public static ShareAction opened;

    public String text;
    public UMWeb web;
    public UMShareListener callback;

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
        this.callback = listener;
        return this;
    }

    public void open() {
        opened = this;
    }

    public void close() {
    }
}
