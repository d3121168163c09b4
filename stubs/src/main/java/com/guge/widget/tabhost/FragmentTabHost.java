// Stand-in for the unavailable com.guge.widget tab host: the main screen's tab host. Its callers use
// exactly the API of the support library's FragmentTabHost, which does the work.
package com.guge.widget.tabhost;

import android.content.Context;
import android.util.AttributeSet;

public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
