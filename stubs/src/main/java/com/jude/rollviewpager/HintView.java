// Stand-in for the unavailable RollViewPager library: the page indicator a RollPagerView shows at
// its bottom (a View implementing this). It is told the page count and then each current page.
package com.jude.rollviewpager;

public interface HintView {
    /** length: number of real pages; gravity: 0 left, 1 center, 2 right. */
    void initView(int length, int gravity);

    void setCurrent(int current);
}
