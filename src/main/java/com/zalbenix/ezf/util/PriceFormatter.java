package com.zalbenix.ezf.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.widget.TextView;

import java.math.BigDecimal;

/**
 * Prices, dates, mobile numbers and the input rules for passwords and nick names.
 */
public class PriceFormatter {

    /**
     * Two decimals: "12.5" gives "12.50".
     */
    public static String format(String price) {
        return new BigDecimal(price.trim()).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    public static String formatAmount(String amount) {
        return format(amount);
    }

    /**
     * With the currency sign: "12.5" gives "¥12.50".
     */
    public static String formatPrice(String price) {
        return "¥" + format(price);
    }

    /**
     * The date of a time text: "2024-03-01 10:00:00" gives "2024.03.01".
     */
    public static String formatDate(String time) {
        if (time == null || time.length() < 10) {
            return time;
        }
        return time.substring(0, 10).replace('-', '.');
    }

    public static String formatTime(String time) {
        return formatDate(time);
    }

    /**
     * Shows "¥" and the decimals at smallSize and the whole part at bigSize (sizes in dp).
     */
    public static void setPriceText(Context context, TextView textView, String price, float bigSize, float smallSize) {
        String text = formatPrice(price);
        int point = text.indexOf('.');
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new AbsoluteSizeSpan((int) smallSize, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan((int) bigSize, true), 1, point, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan((int) smallSize, true), point, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannable);
    }

    public static void setPrice(Context context, TextView textView, String price, int bigSize, int smallSize) {
        setPriceText(context, textView, price, bigSize, smallSize);
    }

    public static void showPrice(Context context, TextView textView, String price, int bigSize, int smallSize) {
        setPriceText(context, textView, price, bigSize, smallSize);
    }

    public static void setTotalPriceText(TextView textView, String price, Context context) {
        setPriceText(context, textView, price, 18, 12);
    }

    public static void showPrice(TextView textView, String price, Context context) {
        setTotalPriceText(textView, price, context);
    }

    public static void setColoredPriceText(Context context, TextView textView, String price, int bigSize, int smallSize, int color) {
        setPriceText(context, textView, price, bigSize, smallSize);
        textView.setTextColor(color);
    }

    public static void setPriceTextWithColor(Context context, TextView textView, String price, int bigSize, int smallSize, int color) {
        setColoredPriceText(context, textView, price, bigSize, smallSize, color);
    }

    /**
     * "13800138000" gives "138 0013 8000".
     */
    public static String formatMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + " " + mobile.substring(3, 7) + " " + mobile.substring(7);
    }

    /**
     * "13800138000" gives "138****8000".
     */
    public static String maskMobile(String mobile) {
        if (mobile == null || mobile.length() != 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    /**
     * The price typed in a filter box, or null for text that is no number (such as ".").
     */
    public static Double parsePrice(String text) {
        try {
            return Double.valueOf(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * 6 to 20 English letters, digits or symbols.
     */
    public static boolean isValidPassword(String password) {
        return password.matches("[\\x21-\\x7E]{6,20}");
    }

    /**
     * Letters, digits, Chinese characters, "_" and "-", 4 to 20 characters with a Chinese
     * character counting two.
     */
    public static boolean isValidNickname(String nickname) {
        if (!nickname.matches("[\\u4e00-\\u9fa5A-Za-z0-9_-]+")) {
            return false;
        }
        int length = nickname.length() + nickname.replaceAll("[^\\u4e00-\\u9fa5]", "").length();
        return length >= 4 && length <= 20;
    }

    /**
     * The text with its phone numbers made tel: links; filter (may be null) picks the numbers.
     */
    public static CharSequence buildLinkText(Context context, String text, Linkify.MatchFilter filter) {
        SpannableString spannable = new SpannableString(text);
        Linkify.addLinks(spannable, Patterns.PHONE, "tel:", filter, null);
        return spannable;
    }
}
