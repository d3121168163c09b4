// Stand-in for the unavailable RollViewPager library (com.jude.rollviewpager), written from this
// app's callers: a banner holding a ViewPager over the given adapter. While playing it turns to the
// next page by itself every few seconds (with a LoopPagerAdapter it loops over the real pages),
// shows an optional hint view (page dots) at its bottom, and reports a tap with the real page index.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

/**
 * Unlike the library, which puts a point-style hint view in by default, this stub shows no hint
 * until setHintView is called. It reads no hint attributes from the layout.
 */
public class RollPagerView extends RelativeLayout {

    private static final int HINT_GRAVITY_CENTER = 1;

    private final ViewPager mViewPager;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final GestureDetector mGestureDetector;
    /** Milliseconds between two turns; the layout may set it with app:rollviewpager_play_delay. */
    private final int delay;

    private PagerAdapter mAdapter;
    private HintView mHintView;
    private OnItemClickListener mOnItemClickListener;
    private boolean playing;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (playing && mAdapter != null && mAdapter.getCount() > 1) {
                int next = mViewPager.getCurrentItem() + 1;
                mViewPager.setCurrentItem(next >= mAdapter.getCount() ? 0 : next);
                mHandler.postDelayed(this, delay);
            }
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        delay = attrs == null ? 3000
                : attrs.getAttributeIntValue("http://schemas.android.com/apk/res-auto", "rollviewpager_play_delay", 3000);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mHintView != null && realCount() > 0) {
                    mHintView.setCurrent(realPosition(position));
                }
            }
        });
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (mOnItemClickListener != null && realCount() > 0) {
                    mOnItemClickListener.onItemClick(realPosition(mViewPager.getCurrentItem()));
                }
                return super.onSingleTapUp(e);
            }
        });
    }

    public ViewPager getViewPager() {
        return mViewPager;
    }

    public void setAdapter(PagerAdapter adapter) {
        mViewPager.setAdapter(adapter);
        mAdapter = adapter;
        adapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                dataSetChanged();
            }
        });
        dataSetChanged();
    }

    private void dataSetChanged() {
        if (mHintView != null) {
            initHint();
        }
        resume();
    }

    /** Shows the given hint view at the bottom in place of the previous one. */
    public void setHintView(HintView hintView) {
        if (mHintView != null) {
            removeView((View) mHintView);
        }
        mHintView = hintView;
        View view = (View) hintView;
        if (view.getParent() != null) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        addView(view, lp);
        initHint();
    }

    private void initHint() {
        // Gravity is always centered here, whatever the layout says, unlike the library, which
        // takes it from a layout attribute.
        mHintView.initView(realCount(), HINT_GRAVITY_CENTER);
        if (realCount() > 0) {
            mHintView.setCurrent(realPosition(mViewPager.getCurrentItem()));
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Stops turning by itself. */
    public void pause() {
        playing = false;
        mHandler.removeCallbacks(turn);
    }

    /** (Re)starts turning by itself. */
    public void resume() {
        mHandler.removeCallbacks(turn);
        playing = true;
        if (delay > 0) {
            mHandler.postDelayed(turn, delay);
        }
    }

    private int realCount() {
        if (mAdapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter) mAdapter).getRealCount();
        }
        return mAdapter == null ? 0 : mAdapter.getCount();
    }

    private int realPosition(int position) {
        return position % realCount();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        mGestureDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHandler.removeCallbacks(turn);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (playing) {
                    resume();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playing) {
            resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(turn);
        super.onDetachedFromWindow();
    }
}
