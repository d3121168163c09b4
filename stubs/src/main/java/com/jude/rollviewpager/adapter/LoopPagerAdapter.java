// Stand-in for the unavailable RollViewPager library (com.jude.rollviewpager.adapter): a PagerAdapter
// that repeats its real pages endlessly, so the banner can turn forward for ever. Subclasses give
// the real page count and build the view of one real page.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class LoopPagerAdapter extends PagerAdapter {

    private final RollPagerView mViewPager;
    /** Views made so far and the real page each shows (same index). */
    private final List<View> mViewList = new ArrayList<>();
    private final List<Integer> mViewPositions = new ArrayList<>();

    public LoopPagerAdapter(RollPagerView viewPager) {
        this.mViewPager = viewPager;
    }

    /** Builds the view of real page `position` (0 .. getRealCount()-1). */
    public abstract View getView(ViewGroup container, int position);

    public abstract int getRealCount();

    @Override
    public void notifyDataSetChanged() {
        mViewList.clear();
        mViewPositions.clear();
        // Start in the middle of the endless range, on a first page, so it can turn both ways. The
        // pager's current item is set before it repopulates: a jump there from page 0 would make it
        // walk every page in between.
        if (getRealCount() > 0 && mViewPager.getViewPager().getCurrentItem() == 0) {
            int half = Integer.MAX_VALUE / 2;
            try {
                Field current = ViewPager.class.getDeclaredField("mCurItem");
                current.setAccessible(true);
                current.setInt(mViewPager.getViewPager(), half - half % getRealCount());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        super.notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return getRealCount() <= 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int realPosition = position % getRealCount();
        View itemView = null;
        for (int i = 0; i < mViewList.size(); i++) {
            if (mViewPositions.get(i) == realPosition && mViewList.get(i).getParent() == null) {
                itemView = mViewList.get(i);
                break;
            }
        }
        if (itemView == null) {
            itemView = getView(container, realPosition);
            mViewList.add(itemView);
            mViewPositions.add(realPosition);
        }
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
