/*
 * Screen for topping up an order to reach free shipping. It shows two tabs (free-shipping products
 * and add-on items) and a footer with the cart total and the amount still needed. The starting
 * total and remaining amount come from intent extras. After that, each CartPriceEvent posted on
 * EventBus redraws the same footer on the main thread. Registration happens in onCreate and
 * unregistration in onDestroy, so events are received only during the activity's lifetime. The
 * cart button just finishes this screen.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.event.CartPriceEvent;
import com.zalbenix.ezf.adapter.FragmentPagerAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.TabLayoutHelper;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.fragment.FreePostProductFragment;
import com.zalbenix.ezf.fragment.SpreadPriceFragment;
import com.zalbenix.ezf.view.HeaderLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class SpreadPriceActivity extends BaseActivity {
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.tab_price_spread)
    TabLayout tab_price_spread;
    @BindView(R.id.vp_price_spread)
    ViewPager vp_price_spread;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.btn_shop_cart)
    Button btn_shop_cart;
    /**
     * Set from intent extras in initView; events redraw the footer but do not write these fields.
     */
    double totalPrice;
    double freePostLeftAmount;
    String freePostTitle;

    @Override
    public void onResume() {
        super.onResume();
        // Called on every resume, not only the first one.
        trackBehavior("shopcart", "");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The extra key "freePostLeftAmoun" must match, letter for letter, the key read in initView.
     */
    public static void startActivity(Context context, double totalPrice, double freePostLeftAmoun, String freePostTitle) {
        Intent intent = new Intent(context, SpreadPriceActivity.class);
        intent.putExtra("totalPrice", totalPrice);
        intent.putExtra("freePostTitle", freePostTitle);
        intent.putExtra("freePostLeftAmoun", freePostLeftAmoun);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_spread);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        totalPrice = getIntent().getDoubleExtra("totalPrice", 0);
        freePostTitle = getIntent().getStringExtra("freePostTitle");
        freePostLeftAmount = getIntent().getDoubleExtra("freePostLeftAmoun", 0);
        headerLayout.showTitle("免运费凑单");
        headerLayout.showLeftBackButton();
        // The rules button shows the freePostTitle text from the intent as a toast.
        headerLayout.showRightTextButton("运费规则", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtil.show(activity, freePostTitle);
            }
        });

        tab_price_spread = (TabLayout) findViewById(R.id.tab_price_spread);
        List<String> titles = new ArrayList<>();
        titles.add("包邮商品");
        titles.add("免运费凑单");

        TabLayoutHelper.initTabLayout(activity, tab_price_spread);

        FreePostProductFragment freePostProductFragment = new FreePostProductFragment();
        SpreadPriceFragment spreadPriceFragment = new SpreadPriceFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(freePostProductFragment);
        fragments.add(spreadPriceFragment);

        // Tab titles and fragments are paired by index, so both lists must keep the same order.
        vp_price_spread.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), titles, fragments));
        tab_price_spread.setupWithViewPager(vp_price_spread);

        // The total is passed as a string, and the sizes 19 and 13 are forwarded to
        // PriceFormatter.
        PriceFormatter.showPrice(activity, tv_total_price, totalPrice + "", 19, 13);
        // A remaining amount of exactly zero hides the two labels around the amount and shows 已免运费
        // instead; any other value, even a negative one, is formatted and shown.
        if (freePostLeftAmount == 0) {
            text1.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            tv_content.setText("已免运费");
        } else {
            text1.setVisibility(View.VISIBLE);
            text2.setVisibility(View.VISIBLE);
            // The pattern keeps two decimals and at least one integer digit: 0.5 becomes "0.50"
            // and 12.3 becomes "12.30".
            DecimalFormat Df = new DecimalFormat("######0.00");
            String total = Df.format(freePostLeftAmount);
            tv_content.setText(total);
        }
    }

    /**
     * Goes back to the cart by finishing this screen.
     */
    @OnClick(R.id.btn_shop_cart)
    public void goShopCart(View view) {
        finish();
    }

    @Override
    public void initData() {

    }

    /**
     * Runs on the main thread because it updates views. It repeats initView's footer logic using
     * the event's total and remaining amount.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void RereshData(CartPriceEvent event) {
        PriceFormatter.showPrice(activity, tv_total_price, event.getTotalPrice() + "", 19, 13);
        if (event.getFreePostLeftAmount() == 0) {
            text1.setVisibility(View.GONE);
            text2.setVisibility(View.GONE);
            tv_content.setText("已免运费");
        } else {
            text1.setVisibility(View.VISIBLE);
            text2.setVisibility(View.VISIBLE);
            DecimalFormat Df = new DecimalFormat("######0.00");
            String total = Df.format(event.getFreePostLeftAmount());
            tv_content.setText(total);
        }
    }
}
