// Stand-in for the unavailable SmartRefreshLayout library: the refresh layout as its refresh
// listener receives it (SmartRefreshLayout implements it). The app's listeners take it as a
// parameter only.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
