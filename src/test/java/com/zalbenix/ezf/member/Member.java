package com.zalbenix.ezf.member;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.fragment.MySelfFragment;
import com.zalbenix.ezf.util.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

/** Steps the member tests share: the member of their own seed data, the mine tab, list rows. */
final class Member {

    static final String ID = "1601";

    private Member() {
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
    static View openMine(AppHost host) {
        MainTabActivity main = host.openMain();
        TabHost tabs = main.findViewById(android.R.id.tabhost);
        tabs.getTabWidget().getChildTabViewAt(3).performClick();
        assertTrue(host.until(() -> {
            Fragment mine = main.getSupportFragmentManager().findFragmentByTag(MySelfFragment.class.getSimpleName());
            return mine != null && mine.isVisible();
        }));
        return main.getSupportFragmentManager().findFragmentByTag(MySelfFragment.class.getSimpleName()).getView();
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
