/*
 * Shows a user's orders as six swipeable tabs, each an OrderAllFragment given a different
 * "orderStatus" integer in its arguments. The caller picks the starting tab through
 * goOrderListActivity, which stores a type in the intent. onCreate runs initView, which reads that
 * type, before initData, which builds the fragments, attaches the adapter and jumps to the stored
 * tab. The inner adapter serves pages straight from the activity's fragment list and labels them
 * by position.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.fragment.OrderAllFragment;
import com.zalbenix.ezf.util.TabLayoutHelper;
import com.zalbenix.ezf.view.HeaderLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseActivity {
    
    /**
     * These values double as tab positions. initData adds fragments in the same order and
     * getPageTitle switches on them, so TYPE_ORDER_WAIT_DELIVER (3) both selects and titles the
     * fourth tab.
     */
    public static final int TYPE_ORDER_ALL=0;//全部
    public static final int TYPE_ORDER_WAIT_PAY=1;//待付款
    public static final int TYPE_ORDER_WAIT_VERIFY=2;//待审核
    public static final int TYPE_ORDER_WAIT_DELIVER=3;//待发货
    public static final int TYPE_ORDER_WAIT_TAKE=4;//待收货
    public static final int TYPE_ORDER_COMPLETE=5;//待评价
    
    @BindView(R.id.headerLayout) HeaderLayout headerLayout;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.viewpager) ViewPager viewPager;

    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Filled by initData and read directly by the inner adapter, so it must be built before the
     * adapter is attached.
     */
    private List<Fragment> fragments;

    /**
     * Starting tab index taken from the intent; it stays 0, the all-orders tab, when the extra is
     * absent.
     */
    private int initialType;

    private static final String EXTRA_TYPE="type";

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        initView();
        // initView must run first because it sets initialType, which initData passes to
        // setCurrentItem.
        initData();
    }

    @Override public void onResume() {
        super.onResume();
        // Calls trackBehavior with the label "allOrder" on every resume, not only the first.
        trackBehavior("allOrder", "");
    }

    /**
     * Accepts any Context. The type should be one of the TYPE_ORDER constants; for example
     * TYPE_ORDER_WAIT_PAY opens the second tab.
     */
    public static void goOrderListActivity(Context activity, int type) {
        Intent intent = new Intent(activity, OrderListActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        activity.startActivity(intent);
    }

    @Override protected void initData() {
        fragments = new ArrayList<>();
        // Each fragment gets its own Bundle. The status values 0, 16, 104, 77, 88 and 14 are
        // passed through unchanged, and the order of the adds fixes each fragment's tab position.
        Bundle bundle = new Bundle();
        bundle.putInt("orderStatus", 0);
        OrderAllFragment fragment = new OrderAllFragment();
        fragment.setArguments(bundle);
        fragments.add(fragment);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("orderStatus", 16);
        OrderAllFragment fragment2 = new OrderAllFragment();
        fragment2.setArguments(bundle2);
        fragments.add(fragment2);

        Bundle bundle3 = new Bundle();
        bundle3.putInt("orderStatus", 104);
        OrderAllFragment fragment3 = new OrderAllFragment();
        fragment3.setArguments(bundle3);
        fragments.add(fragment3);

        Bundle bundle4 = new Bundle();
        bundle4.putInt("orderStatus", 77);
        OrderAllFragment fragment4 = new OrderAllFragment();
        fragment4.setArguments(bundle4);
        fragments.add(fragment4);

        Bundle bundle5 = new Bundle();
        bundle5.putInt("orderStatus", 88);
        OrderAllFragment fragment5 = new OrderAllFragment();
        fragment5.setArguments(bundle5);
        fragments.add(fragment5);

        Bundle bundle6 = new Bundle();
        bundle6.putInt("orderStatus", 14);
        OrderAllFragment fragment6 = new OrderAllFragment();
        fragment6.setArguments(bundle6);
        fragments.add(fragment6);

        // Attaching the adapter before setupWithViewPager lets the tab layout build its tabs from
        // getCount and getPageTitle. setCurrentItem runs after that, once the pages exist.
        viewPagerAdapter=new ViewPagerAdapter(activity,getSupportFragmentManager());
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(initialType);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        TabLayoutHelper.setParam(OrderListActivity.this,tabLayout);
    }

    @Override protected void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("全部订单");
        initialType = getIntent().getIntExtra(EXTRA_TYPE, TYPE_ORDER_ALL);
    }

    /**
     * Indexes into the activity's fragments list, so page i is always fragments.get(i) and the
     * page count follows the list size.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {

        public ViewPagerAdapter(Context context, FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override public int getCount() {
            return fragments.size();
        }

        /**
         * Titles follow the TYPE constants; any position outside 0 to 5 falls back to the "all"
         * title.
         */
        @Override public CharSequence getPageTitle(int position) {
            String title;
            switch (position) {
                case TYPE_ORDER_ALL:
                    title = getResources().getString(R.string.str_order_type_all);
                    break;
                case TYPE_ORDER_WAIT_PAY:
                    title = getResources().getString(R.string.str_order_type_wait_pay);
                    break;
                case TYPE_ORDER_WAIT_VERIFY:
                    title = getResources().getString(R.string.str_order_type_wait_verify);
                    break;
                case TYPE_ORDER_WAIT_DELIVER:
                    title = getResources().getString(R.string.str_order_type_wait_deliver);
                    break;
                case TYPE_ORDER_WAIT_TAKE:
                    title = getResources().getString(R.string.str_order_type_wait_take);
                    break;
                case TYPE_ORDER_COMPLETE:
                    title = getResources().getString(R.string.str_order_type_wait_comment);
                    break;
                default:
                    title = getResources().getString(R.string.str_order_type_all);
                    break;
            }
            return title;
        }
    }
}
