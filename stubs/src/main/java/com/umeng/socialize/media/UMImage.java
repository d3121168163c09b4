// Stand-in for the unavailable Umeng share SDK: an image to share (accepted, not sent anywhere).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, String url) {
    }
}
