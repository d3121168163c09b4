package com.zalbenix.ezf.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.adapter.SlidingProductAdapter;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean;
import com.zalbenix.ezf.server.ShopServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A product-list tab of the home screen (find medicine, gifts) as the tests see it: opened from the
 * app's start through the home tab strip, its product list, the filter drawer of the main screen,
 * and the product-list requests the shop server received.
 */
class HomeListScreen {

    final AppHost host;
    MainTabActivity main;
    View page;

    HomeListScreen(AppHost host) {
        this.host = host;
    }

    /** Adds copies of a seeded product under new ids and names (name + 1..count) to the shop. */
    void addProducts(int modelId, String name, int count) {
        Map<String, Object> model = host.server.store.find("products", "productId", modelId);
        for (int i = 1; i <= count; i++) {
            Map<String, Object> product = new LinkedHashMap<>(model);
            product.put("productId", 100 + i);
            product.put("productCode", "P01" + i);
            product.put("productName", name + i);
            host.server.store.list("products").add(product);
        }
    }

    /** Launches the app as a returning user and taps the home tab strip's tab of the given index. */
    void open(int tab, Class<? extends Fragment> type) {
        main = host.openMain();
        host.run(300);
        TabLayout tabs = main.findViewById(R.id.top_tab_tabLayout);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
        assertTrue(host.until(() -> (page = page(type)) != null && names().size() > 0));
        host.run(300);
    }

    private View page(Class<? extends Fragment> type) {
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            for (Fragment child : tab.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child) && child.getView() != null) {
                    return child.getView();
                }
            }
        }
        return null;
    }

    /** Taps a view of the tab and lets the app answer. */
    void tap(int id) {
        page.findViewById(id).performClick();
        host.run(300);
    }

    void assertList(List<String> expected) {
        host.until(() -> names().equals(expected));
        assertEquals(expected, names());
        host.run(100);
    }

    /** The product names the list holds, in order. */
    List<String> names() {
        List<String> names = new ArrayList<>();
        RecyclerView list = page.findViewById(R.id.id_recycle);
        for (SlidingSortAndProductListBean.ResultBean.ListBean item : ((SlidingProductAdapter) list.getAdapter()).getData()) {
            names.add(item.getProductName());
        }
        return names;
    }

    /** Scrolls the product list to its end, where the list asks for its next page. */
    void scrollToEnd() {
        RecyclerView list = page.findViewById(R.id.id_recycle);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
    }

    /** The option texts of a list of the filter drawer. */
    List<String> options(int listId) {
        List<String> texts = new ArrayList<>();
        RecyclerView list = main.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.btn_slid_sort)).getText().toString().trim());
        }
        return texts;
    }

    CheckBox option(int listId, String text) {
        RecyclerView list = main.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox box = list.getChildAt(i).findViewById(R.id.btn_slid_sort);
            if (box.getText().toString().trim().equals(text)) {
                return box;
            }
        }
        throw new AssertionError("no option " + text + " in " + options(listId));
    }

    /** The parameters of the last product-list request (the one with a page size). */
    Map<String, String> lastSearch() {
        List<ShopServer.Call> searches = host.calls("productSearch/searchForPlatform");
        for (int i = searches.size() - 1; i >= 0; i--) {
            if (searches.get(i).params.containsKey("pageSize")) {
                return searches.get(i).params;
            }
        }
        throw new AssertionError("no product search");
    }

    /** The calls made since the given count, as path and parameters. */
    String callsSince(int from) {
        StringBuilder calls = new StringBuilder();
        for (ShopServer.Call call : host.server.calls.subList(from, host.server.calls.size())) {
            calls.append(call.path).append(call.params).append('\n');
        }
        return calls.toString();
    }
}
