package com.zalbenix.ezf.base;

import android.os.Bundle;

import de.greenrobot.event.EventBus;

/**
 * Loads data when a fragment becomes visible to the user. Each setUserVisibleHint(true) sets
 * visible and calls loadData through onVisible; false clears the flag and calls the empty
 * onInvisible hook. Each instance also registers with the default EventBus in onCreate and
 * unregisters in onDestroy.
 */
public abstract class LazyFragment extends BaseFragment {

    protected boolean visible;
    protected EventBus eventBus = null;


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint is read back after super stores it. Each hint of true calls loadData again, so
        // data reloads every time the fragment becomes visible.
        if (getUserVisibleHint()) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        loadData();
    }


    protected void onInvisible() {
    }


    protected abstract void loadData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration in onCreate is paired with unregister in onDestroy, so the bus drops its
        // reference to the fragment when the fragment is destroyed.
        eventBus = EventBus.getDefault();
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
    }
}
