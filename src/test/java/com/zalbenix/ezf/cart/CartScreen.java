package com.zalbenix.ezf.cart;

import static com.zalbenix.ezf.AppHost.text;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.adapter.ProductCartAdapter;
import com.zalbenix.ezf.adapter.ShopCartProductGroupAdapter;
import com.zalbenix.ezf.util.PrefsUtils;

import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The cart tab as the tests see it: member 1201 (the cart seed) logged in, the cart opened from the
 * main screen's tab, its group and product rows found by their names, and the member's stored cart.
 */
class CartScreen {

    final AppHost host;
    MainTabActivity main;

    CartScreen(AppHost host) {
        this.host = host;
    }

    /** Stores member 1201 as the login screen does (as AppHost.logIn, with its id and key). */
    void logIn() {
        host.logIn();
        PrefsUtils.putString2(RuntimeEnvironment.getApplication(), "memberId", "1201");
        PrefsUtils.putString2(RuntimeEnvironment.getApplication(), "memberKey", "key-1201");
    }

    /** Logs member 1201 in, opens the main screen and taps the cart tab; runs until the cart shows. */
    View open() {
        logIn();
        main = host.openMain();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildTabViewAt(2).performClick();
        return shown("黄芪片");
    }

    /** The cart tab's view, once a row shows the text. */
    View shown(String text) {
        assertTrue(host.until(() -> view() != null && AppHost.texts(view()).contains(text)));
        host.run(50);
        return view();
    }

    /** The cart fragment's view; null until it is made. */
    View view() {
        Fragment cart = main.getSupportFragmentManager().findFragmentByTag("ShopCartFragment");
        return cart == null ? null : cart.getView();
    }

    /** Taps a view of the cart screen and waits for the server's answer to be drawn. */
    void tap(View view) {
        int calls = host.server.calls.size();
        host.click(view);
        host.until(() -> host.server.calls.size() > calls);
        host.settle();
    }

    /** The row of the product of that name (in the cart, not in a prescription group unless asked). */
    View product(String name) {
        return row(view(), name, ProductCartAdapter.class);
    }

    /** The row of the group of that header. */
    View group(String name) {
        return row(view(), name, ShopCartProductGroupAdapter.class);
    }

    private static View row(View view, String text, Class<?> adapter) {
        if (view instanceof RecyclerView && adapter.isInstance(((RecyclerView) view).getAdapter())) {
            for (int i = 0; i < ((RecyclerView) view).getChildCount(); i++) {
                View child = ((RecyclerView) view).getChildAt(i);
                TextView name = child.findViewById(adapter == ProductCartAdapter.class ? R.id.tv_product_name : R.id.tv_header_name);
                if (name.getText().toString().equals(text)) {
                    return child;
                }
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), text, adapter);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The stored cart line of member 1201 for a product (outside prescriptions). */
    Map<String, Object> line(int productId) {
        for (Map<String, Object> line : host.server.store.all("cart", "memberId", 1201)) {
            if (line.get("productId").toString().equals(String.valueOf(productId)) && !line.containsKey("prescriptionId")) {
                return line;
            }
        }
        return null;
    }

    /** The dialog on top, with its window's view. */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null;
    }
}
