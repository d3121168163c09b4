package com.zalbenix.ezf.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.dialog.CommonDialog;
import com.zalbenix.ezf.fragment.MySelfFragment;
import com.zalbenix.ezf.util.PrefsUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * What the member job tests share: the host, seed member 1601 logged in (unless a test class says
 * otherwise), the mine tab, list rows.
 */
abstract class MemberJob {

    static final String ID = "1601";

    AppHost host;

    @Before
    public void setUp() throws IOException {
        host = new AppHost();
        if (logsIn()) {
            logIn();
        }
    }

    @After
    public void tearDown() {
        host.close();
    }

    boolean logsIn() {
        return true;
    }

    /** Logs seed member 1601 in as the login screen stores it. */
    static void logIn() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsUtils.putString2(context, "memberId", ID);
        PrefsUtils.putString2(context, "memberKey", "key-" + ID);
        PrefsUtils.putString2(context, "loginName", "13800001601");
        PrefsUtils.putInt2(context, "memberRankId", 1);
        PrefsUtils.saveMemberKey(context);
    }

    /** Starts the app and taps the main screen's fourth tab ("mine"); gives its view. */
    View openMine() {
        MainTabActivity main = host.openMain();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildTabViewAt(3).performClick();
        assertTrue(host.until(() -> {
            Fragment mine = main.getSupportFragmentManager().findFragmentByTag(MySelfFragment.class.getSimpleName());
            return mine != null && mine.isVisible();
        }));
        return main.getSupportFragmentManager().findFragmentByTag(MySelfFragment.class.getSimpleName()).getView();
    }

    /** Opens the screen from the mine tab's tile at the position and waits for its rows. */
    RecyclerView openFromMine(int tile, Class<? extends Activity> screen, int rows) {
        GridView grid = openMine().findViewById(R.id.gv_content);
        assertTrue(grid.performItemClick(grid.getChildAt(tile), tile, tile));
        assertTrue(host.until(() -> screen.isInstance(host.top())
                && column(host.top().findViewById(R.id.lv_pint), R.id.tv_price).size() == rows));
        return host.top().findViewById(R.id.lv_pint);
    }

    /** Taps OK in the confirmation dialog the screen shows. */
    void confirm() {
        host.run(50);
        for (Fragment fragment : ((FragmentActivity) host.top()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof CommonDialog) {
                host.click(fragment.getView().findViewById(R.id.btn_ok));
                return;
            }
        }
        throw new AssertionError("no confirmation shown");
    }

    /** Opens the product at the row, checks the detail screen's Intent and comes back. */
    void opens(View row, String productId, String productCode) {
        Activity list = host.top();
        host.click(row);
        assertTrue(host.until(() -> host.top() instanceof ProductDetailActivity));
        assertEquals(productId, host.top().getIntent().getStringExtra("productId"));
        assertEquals(productCode, host.top().getIntent().getStringExtra("productCode"));
        host.top().finish();
        assertTrue(host.until(() -> host.top() == list));
    }

    /** The text of the view with the given id in each shown row of a list. */
    static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }
}
