package com.zalbenix.ezf.util;

import android.content.Context;

import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.activity.ProductListActivity;
import com.zalbenix.ezf.activity.WebViewActivity;

/**
 * Opens what an ad (or a push) links to. linkType names the target and linkValue says which:
 * 1 product detail (product id), 2 product list of a catalog (catalog id), 3 product list of a
 * search (key words), 4 web page (URL; title is the ad's name, shared with imageUrl, shareType
 * and content). Other types open nothing.
 */
public class AdLinkHandler {

    public static final int TYPE_PRODUCT = 1;
    public static final int TYPE_CATALOG = 2;
    public static final int TYPE_SEARCH = 3;
    public static final int TYPE_WEB = 4;

    public static void handleLink(Context context, int linkType, String linkValue, String name, String imageUrl,
                                  String content, int shareType) {
        switch (linkType) {
            case TYPE_PRODUCT:
                ProductDetailActivity.startActivity(context, linkValue, "");
                break;
            case TYPE_CATALOG:
                ProductListActivity.startActivityForAd(context, linkValue, "");
                break;
            case TYPE_SEARCH:
                ProductListActivity.startActivity(context, linkValue);
                break;
            case TYPE_WEB:
                WebViewActivity.goWebViewActivity(context, linkValue, name, imageUrl, shareType, content);
                break;
            default:
                break;
        }
    }

    public static void handle(Context context, int linkType, String linkValue, String name, String imageUrl,
                              String content, int shareType) {
        handleLink(context, linkType, linkValue, name, imageUrl, content, shareType);
    }
}
