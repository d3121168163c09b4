// Stand-in for the unavailable com.guge.widget tab host: the main screen's tab host. Its callers use
// the API of the support library's FragmentTabHost (setup, addTab with a fragment class, the tab
// change listener); unlike that one it keeps each tab's fragment once made and switches tabs by
// hiding and showing them, as BaseFragment.onHiddenChanged expects.
package com.guge.widget.tabhost;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;
import java.util.List;

public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {

    private static final class TabInfo {
        final String tag;
        final Class<?> type;
        final Bundle args;
        Fragment fragment;

        TabInfo(String tag, Class<?> type, Bundle args) {
            this.tag = tag;
            this.type = type;
            this.args = args;
        }
    }

    private final List<TabInfo> tabs = new ArrayList<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;
    private OnTabChangeListener listener;
    private TabInfo lastTab;
    private boolean attached;

    public FragmentTabHost(Context context) {
        super(context, null);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The tabs' fragments go into the view with id containerId. */
    public void setup(Context context, FragmentManager manager, int containerId) {
        super.setup();
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    /** Adds a tab whose content is a fragment of the given class, made when the tab is first chosen. */
    public void addTab(TabSpec spec, Class<?> type, Bundle args) {
        spec.setContent(new TabContentFactory() {
            @Override
            public View createTabContent(String tag) {
                return new View(context);
            }
        });
        TabInfo info = new TabInfo(spec.getTag(), type, args);
        info.fragment = manager.findFragmentByTag(info.tag);
        tabs.add(info);
        addTab(spec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        switchTo(getCurrentTabTag());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
    }

    @Override
    public void onTabChanged(String tabId) {
        if (attached) {
            switchTo(tabId);
        }
        if (listener != null) {
            listener.onTabChanged(tabId);
        }
    }

    private void switchTo(String tag) {
        TabInfo next = null;
        for (TabInfo tab : tabs) {
            if (tab.tag.equals(tag)) {
                next = tab;
            }
        }
        if (next == null || next == lastTab) {
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        if (lastTab != null && lastTab.fragment != null) {
            transaction.hide(lastTab.fragment);
        }
        if (next.fragment == null) {
            next.fragment = Fragment.instantiate(context, next.type.getName(), next.args);
            transaction.add(containerId, next.fragment, next.tag);
        } else {
            transaction.show(next.fragment);
        }
        lastTab = next;
        transaction.commit();
    }
}
