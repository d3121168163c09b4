package com.zalbenix.ezf;

import android.app.Activity;

import java.lang.ref.WeakReference;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares a web page through the Umeng share board (WeChat, WeChat moments, QQ, Qzone, Weibo).
 */
public class ShareHelper {

    private static ShareHelper instance;

    private WeakReference<ShareAction> shareActionRef;

    public static synchronized ShareHelper getInstance() {
        if (instance == null) {
            instance = new ShareHelper();
        }
        return instance;
    }

    /**
     * Opens the share board for the page url, shown with title, text and the image at imageUrl;
     * content is the text shared along. listener hears the result.
     */
    public void share(Activity activity, String title, String text, String url, String imageUrl, String content,
                      UMShareListener listener) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(text);
        web.setThumb(new UMImage(activity, imageUrl));
        ShareAction shareAction = new ShareAction(activity)
                .withText(content)
                .withMedia(web)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                        SHARE_MEDIA.SINA)
                .setCallback(listener);
        shareActionRef = new WeakReference<>(shareAction);
        shareAction.open();
    }

    /**
     * Closes an open share board, so that it is not left attached to a window being rebuilt.
     */
    public void onConfigurationChanged() {
        ShareAction shareAction = shareActionRef != null ? shareActionRef.get() : null;
        if (shareAction != null) {
            shareAction.close();
        }
    }
}
