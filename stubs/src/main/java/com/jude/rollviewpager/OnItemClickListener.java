// Stand-in for the unavailable RollViewPager library: told which page of the banner was tapped
// (the adapter's real page index).
package com.jude.rollviewpager;

public interface OnItemClickListener {
    void onItemClick(int position);
}
