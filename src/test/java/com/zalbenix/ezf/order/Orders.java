package com.zalbenix.ezf.order;

import static com.zalbenix.ezf.AppHost.text;
import static com.zalbenix.ezf.AppHost.find;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.bean.OrderBean;
import com.zalbenix.ezf.dialog.CommonDialog;
import com.zalbenix.ezf.fragment.MySelfFragment;
import com.zalbenix.ezf.fragment.OrderAllFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Steps the order tests share: the mine tab, the list tabs and rows, the confirm dialog, the store's orders. */
final class Orders {

    private Orders() {
    }

    /** Logs the seed member in, opens the mine tab and gives its header. */
    static View mine(AppHost host) {
        host.logIn();
        MainTabActivity main = host.openMain();
        ((TabHost) main.findViewById(android.R.id.tabhost)).getTabWidget().getChildTabViewAt(3).performClick();
        assertTrue(host.until(() -> find(main.getSupportFragmentManager(), MySelfFragment.class) != null));
        host.settle();
        return find(main.getSupportFragmentManager(), MySelfFragment.class).getView();
    }

    /** The list tab that filters by the given server status (0 = all). */
    static OrderAllFragment tab(AppHost host, int orderStatus) {
        for (Fragment fragment : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OrderAllFragment && fragment.getArguments().getInt("orderStatus") == orderStatus) {
                return (OrderAllFragment) fragment;
            }
        }
        return null;
    }

    static RecyclerView list(Fragment tab) {
        return tab.getView().findViewById(R.id.rlv);
    }

    /** The order numbers a list tab holds, in order. */
    @SuppressWarnings("unchecked")
    static List<String> orderNos(Fragment tab) {
        List<String> numbers = new ArrayList<>();
        for (Object row : ((com.chad.library.adapter.base.BaseQuickAdapter<Object, ?>) list(tab).getAdapter()).getData()) {
            numbers.add(((OrderBean.ResultBean.ContentBean) row).getOrderNo());
        }
        return numbers;
    }

    /** The shown row of an order of a list tab (scrolled into view). */
    static View row(AppHost host, Fragment tab, String orderNo) {
        View[] row = new View[1];
        assertTrue(host.until(() -> {
            int position = orderNos(tab).indexOf(orderNo);
            list(tab).scrollToPosition(position);
            RecyclerView.ViewHolder holder = list(tab).findViewHolderForAdapterPosition(position);
            row[0] = holder == null ? null : holder.itemView;
            return row[0] != null && row[0].findViewById(R.id.tv_order_num) != null
                    && ((TextView) row[0].findViewById(R.id.tv_order_num)).getText().toString().endsWith(orderNo);
        }));
        return row[0];
    }

    /** Taps "确定" in the confirm dialog a screen (or its fragment) shows. */
    static void confirm(AppHost host, FragmentActivity screen, String title) {
        CommonDialog dialog = find(screen.getSupportFragmentManager(), CommonDialog.class);
        assertTrue(dialog.getView().findViewById(R.id.tv_title) != null);
        assertTrue(AppHost.texts(dialog.getDialog().getWindow().getDecorView()).contains(title));
        host.click(dialog.getDialog().findViewById(R.id.btn_ok));
        assertTrue(host.until(() -> !dialog.isAdded() || dialog.getDialog() == null || !dialog.getDialog().isShowing()));
    }

    /** Taps a view and waits for the screen it opens; gives that screen. */
    static android.app.Activity opens(AppHost host, View view, Class<? extends android.app.Activity> screen) {
        host.click(view);
        assertTrue(host.until(() -> screen.isInstance(host.top())));
        return host.top();
    }

    static Map<String, Object> order(AppHost host, String orderNo) {
        return host.server.store.find("orders", "orderNo", orderNo);
    }

    static boolean shows(DialogFragment dialog) {
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }
}
