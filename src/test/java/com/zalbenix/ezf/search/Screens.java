package com.zalbenix.ezf.search;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.server.ShopServer;
import com.zalbenix.ezf.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the category, search and product-list tests. */
final class Screens {

    private Screens() {
    }

    /** Launches the app as a returning user (guide already seen) and waits until the home tab has answered. */
    static MainTabActivity openMain(AppHost host) {
        PrefsUtils.putBoolean2(RuntimeEnvironment.getApplication(), "isFirst", false);
        host.launch();
        assertTrue(host.until(() -> host.top() instanceof MainTabActivity));
        settle(host);
        return (MainTabActivity) host.top();
    }

    /** Runs until the app has sent no request for a while (its answers have arrived). */
    static void settle(AppHost host) {
        int before;
        do {
            before = host.server.calls.size();
            host.run(600);
        } while (before != host.server.calls.size());
    }

    /** The calls the server received whose path ends with the tail, in order. */
    static List<ShopServer.Call> calls(AppHost host, String tail) {
        List<ShopServer.Call> found = new ArrayList<>();
        synchronized (host.server) {
            for (ShopServer.Call call : host.server.calls) {
                if (call.path.endsWith(tail)) {
                    found.add(call);
                }
            }
        }
        return found;
    }

    static ShopServer.Call last(AppHost host, String tail) {
        List<ShopServer.Call> found = calls(host, tail);
        return found.isEmpty() ? null : found.get(found.size() - 1);
    }

    static List<String> texts(Activity activity) {
        return AppHost.texts(activity.getWindow().getDecorView());
    }

    static List<String> texts(View view) {
        return AppHost.texts(view);
    }
}
