/*
 * Shows the user's coupons in three tabs (unused, used, expired), with a DisCountPageFragment for
 * the chosen tab in fl_show. onCreate binds the views, sets up the header and the state view, then
 * requests the first coupon page only to read the three counts into the tab labels. On success the
 * unused-tab fragment is added once. Tab clicks go through selectTab, which restyles the tab row
 * and swaps the fragment only when the index changes; currentIndex starts at INDEX_UNUSED to match
 * that first fragment. A CouponCountEvent from EventBus can later overwrite the labels while the
 * activity is registered, between onCreate and onDestroy.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.event.CouponCountEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.MyPmtBean;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.fragment.DisCountPageFragment;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.StateView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.Map;

public class MyDiscountActivity extends BaseActivity {
    /**
     * Tab indices run from 1 to 3 and are passed straight to DisCountPageFragment.newInstance and
     * compared in selectTab, so no tab uses 0.
     */
    public static final int INDEX_UNUSED = 1;
    public static final int INDEX_USE = 2;
    public static final int INDEX_PAST_DUE = 3;

    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.ll_unused)
    LinearLayout ll_unused;
    @BindView(R.id.tv_unused)
    TextView tv_unused;
    @BindView(R.id.ll_use)
    LinearLayout ll_use;
    @BindView(R.id.tv_use)
    TextView tv_use;
    @BindView(R.id.ll_past_due)
    LinearLayout ll_past_due;
    @BindView(R.id.tv_past_due)
    TextView tv_past_due;
    @BindView(R.id.tv_unused_line)
    TextView tv_unused_line;
    @BindView(R.id.tv_use_line)
    TextView tv_use_line;
    @BindView(R.id.tv_past_due_line)
    TextView tv_past_due_line;
    @BindView(R.id.fl_show)
    FrameLayout fl_show;
    /**
     * Last tab clicked; stays 0 until the first click.
     */
    private int clickedIndex = 0;
    /**
     * Index of the page now in fl_show. It starts at INDEX_UNUSED because initFragment adds the
     * unused page, so tapping the unused tab first restyles the row without replacing the
     * fragment.
     */
    private int currentIndex = 1;
    /**
     * Counts from the last successful list response; they are only used to build the tab labels.
     */
    private int unusedCount = 0;
    private int usedCount = 0;
    private int expiredCount = 0;

    private FragmentTransaction fragmentTransaction;

    private String memberId5;

    public static void goMyDiscountActivity(Context context) {
        Intent intent = new Intent(context, MyDiscountActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_discount);
        // Binding must run before initView, which touches headerLayout and the tab views.
        ButterKnife.bind(this);
        initView();
        initData();
        // Registered only after the request is queued; onEvent receives only events posted while
        // the activity is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping this destroyed activity and calling onEvent on
        // its released views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread so the labels can be set directly. It rewrites the label text but
     * leaves unusedCount, usedCount and expiredCount as they were.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(CouponCountEvent event) {
        tv_use.setText("已使用" + "(" + event.getUsedCount() + ")");
        tv_unused.setText("未使用" + "(" + event.getUnusedCount() + ")");
        tv_past_due.setText("已过期" + "(" + event.getExpiredCount() + ")");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the page is reported again each time the user comes back from
        // another screen.
        trackBehavior("coupon", "");
    }


    @Override
    protected void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("优惠劵");
        // The activate button opens ActivateDiscountActivity and finishes this one, so this screen
        // is not left on the back stack under the activation screen.
        headerLayout.showRightTextButton("激活优惠劵", Color.parseColor("#333333"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivateDiscountActivity.goActivateDiscountActivity(activity);
                activity.finish();
            }
        });
        memberId5 = PrefsUtils.getString2(activity, "memberId", "");
        // StateView shows loading until the count request answers. Its retry button shows loading
        // again and re-sends the request through initData.
        stateView = StateView.inject(activity);
        stateView.showLoading();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                stateView.showLoading();
                initData();
            }
        });
        // memberId must be set here because initData, called right after initView, puts it in the
        // request.
        memberId = PrefsUtils.getString2(activity, "memberId", "");

    }

    /**
     * The generated binding routes the three tab rows here. Any other id leaves clickedIndex
     * unchanged, so the last clicked tab is selected again.
     */
    @OnClick({R.id.ll_unused, R.id.ll_use, R.id.ll_past_due})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_unused:
                clickedIndex = INDEX_UNUSED;
                break;
            case R.id.ll_use:
                clickedIndex = INDEX_USE;
                break;
            case R.id.ll_past_due:
                clickedIndex = INDEX_PAST_DUE;
                break;
        }
        selectTab(clickedIndex);
    }

    /**
     * Resets all three tabs to grey with no underline, then highlights the chosen one. The
     * fragment is replaced only when type differs from currentIndex, so tapping "used" twice
     * builds one page. An unknown type leaves every tab grey but still replaces the fragment.
     */
    private void selectTab(int type) {
        tv_past_due_line.setVisibility(View.GONE);
        tv_unused_line.setVisibility(View.GONE);
        tv_use_line.setVisibility(View.GONE);

        tv_use.setTextColor(Color.parseColor("#333333"));
        tv_unused.setTextColor(Color.parseColor("#333333"));
        tv_past_due.setTextColor(Color.parseColor("#333333"));
        switch (type) {
            case INDEX_UNUSED:
                tv_unused.setTextColor(getResources().getColor(R.color.color_btn_join));
                tv_unused_line.setVisibility(View.VISIBLE);
                break;
            case INDEX_USE:
                tv_use.setTextColor(getResources().getColor(R.color.color_btn_join));
                tv_use_line.setVisibility(View.VISIBLE);
                break;
            case INDEX_PAST_DUE:
                tv_past_due.setTextColor(getResources().getColor(R.color.color_btn_join));
                tv_past_due_line.setVisibility(View.VISIBLE);
                break;
        }
        if (currentIndex != type) {
            fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.fl_show, DisCountPageFragment.newInstance(type));
            fragmentTransaction.commit();
        }
        currentIndex = type;
    }

    /**
     * Asks for page 1 with useStatus "1" and pageSize 10, but only the result's three counts are
     * read here; listing the coupons is left to the fragments. The retry listener calls this
     * again.
     */
    @Override
    protected void initData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("memberId", memberId);
        paramsMap.put("useStatus", "1");
        paramsMap.put("pageNo", "1");
        paramsMap.put("pageSize", "10");
        addRequest2(HttpClient.request(activity,
                "https://shop.example/api-mobile/member/coupon/memberCouponList.html",
                paramsMap,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        MyPmtBean bean = (MyPmtBean) response;
                        // A nonzero code shows the retry view in place of the loading view.
                        if (bean.getCode() == 0) {
                            usedCount = bean.getResult().getUsedCount();
                            unusedCount = bean.getResult().getUnUsedCount();
                            expiredCount = bean.getResult().getExpiredCount();
                            // Each label is the tab text followed by the count in parentheses; for
                            // example, usedCount 3 gives "已使用(3)".
                            tv_use.setText("已使用" + "(" + usedCount + ")");
                            tv_unused.setText("未使用" + "(" + unusedCount + ")");
                            tv_past_due.setText("已过期" + "(" + expiredCount + ")");
                            stateView.showContent();
                            // Runs after every successful load, retries included; initFragment
                            // itself makes sure the page is added only once.
                            initFragment();
                        } else {
                            stateView.showRetry();
                        }
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        stateView.showRetry();
                    }

                }, MyPmtBean.class));
    }

    /**
     * Returns early when fl_show already holds a fragment, for example after a retry or when the
     * fragment manager restored one on recreation, so the unused page is not stacked twice.
     */
    public void initFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.fl_show) != null) {
            return;
        }
        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fl_show, DisCountPageFragment.newInstance(INDEX_UNUSED));
        fragmentTransaction.commit();
    }

}
