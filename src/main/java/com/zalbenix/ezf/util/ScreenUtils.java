package com.zalbenix.ezf.util;

import android.content.Context;

/**
 * Sizes taken from the screen width.
 */
public class ScreenUtils {

    /**
     * The screen width less the dimension marginRes, times ratio (e.g. a banner height).
     */
    public static double getScaledPx(Context context, double ratio, int marginRes) {
        return (DisplayUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(marginRes)) * ratio;
    }
}
