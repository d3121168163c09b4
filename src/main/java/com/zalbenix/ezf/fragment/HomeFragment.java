/*
 * Hosts four home tab pages in a ViewPager under a SlidingTabLayout, building the page list and
 * titles in onActivityCreated once the views are bound. Tab taps and pager scrolls keep each other
 * in step, and a HomeTabEvent posted on EventBus selects a page by index. Tapping rl_found opens
 * HistoryRecordActivity. Titles, fragments and the TAB_ constants all use the same index per page,
 * so their order must agree.
 */
package com.zalbenix.ezf.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.HistoryRecordActivity;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.event.HomeTabEvent;
import com.zalbenix.ezf.view.SlidingTabLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.top_tab_tabLayout)
    SlidingTabLayout top_tab_tabLayout;
    @BindView(R.id.vp_home)
    ViewPager vp_home;
    @BindView(R.id.rl_found)
    RelativeLayout rl_found;


    private View rootView;
    /**
     * Index i in this array names the page at index i in fragments.
     */
    String[] titles = {"推荐", "找药", "抓方", "好物"};
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Page indices accepted in HomeTabEvent. TAB_GOOD_GOODS, value 3, is the GiftFragment page.
     */
    public static final int TAB_RECOMMEND = 0;
    public static final int TAB_FIND_DRUG = 1;
    public static final int TAB_GRAB_PRESCRIPTION = 2;
    public static final int TAB_GOOD_GOODS = 3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, rootView);
        // Paired with EventBus.getDefault().unregister(this) in onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views, so vp_home and the tab layout already exist
        // here.
        initData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // Cleared first so a second run, for example after the view is recreated, does not append
        // another four pages.
        fragments.clear();
        fragments.add(new HomeRecommentFragment());
        fragments.add(new HomeZhaoYaoFragment());
        fragments.add(new HomeZhuaFangFragment());
        fragments.add(new GiftFragment());

        // Copies the title array into an ArrayList for the adapter. This local shadows the field
        // of the same name, which is reached through this.titles.
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < this.titles.length; i++) {
            titles.add(this.titles[i]);
        }

        // getChildFragmentManager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        vp_home.setAdapter(new com.zalbenix.ezf.adapter.FragmentPagerAdapter(getChildFragmentManager(), titles, fragments));

        top_tab_tabLayout.setupWithViewPager(vp_home);
        //TabLayout与TabIndicator同步变化
        top_tab_tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Passing false switches pages without the scroll animation.
                vp_home.setCurrentItem(tab.getPosition(), false);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        //ViewPager与TabIndicator同步变化
        vp_home.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // positionOffset is the fraction of the way to the next page. For example,
                // position 1 with 0.5 draws the indicator halfway between the second and third
                // tabs.
                top_tab_tabLayout.redrawIndicator(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Subscribe//切换首页的Tab
    public void event(HomeTabEvent event) {
        // Values other than the four constants match no case and leave the current page unchanged.
        switch (event.getTab()) {
            case TAB_RECOMMEND:
                vp_home.setCurrentItem(TAB_RECOMMEND, false);
                break;
            case TAB_FIND_DRUG:
                vp_home.setCurrentItem(TAB_FIND_DRUG, false);
                break;
            case TAB_GRAB_PRESCRIPTION:
                vp_home.setCurrentItem(TAB_GRAB_PRESCRIPTION, false);
                break;
            case TAB_GOOD_GOODS:
                vp_home.setCurrentItem(TAB_GOOD_GOODS, false);
                break;
        }
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.rl_found})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.rl_found:
                HistoryRecordActivity.startActivity(getActivity());
                break;
        }
    }
}
