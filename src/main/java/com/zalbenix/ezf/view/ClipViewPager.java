/*
 * ViewPager that also selects a page when the user taps a visible child. On ACTION_UP,
 * dispatchTouchEvent hit-tests the children by screen position and switches to the index of the
 * child that was hit. The event then goes on to the normal pager handling.
 */
package com.zalbenix.ezf.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ClipViewPager extends ViewPager {
  public ClipViewPager(Context context) {
    super(context);
  }

  public ClipViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Only ACTION_UP is checked, and super always receives the event, so swipes and drags behave as
   * usual. The child index is used as the item index, which relies on children being in page
   * order.
   */
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_UP) {
      View view = viewOfClickOnScreen(ev);
      if (view != null) {
        int index = indexOfChild(view);
        if (getCurrentItem() != index) {
          setCurrentItem(indexOfChild(view));
        }
      }
    }
    return super.dispatchTouchEvent(ev);
  }

  /**
   * 通过点击点的坐标寻找对应的itemView
   */
  private View viewOfClickOnScreen(MotionEvent ev) {
    int childCount = getChildCount();
    int[] location = new int[2];
    for (int i = 0; i < childCount; i++) {
      View itemView = getChildAt(i);
      itemView.getLocationOnScreen(location);
      int left = location[0];
      int top = getTop();
      int right = location[0] + itemView.getWidth();
      int bottom = getBottom();
      float x = ev.getRawX();
      float y = ev.getY() + getTop();
      if (x > left && x < right && y > top && y < bottom) {
        return itemView;
      }
    }
    return null;
  }
}
