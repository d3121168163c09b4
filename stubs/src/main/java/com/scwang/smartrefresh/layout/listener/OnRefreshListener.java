// Stand-in for the unavailable SmartRefreshLayout library: told when the user pulls the layout
// down far enough (or the layout is told to refresh).
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(RefreshLayout refreshlayout);
}
