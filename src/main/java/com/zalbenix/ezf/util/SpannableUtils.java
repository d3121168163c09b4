package com.zalbenix.ezf.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

/**
 * Styled texts.
 */
public class SpannableUtils {

    /**
     * A piece of text with its size in pixels and its color.
     */
    public static class SpannableSegment {
        String text;
        int sizePx;
        int color;

        public SpannableSegment(String text, int sizePx, int color) {
            this.text = text;
            this.sizePx = sizePx;
            this.color = color;
        }
    }

    public static CharSequence toSpannable(SpannableSegment segment) {
        SpannableString spannable = new SpannableString(segment.text);
        spannable.setSpan(new AbsoluteSizeSpan(segment.sizePx), 0, segment.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(segment.color), 0, segment.text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    /**
     * The text led by the drawable iconRes as an image; iconRes 0 leaves the text plain.
     */
    public static CharSequence getSpannable(Context context, String text, int iconRes) {
        if (iconRes == 0) {
            return new SpannableString(text);
        }
        SpannableString spannable = new SpannableString("  " + text);
        spannable.setSpan(new ImageSpan(context, iconRes), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
