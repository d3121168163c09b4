package com.zalbenix.ezf.util;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;

/**
 * Lays tabs out evenly across the width, with the indicator as wide as each title.
 */
public class TabLayoutHelper {

    public static void setParam(Context context, TabLayout tabLayout) {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabIndicatorFullWidth(false);
    }

    public static void initTabLayout(Activity activity, TabLayout tabLayout) {
        setParam(activity, tabLayout);
    }
}
