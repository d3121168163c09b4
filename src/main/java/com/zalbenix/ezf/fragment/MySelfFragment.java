/*
 * Builds the account page: a list whose only content is a header holding the login state, the
 * member's name and avatar, five order-status badges with counts, a four-item shortcut grid and a
 * payment-password prompt. onCreateView binds views, registers with EventBus and builds the header
 * once. It then reads login data from preferences and starts network loads for member details and
 * order counts. Login is judged by whether a stored memberId is non-empty (memberKey for order
 * counts), and most taps open the login screen instead when it is empty. EventBus events from
 * elsewhere re-run these loads or switch the header between its logged-in and logged-out looks,
 * and the registration is dropped in onDestroy.
 */
package com.zalbenix.ezf.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.CommonViewHolder;
import com.zalbenix.ezf.adapter.GenericListAdapter;
import com.zalbenix.ezf.adapter.StringListAdapter;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.bean.OrderCountBean;
import com.zalbenix.ezf.bean.UserInfoResponse;
import com.zalbenix.ezf.constant.AppConstant;
import com.zalbenix.ezf.activity.AfterRefundOrderActivity;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.activity.MyCollectActivity;
import com.zalbenix.ezf.activity.MyDiscountActivity;
import com.zalbenix.ezf.activity.MyFootPintActivity;
import com.zalbenix.ezf.activity.OrderListActivity;
import com.zalbenix.ezf.activity.SettingActivity;
import com.zalbenix.ezf.activity.SettingPasswordActivity;
import com.zalbenix.ezf.activity.UpdateUserInfoActivity;
import com.zalbenix.ezf.event.CartChangedEvent;
import com.zalbenix.ezf.event.HideOrderCountEvent;
import com.zalbenix.ezf.event.HidePasswordEvent;
import com.zalbenix.ezf.event.HistoryClearedEvent;
import com.zalbenix.ezf.event.LoginEvent;
import com.zalbenix.ezf.event.LoginSuccessEvent;
import com.zalbenix.ezf.event.MemberInfoChangedEvent;
import com.zalbenix.ezf.event.MsgRefreshEvent;
import com.zalbenix.ezf.event.OrderCountEvent;
import com.zalbenix.ezf.event.SettingPasswordEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DataCache;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.TextFormat;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.MyGridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的
 */
public class MySelfFragment extends BaseFragment {
    @BindView(R.id.tv_myself_title)
    TextView tvMyselfTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.ll_myself_title_bar)
    RelativeLayout llMyselfTitleBar;
    @BindView(R.id.lv_myself_list)
    RecyclerView lvMyselfList;
    @BindView(R.id.ib_myself_setting)
    ImageButton ib_myself_setting;
    @BindView(R.id.ib_myself_msg)
    ImageButton ib_myself_msg;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds no rows of its own; it is created with a null list and exists to carry headerView.
     */
    private StringListAdapter listAdapter;
    /**
     * Kept across view recreations, so the header and its listeners are built only once per
     * fragment instance; initView detaches it from any old parent before adding it again.
     */
    private View headerView;
    private int pageIndex = 0;
    private final String tag = "test";
    private String loginName = "";
    /**
     * Member id read from preferences by initData; empty means logged out, and both network
     * requests send it, so each request uses whatever value the last initData stored.
     */
    private String memberId9;
    private int memberRankId;
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean loaded = false;
    private Handler handler = new Handler();
    /*头部*/
    private ImageView userIcon;
    private TextView loginText,settingPasswordText;
    private TextView waitPayText,waitTakeText,waitDeliverText,waitCommentText,waitVerifyText;
    private TextView userRankText;  //会员等级姓名
    private ImageView userIcons;
    /**
     * Last member-info response; null until loadMemberInfo succeeds, and set back to null by
     * HistoryClearedEvent, which makes the avatar tap do nothing.
     */
    private UserInfoResponse userInfo;
    private MyGridView gridContent;
    private ContentAdapter gridAdapter;
    private List<String> menuTitles;
    private DataCache appHelper;
    private Activity activity;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initView and refrshMsg run below, since both write to bound
        // fields.
        View view = View.inflate(getActivity(), R.layout.fragment_myself, null);
        ButterKnife.bind(this, view);
        activity = getActivity();
        appHelper = DataCache.getInstance(activity);
        // The isRegistered check avoids a second registration when the view is recreated while
        // this instance is still registered (it stays registered until onDestroy); EventBus
        // rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Order matters: initView creates the header fields that initData, through updateLoginView
        // and the badge updates, writes to.
        initView();
        initData();
        // Called directly rather than through EventBus, so the message badge is set once on
        // creation.
        refrshMsg(new MsgRefreshEvent());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports a page view under the tag myshop, through the base class, each time the fragment
        // resumes.
        trackBehavior("myshop", "");
    }

    /**
     * Shows the unread-message badge only when a memberId is stored and the shared count
     * AppConstant.MESSAGE_COUNT is above zero; in every other case the badge is hidden.
     */
    @Subscribe
    public void refrshMsg(MsgRefreshEvent msgRefreshEvent) {
        if (!TextUtils.isEmpty(PrefsUtils.getString2(getActivity(), "memberId", ""))) {
            if (AppConstant.MESSAGE_COUNT > 0) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(TextFormat.countLabel(AppConstant.MESSAGE_COUNT));
            } else {
                tvCount.setVisibility(View.GONE);
            }
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }

    /**
     * Shared handler for the two title-bar buttons, wired by the view binding; the message button
     * only shows a placeholder toast, and the settings button opens SettingActivity.
     */
    @OnClick({R.id.ib_myself_setting, R.id.ib_myself_msg})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_myself_msg:
                ToastUtil.show(getActivity(), "建设中。。。");
                break;
            case R.id.ib_myself_setting:
                ////设置跳转
                Intent intent = new Intent(activity, SettingActivity.class);
                startActivity(intent);
                break;
        }
    }

    /*初始化页面留存的功能*/
    @Override
    protected void initView() {
        // Pull-to-refresh is turned off here, so the finishRefresh calls in the request callbacks
        // are guarded by isRefreshing and do nothing unless a refresh is somehow running.
        refreshLayout.setEnableRefresh(false);
        lvMyselfList.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new StringListAdapter(R.layout.item_gift_select, null);
        lvMyselfList.setAdapter(listAdapter);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            lvMyselfList.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int i, int i1, int i2, int i3) {

                }
            });
        }
        // The header is inflated with no parent so the adapter can attach it as its header; the
        // listeners set below stay with it for its whole life.
        if (headerView == null) {
            headerView = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_myself_heade, null, false);
            waitTakeText =  headerView.findViewById(R.id.tv_point_wait_take);
            waitDeliverText = headerView.findViewById(R.id.tv_point_wait_deliver);
            waitPayText = headerView.findViewById(R.id.tv_point_wait_pay);           //待付款
            waitCommentText = headerView.findViewById(R.id.tv_point_wait_comment);
            waitVerifyText = headerView.findViewById(R.id.tv_point_wait_verify);
            userRankText = headerView.findViewById(R.id.tv_user_rank);
            userIcons = headerView.findViewById(R.id.iv_user_icons);
            loginText = headerView.findViewById(R.id.tv_myself_login);
            userIcon = headerView.findViewById(R.id.iv_user_icon);
            settingPasswordText = headerView.findViewById(R.id.tv_setting_password);//设置支付密码
            bgText = headerView.findViewById(R.id.tv_bg);
            gridContent = headerView.findViewById(R.id.gv_content);
            /*跳转到设置支付密码页面*/
            settingPasswordText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, SettingPasswordActivity.class);
                    startActivity(intent);
                }
            });
            /*跳转登陆界面*/
            headerView.findViewById(R.id.iv_user_icon).setOnClickListener(new View.OnClickListener() {// 跳转登陆
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }
            });
            headerView.findViewById(R.id.tv_myself_login).setOnClickListener(new View.OnClickListener() {// 跳转登陆
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, LoginActivity.class);
                    startActivity(intent);
                }
            });
            /*全部订单*/
            headerView.findViewById(R.id.ll_order_all).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each order entry reads the stored memberId on every tap rather than
                    // memberId9, so it follows the latest login even before initData runs again.
                    if (!PrefsUtils.getString2(getActivity(), "memberId", "").equals("")) {
                        // Each entry passes its own number to the order list: all orders 0,
                        // awaiting payment 1, awaiting review 2, awaiting shipment 3, awaiting
                        // receipt 4, awaiting comment 5.
                        OrderListActivity.goOrderListActivity(activity, 0);
                    } else {
                        LoginActivity.goLoginActivity(getActivity());
                    }
                }
            });
            /*待评论*/
            headerView.findViewById(R.id.ll_wait_comment).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!PrefsUtils.getString2(getActivity(), "memberId", "").equals("")) {
                        OrderListActivity.goOrderListActivity(activity, 5);
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
            /*待审核*/
            headerView.findViewById(R.id.ll_wait_verify).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!PrefsUtils.getString2(getActivity(), "memberId", "").equals("")) {
                        OrderListActivity.goOrderListActivity(activity, 2);
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
            /*待收货*/
            headerView.findViewById(R.id.ll_wait_take).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!PrefsUtils.getString2(getActivity(), "memberId", "").equals("")) {
                        OrderListActivity.goOrderListActivity(activity, 4);
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
            /*待发货*/
            headerView.findViewById(R.id.ll_wait_deliver).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!PrefsUtils.getString2(getActivity(), "memberId", "").equals("")) {
                        OrderListActivity.goOrderListActivity(activity, 3);
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
            /*待付款*/
            headerView.findViewById(R.id.ll_wait_pay).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!PrefsUtils.getString2(getActivity(), "memberId", "").equals("")) {
                        OrderListActivity.goOrderListActivity(activity, 1);
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        startActivity(intent);
                    }
                }
            });
            // The profile editor opens only after member info has loaded with member data; before
            // that, or after userInfo is cleared, the tap does nothing.
            headerView.findViewById(R.id.iv_user_icons).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (userInfo != null && userInfo.getMemerAndpank() != null) {
                        UpdateUserInfoActivity.goUpdateUserInfoActivity(getActivity(), userInfo);
                    }

                }
            });
            // Grid setup must come after gridContent is looked up above.
            initGrid();
        }
        // A View can have only one parent, so when a recreated view reuses the cached header it is
        // first removed from the old list; adding it while still attached would throw
        // IllegalStateException.
        if (headerView.getParent() != null) {
            ((ViewGroup) headerView.getParent()).removeView(headerView);
        }
        listAdapter.addHeaderView(headerView);
        // Load-more is off because this list never pages in rows.
        listAdapter.setEnableLoadMore(false);
    }

    /**
     * Icons for the shortcut grid, matched to the titles by position; ContentAdapter indexes this
     * array with the item position, so the grid can hold at most four titles without running past
     * its end.
     */
    public int[] orderIcons = new int[]{//我的功能块初始icon
            R.drawable.icon_my_self_order_return, R.drawable.icon_my_self_mycollect,
            R.drawable.icon_my_self_history,
            R.drawable.icon_my_self_coupon};

    private void initGrid() {
        gridAdapter = new ContentAdapter(getActivity(), menuTitles);
        gridContent.setAdapter(gridAdapter);
        menuTitles = new ArrayList<>();
        menuTitles.add("退款售后");
        menuTitles.add("我的收藏");
        menuTitles.add("我的足迹");
        menuTitles.add("优惠券");
        // The titles reach the adapter through setData here.
        gridAdapter.setData(menuTitles);
        gridContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Position follows the title order: 0 refunds and after-sales, 1 favourites, 2
                // browsing history, 3 coupons; each opens its screen only when a memberId is
                // stored and otherwise goes to login.
                switch (position) {
                    case 0:
                        if (!PrefsUtils.getString2(getActivity(), "memberId", "").equals("")) {
                            AfterRefundOrderActivity.startActivity(getActivity());
                        } else {
                            LoginActivity.goLoginActivity(getActivity(), 0);

                        }
                        break;
                    case 1:
                        if (!TextUtils.isEmpty(PrefsUtils.getString2(getActivity(), "memberId", ""))) {
                            MyCollectActivity.goMyCollectActivity(getActivity());
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 2:
                        if (!TextUtils.isEmpty(PrefsUtils.getString2(getActivity(), "memberId", ""))) {
                            MyFootPintActivity.goMyFootPintActivity(activity);
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            startActivity(intent);
                        }
                        break;
                    case 3:
                        if (!TextUtils.isEmpty(PrefsUtils.getString2(getActivity(), "memberId", ""))) {
                            MyDiscountActivity.goMyDiscountActivity(getActivity());
                        } else {
                            Intent intent = new Intent(activity, LoginActivity.class);
                            startActivity(intent);
                        }
                }
            }
        });
    }

    /**
     * Grid adapter that shows each title with the icon at the same index in orderIcons; as an
     * inner class it can read that array directly.
     */
    public class ContentAdapter extends GenericListAdapter<String> {
        /*初始化*/
        public ContentAdapter(Context context, List<String> itemList) {
            super(context, itemList, R.layout.item_my_self_content);
        }

        /*赋值*/
        @Override
        public void convert(CommonViewHolder helper, String item, int position) {
            helper.setText2(R.id.tv_content, item);
            ImageView view = (ImageView) helper.findView(R.id.iv_content);
            // For example, position 2 shows the third title with icon_my_self_history.
            view.setImageResource(orderIcons[position]);
        }
    }

    /*获取用户数据*/
    @Override
    protected void initData() {
        // Re-reads the cached login values, then refreshes the header look, the order counts and,
        // when logged in, the member details; CartChangedEvent and LoginEvent run this again.
        loginName = PrefsUtils.getString2(getActivity(), "loginName", "");
        memberId9 = PrefsUtils.getString2(getActivity(), "memberId", "");
        memberRankId = PrefsUtils.getInt2(getActivity(), "memberRankId", 0);
        // updateLoginView reads memberId9, so it must run after the assignment above.
        updateLoginView();
        // Called even when memberId9 is empty; loadOrderCount itself skips the request unless a
        // memberKey is stored.
        loadOrderCount();
        if (!TextUtils.isEmpty(memberId9)) {
            loadMemberInfo();
        }
    }

    private TextView bgText;

    /*网络请求获取会员等级姓名和图标*/
    private void loadMemberInfo() {
        // Sends memberId9 and, on code 0, fills the header name and avatar; the request goes to
        // addRequest3 in the base class, and both outcomes stop any running refresh.
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId9);
        addRequest3(HttpClient.request(getActivity(), "https://mall.shop.example/mall-api-mobile/member/query-member-msg.queryMemberMsg.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                if (null != refreshLayout && refreshLayout.isRefreshing())
                    refreshLayout.finishRefresh();

                // The cast holds because UserInfoResponse is passed as the response type below;
                // the response is kept in userInfo even when its code is not 0.
                userInfo = (UserInfoResponse) response;
                if (userInfo.getCode() == 0) {
                    String realName = userInfo.getMemerAndpank().getRealName();     //获取真实姓名
                    // With no real name, the header falls back to the prefix fqg_ followed by the
                    // mobile number, e.g. an empty name and mobile 12345 show fqg_12345.
                    if (TextUtils.isEmpty(realName)) {
                        realName = "fqg_" + userInfo.getMemerAndpank().getMobile();
                    }
                    userRankText.setText(realName);
                    // Glide loads the member logo into the logged-in avatar, keeps the downloaded
                    // source in its disk cache, and shows icon_login if the load fails.
                    Glide.with(getActivity()).load(userInfo.getMemerAndpank().getMemberLogo()).diskCacheStrategy(DiskCacheStrategy.SOURCE).error(R.drawable.icon_login).into(userIcons);
                }
            }

            @Override
            public void onFailure(String status) {
                if (null != refreshLayout && refreshLayout.isRefreshing())
                    refreshLayout.finishRefresh();
            }
        }, UserInfoResponse.class));
    }

    /*
    * 设置支付密码消息隐藏*/
    @Subscribe
    public void onEvent(HidePasswordEvent hidePasswordEvent) {
        // Hides the payment-password prompt; SettingPasswordEvent shows it again, and so does
        // updateLoginView when the settingPasswordShow preference is Y.
        settingPasswordText.setVisibility(View.GONE);
    }

    /*
    * 设置支付密码消息显示*/
    @Subscribe
    public void onEvent(SettingPasswordEvent settingPasswordEvent) {
        settingPasswordText.setVisibility(View.VISIBLE);
    }

    /**
     * 重新加载用户数据
     */
    @Subscribe
    public void onEvent(CartChangedEvent cartChangedEvent) {
        // A cart change re-reads all login data and reloads the counts and member details.
        initData();
    }

    /*
    登录事件
     */
    @Subscribe
    public void onEvent(LoginEvent loginEvent) {  //切换用户名字
        // After reloading, the header is forced into its logged-in look whatever updateLoginView
        // decided, and pageNo goes back to 1.
        initData();
        userIcon.setVisibility(View.INVISIBLE);
        userIcons.setVisibility(View.VISIBLE);
        loginText.setVisibility(View.INVISIBLE);
        userRankText.setVisibility(View.VISIBLE);
        pageNo = 1;
    }

    /*隐藏全部订单的小圆点*/
    @Subscribe
    public void onEvent(HideOrderCountEvent event) {
        // Hides all five order badges at once; they return only when a later loadOrderCount sees
        // counts above zero.
        waitTakeText.setVisibility(View.GONE);
        waitPayText.setVisibility(View.GONE);
        waitDeliverText.setVisibility(View.GONE);
        waitCommentText.setVisibility(View.GONE);
        waitVerifyText.setVisibility(View.GONE);
    }

    /*
      恢复未登录状态的头部显示
      */
    @Subscribe
    public void onEvent(HistoryClearedEvent historyClearedEvent) {
        // Returns the header to its logged-out look and drops the cached member info; memberId9
        // keeps its value until initData runs again.
        userIcon.setVisibility(View.VISIBLE);
        userIcons.setVisibility(View.INVISIBLE);
        loginText.setVisibility(View.VISIBLE);
        userRankText.setVisibility(View.INVISIBLE);
        settingPasswordText.setVisibility(View.GONE);
        userInfo = null;
    }

    /*
 订单状态数量发生改变
  */
    @Subscribe
    public void onEvent(OrderCountEvent orderCountEvent) {
        loadOrderCount();
    }

    /*******************
     * 会员信息改变
     ***************************/
    @Subscribe
    public void onEvent(MemberInfoChangedEvent memberInfoChangedEvent) {
        // Reloads only the member details, using memberId9 as last read.
        loadMemberInfo();
    }

    /**
     * 登录成功通知
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void LoginSuccess(LoginSuccessEvent loginSuccessEvent) {
        loadOrderCount();
    }

    /*
    初始化设置存储数据改变改变消息
     */
    public void updateLoginView() {
        // Only switches to the logged-in look; when memberId9 is empty nothing is changed here,
        // and the logged-out look is restored by HistoryClearedEvent.
        if (!memberId9.equals("")) {//判断sharepre中是否存在登陆信息
            userIcon.setVisibility(View.INVISIBLE);
            userIcons.setVisibility(View.VISIBLE);
            loginText.setVisibility(View.INVISIBLE);
            userRankText.setVisibility(View.VISIBLE);

        }
        // The prompt shows only when settingPasswordShow is exactly Y; a missing key defaults to
        // empty and hides it.
        if (PrefsUtils.getString2(activity, "settingPasswordShow", "").equals("Y")) {
            settingPasswordText.setVisibility(View.VISIBLE);
        } else {
            settingPasswordText.setVisibility(View.GONE);
        }
    }

    /*获取每个订单状态的数量*/
    public void loadOrderCount() {
        // The request runs only when a memberKey is stored, while the body carries memberId9 from
        // the last initData.
        if (!TextUtils.isEmpty(PrefsUtils.getString2(getContext(), "memberKey", ""))) {
            Map<String, String> params = new HashMap<>();
            params.put("memberId", memberId9);
            addRequest3(HttpClient.request(getActivity(), "https://order.shop.example/ezf-api-mobile/order/orderCount.html", params, new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    if (null != refreshLayout && refreshLayout.isRefreshing())
                        refreshLayout.finishRefresh();
                    OrderCountBean orderCountBean = (OrderCountBean) response;
                    // Each of the five counts drives one badge: above zero shows the number,
                    // otherwise the badge is hidden; e.g. waitPay 3 shows 3 on the
                    // awaiting-payment badge, and waitSend 0 hides the awaiting-shipment one.
                    // Nothing changes when the code is not 0.
                    if (orderCountBean.getCode() == 0) {
                        if (orderCountBean.getResult().getWaitPay() > 0) {
                            waitPayText.setVisibility(View.VISIBLE);
                            // Concatenating with an empty string turns the int count into its
                            // decimal text.
                            waitPayText.setText("" + orderCountBean.getResult().getWaitPay());
                        } else {
                            waitPayText.setVisibility(View.GONE);
                        }
                        if (orderCountBean.getResult().getWaitSend() > 0) {
                            waitDeliverText.setVisibility(View.VISIBLE);
                            waitDeliverText.setText("" + orderCountBean.getResult().getWaitSend());
                        } else {
                            waitDeliverText.setVisibility(View.GONE);
                        }
                        if (orderCountBean.getResult().getWaitReceive() > 0) {
                            waitTakeText.setVisibility(View.VISIBLE);
                            waitTakeText.setText("" + orderCountBean.getResult().getWaitReceive());
                        } else {
                            waitTakeText.setVisibility(View.GONE);
                        }
                        if (orderCountBean.getResult().getWaitComment() > 0) {
                            waitCommentText.setVisibility(View.VISIBLE);
                            waitCommentText.setText("" + orderCountBean.getResult().getWaitComment());
                        } else {
                            waitCommentText.setVisibility(View.GONE);
                        }
                        if (orderCountBean.getResult().getWaitAudit() > 0) {
                            waitVerifyText.setVisibility(View.VISIBLE);
                            waitVerifyText.setText("" + orderCountBean.getResult().getWaitAudit());
                        } else {
                            waitVerifyText.setVisibility(View.GONE);
                        }
                    }
                }
                @Override
                public void onFailure(String status) {
                    if (null != refreshLayout && refreshLayout.isRefreshing())
                        refreshLayout.finishRefresh();
                }
            }, OrderCountBean.class));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here rather than when the view is destroyed keeps events arriving while
        // the view is rebuilt, so onCreateView has to check isRegistered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 is handled, by reloading the member details; the result code and
        // data are ignored.
        switch (requestCode) {
            case 0:
                loadMemberInfo();
                break;
        }
    }
}
