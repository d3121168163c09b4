package com.zalbenix.ezf.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TabHost;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.activity.X5WebViewActivity;
import com.zalbenix.ezf.fragment.SortFragment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;

/**
 * The jobs' tests of this package: the app's host for each test (started before it, closed after),
 * the web screens as the tests reach them, and what their web view is asked and loads.
 */
public abstract class WebJobs {

    AppHost host;

    @Before
    public void startHost() throws IOException {
        host = new AppHost();
    }

    @After
    public void closeHost() {
        host.close();
    }

    /** Gives the server's ad of the code a single entry of the link type and value (adds the ad if none). */
    void ad(String code, int linkType, String linkValue, String name) {
        Map<String, Object> ad = host.server.store.find("ads", "code", code);
        if (ad == null) {
            ad = new LinkedHashMap<>();
            ad.put("code", code);
            host.server.store.list("ads").add(ad);
        }
        Map<String, Object> content = new LinkedHashMap<>();
        content.put("content", "http://img.example/" + code + ".png");
        content.put("linkType", linkType);
        content.put("linkValue", linkValue);
        content.put("name", name);
        List<Map<String, Object>> list = new ArrayList<>();
        list.add(content);
        ad.put("adContentList", list);
    }

    /** Opens the categories tab of the main screen; gives its first pane's ad (EZFZHUANGUI1) once loaded. */
    View categoryAd(MainTabActivity main) {
        // The tab widget's click on the second indicator does this (Robolectric's TabHost draws no indicators).
        ((TabHost) main.findViewById(android.R.id.tabhost)).setCurrentTab(1);
        assertTrue(host.until(() -> categoryAds(main).size() == 2 && categoryAds(main).get(0).hasOnClickListeners()));
        // Both panes' answers in, before the ad's page covers the tab.
        host.settle();
        return categoryAds(main).get(0);
    }

    /** The ads of the two category panes, in the order SortFragment adds them (type 2, type 1). */
    static List<View> categoryAds(MainTabActivity main) {
        List<View> ads = new ArrayList<>();
        for (Fragment sort : main.getSupportFragmentManager().getFragments()) {
            if (sort instanceof SortFragment) {
                for (Fragment fragment : sort.getChildFragmentManager().getFragments()) {
                    if (fragment.getView() != null) {
                        ads.add(fragment.getView().findViewById(R.id.iv_sort_ad));
                    }
                }
            }
        }
        return ads;
    }

    /** Taps a view and waits for the screen it opens. */
    <T extends Activity> T tap(View view, Class<T> screen) {
        host.click(view);
        assertTrue(host.until(() -> screen.isInstance(host.top())));
        return screen.cast(host.top());
    }

    /** Waits for the screen the app opens, closes it and waits to be back on the given one; gives its Intent. */
    Intent opened(Class<? extends Activity> screen, Activity back) {
        assertTrue(host.until(() -> screen.isInstance(host.top())));
        Intent intent = host.top().getIntent();
        host.top().finish();
        assertTrue(host.until(() -> host.top() == back));
        return intent;
    }

    /** The first fragment of the type, among the manager's fragments and theirs. */
    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            T found = type.isInstance(fragment) ? type.cast(fragment) : find(fragment.getChildFragmentManager(), type);
            if (found != null && found.getView() != null) {
                return found;
            }
        }
        return null;
    }

    static WebView view(Activity page) {
        return page.findViewById(page instanceof X5WebViewActivity ? R.id.webView : R.id.webview);
    }

    static String loaded(Activity page) {
        return shadowOf(view(page)).getLastLoadedUrl();
    }

    /** The page navigates to the URL: the web view asks the screen's client, which may take it over (true). */
    @SuppressWarnings("deprecation")
    static boolean go(Activity page, String url) {
        WebView view = view(page);
        return shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, url);
    }

    /** The web view shows what it last loaded: an entry of its history. */
    static void shown(Activity page) {
        shadowOf(view(page)).pushEntryToHistory(loaded(page));
    }

    static int visibility(Activity page, int id) {
        return page.findViewById(id).getVisibility();
    }
}
