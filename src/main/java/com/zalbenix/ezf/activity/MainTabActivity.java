/*
 * Runs the app's main screen: a four-tab bottom bar (home, sort, cart, mine) and a right-side
 * filter drawer that other screens drive through EventBus. onCreate builds the tabs, requests the
 * catalog and gift filter options and the cart count, then checks for a newer app version. A
 * drawer mode from TabSwitchEvent or RefreshEvent picks which filter panel is shown. The same mode
 * decides whether OK posts a CatalogFilterEvent (modes 1 and 2) or a FilterEvent (any other mode),
 * each built from comma-joined ids of checked items and an optional price range. The cart tab's
 * badge follows server counts and cart events, and the version check either downloads silently,
 * shows an optional dialog at most once a day, or shows a forced dialog on every check.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.guge.widget.tabhost.FragmentTabHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.event.CartChangedEvent;
import com.zalbenix.ezf.event.CartCountEvent;
import com.zalbenix.ezf.event.CartRefreshEvent;
import com.zalbenix.ezf.event.RefreshEvent;
import com.zalbenix.ezf.event.RefreshEvent2;
import com.zalbenix.ezf.event.CatalogFilterEvent;
import com.zalbenix.ezf.event.ShopCartEvent;
import com.zalbenix.ezf.event.HistoryClearedEvent;
import com.zalbenix.ezf.event.FilterEvent;
import com.zalbenix.ezf.event.CategoryTabEvent;
import com.zalbenix.ezf.event.LoginEvent;
import com.zalbenix.ezf.event.TabSwitchEvent;
import com.zalbenix.ezf.adapter.CatalogSortAdapter;
import com.zalbenix.ezf.adapter.ProductTypeSortAdapter;
import com.zalbenix.ezf.adapter.SlidingSortAdapter;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.base.InputActivity;
import com.zalbenix.ezf.bean.ResultBean;
import com.zalbenix.ezf.bean.ShopcartProductCountBean;
import com.zalbenix.ezf.bean.SlidingSortAndProductListBean;
import com.zalbenix.ezf.bean.VersionCheckResponse;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DataCache;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.DateUtil;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.dialog.CheckVersionDialog;
import com.zalbenix.ezf.fragment.HomeFragment;
import com.zalbenix.ezf.fragment.MySelfFragment;
import com.zalbenix.ezf.fragment.ShopCartFragment;
import com.zalbenix.ezf.fragment.SortFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.shenfan.updateapp.UpdateService;

/**
 * Members such as activity, addRequest2, exitApplication and the input handling come from the
 * superclass; this class adds the tabs, the drawer filters, the badge and the update flow.
 */
public class MainTabActivity extends InputActivity {
    /**
     * Static, so other code can tell whether this screen is alive; true from onCreate until
     * onDestroy or a double-back exit.
     */
    public static boolean isInit = false;

    /**
     * Only the classes of these instances reach addTab, which is given a class and not an
     * instance; the instances themselves are not attached here.
     */
    private BaseFragment[] fragments;
    /**
     * Last tab the user was allowed onto; the cart tab falls back to it when nobody is logged in.
     */
    private int currentTabIndex = 0;
    /**
     * Compared against a 2000 ms window in exitOnDoubleBack.
     */
    private long lastBackPressTime = 0;//按下回退键时的时间
    /**
     * Dot view of the cart tab's indicator, taken in initTabs, so initTabs must run before any
     * badge event or count response arrives.
     */
    private TextView cartBadge;

    @BindView(android.R.id.tabhost)
    FragmentTabHost tabhost;
    /**
     * Holds the "day" key that limits the optional update prompt to once per day.
     */
    private DataCache preferenceCache;
    /**
     * Set by checkVersion and read by update, so update only has a URL after a successful check.
     */
    private String downloadUrl;
    private VersionCheckResponse versionResponse;
    private CheckVersionDialog updateDialog;

    /**
     * Its length sizes the fragments array; indexes line up with tabTitles and with the fragment
     * order in initTabs.
     */
    private int[] tabIcons = {R.drawable.tab_home, R.drawable.tab_sort, R.drawable.tab_shopcart, R.drawable.tab_mine};
    @StringRes
    private int[] tabTitles = {R.string.str_tab_1, R.string.str_tab_2, R.string.str_tab_3, R.string.str_tab_4};

    /**
     * Order matters: registering with EventBus first lets events fired during setup reach this
     * screen, and binding views comes before initTabs and initView because both use bound views.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        preferenceCache = DataCache.getInstance(activity);
        isInit = true;
        setContentView(R.layout.activity_maintab);
        ButterKnife.bind(this);
        initTabs();
        // Picks the tab from the launch intent, defaulting to home; choosing tab 2 still passes
        // through the login check in the tab listener.
        tabhost.setCurrentTab(getIntent().getIntExtra("tabIndex", 0));
        initData();
        loadGiftFilters();
        initView();
        checkVersion();
    }

    /**
     * With a standard launch mode, CLEAR_TOP finishes this activity and anything above it in the
     * task and creates it again, so onCreate reads the new tabIndex.
     */
    public static void goHomeActivity(Context context, int tabIndex) {
        Intent intent = new Intent(context, MainTabActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("tabIndex", tabIndex);
        context.startActivity(intent);
    }


    /*****************************************
     * 自定义Tab菜单
     ******************************************/
    public View newTabIndicator(@StringRes int labelId, @DrawableRes int imgId, String num) {
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_tab_indicator, null);
        // Only the cart tab passes a count; for the others the dot keeps whatever the layout gives
        // it.
        if (num != null) {
            TextView dot = (TextView) view.findViewById(R.id.base_id_tab_dot);
            dot.setText(num);
        }
        ImageView img = (ImageView) view.findViewById(R.id.base_id_tab_img);
        // A zero resource id means "none": the icon or label is hidden instead of set.
        if (imgId > 0) {
            img.setImageResource(imgId);
        } else {
            img.setVisibility(View.GONE);
        }

        TextView text = (TextView) view.findViewById(R.id.base_id_tab_text);
        if (labelId > 0) {
            text.setText(labelId);
        } else {
            text.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void initView() {
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                // Modes 1 and 2 are the catalog filters; any other value, including 0 before any
                // mode event has arrived, takes the gift branch.
                if (drawerMode == 2 || drawerMode == 1) {
                    applyCatalogFilter();
                } else {
                    applyGiftFilter();
                }
                break;
            case R.id.btn_cancel:
                resetFilters();
                break;
        }
    }

    @Subscribe
    public void event(RefreshEvent event) {
        drawerMode = event.getMode();
        resetFilters();
    }

    /**
     * Reloads the filter options for the current mode, which replaces the adapters with fresh
     * lists, posts an event with true for listeners to clear their filter, and empties the two
     * price fields.
     */
    private void resetFilters() {
        if (drawerMode == 2 || drawerMode == 1) {
            // initData also refreshes the cart count as a side effect.
            initData();
            EventBus.getDefault().post(new CatalogFilterEvent(true));
            et_max_price.setText("");
            et_mine_price.setText("");
        } else {
            loadGiftFilters();
            EventBus.getDefault().post(new FilterEvent(true));
            etMaxPriceGift.setText("");
            etMinePriceGift.setText("");
        }
    }

    /**
     * Collects the label ids of checked items from the three gift lists, trims the trailing
     * commas, reads the optional price bounds, posts one FilterEvent and closes the drawer.
     * Example: labels 4 and 9 checked in the first list build "4,9," and post "4,9".
     */
    private void applyGiftFilter() {
        // The three gift adapters are created together in loadGiftFilters, so testing one of them
        // for null covers the state before the first load.
        if (drawerMode == 3 && ableObjectAdapter != null) {
            if (ableObjectAdapter.getData() != null) {
                for (int i = 0; i < ableObjectAdapter.getData().size(); i++) {
                    if (ableObjectAdapter.getData().get(i).isCheck()) {
                        selectedAbleObjectIds += ableObjectAdapter.getData().get(i).getLabelId() + ",";
                    }
                }
            }
            if (ableFestivalAdapter.getData() != null) {
                for (int i = 0; i < ableFestivalAdapter.getData().size(); i++) {
                    if (ableFestivalAdapter.getData().get(i).isCheck()) {
                        selectedAbleFestivalIds += ableFestivalAdapter.getData().get(i).getLabelId() + ",";
                    }
                }
            }
            if (effectAdapter.getData() != null) {
                for (int i = 0; i < effectAdapter.getData().size(); i++) {
                    if (effectAdapter.getData().get(i).isCheck()) {
                        selectedEffectIds += effectAdapter.getData().get(i).getLabelId() + ",";
                    }
                }
            }
        }
        // Each loop appends a comma after every id, so dropping the last character leaves a
        // comma-separated list with no trailing comma.
        if (!TextUtils.isEmpty(selectedAbleObjectIds)) {
            selectedAbleObjectIds = selectedAbleObjectIds.substring(0, selectedAbleObjectIds.length() - 1);
        }
        if (!TextUtils.isEmpty(selectedAbleFestivalIds)) {
            selectedAbleFestivalIds = selectedAbleFestivalIds.substring(0, selectedAbleFestivalIds.length() - 1);
        }
        if (!TextUtils.isEmpty(selectedEffectIds)) {
            selectedEffectIds = selectedEffectIds.substring(0, selectedEffectIds.length() - 1);
        }
        // An empty field yields null, which means no bound on that side.
        String max_price = etMaxPriceGift.getText().toString();
        String mine_price = etMinePriceGift.getText().toString();
        if (!TextUtils.isEmpty(max_price)) {
            maxPrice = PriceFormatter.parsePrice(max_price);
        } else {
            maxPrice = null;
        }
        if (!TextUtils.isEmpty(mine_price)) {
            minePrice = PriceFormatter.parsePrice(mine_price);
        } else {
            minePrice = null;
        }
        // Reversed bounds are swapped: a minimum of 50 with a maximum of 20 shows 50 as the
        // maximum and 20 as the minimum, in the fields and in the posted values.
        if (maxPrice != null && minePrice != null) {
            if (minePrice > maxPrice) {
                etMaxPriceGift.setText(minePrice + "");
                etMinePriceGift.setText(maxPrice + "");
                maxPrice = Double.valueOf(mine_price);
                minePrice = Double.valueOf(max_price);
            }
        }
        // Argument order here is max before min; the selection strings are cleared right after so
        // the next apply starts from nothing.
        EventBus.getDefault().post(new FilterEvent(selectedAbleObjectIds, selectedAbleFestivalIds, selectedEffectIds, maxPrice, minePrice));
        selectedAbleObjectIds = "";
        selectedAbleFestivalIds = "";
        selectedEffectIds = "";
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }

    /**
     * Mode 2 reads the catalogAdapter2 list shown in rlv_zf, and mode 1 reads the catalogAdapter
     * list shown in rlv_zy; product types are read in both modes. If the adapter for the mode is
     * not loaded, it returns early and leaves the drawer open.
     */
    private void applyCatalogFilter() {

        if (drawerMode == 2) {
            if (catalogAdapter2 == null || catalogAdapter2.getData() == null) {
                return;
            }
            for (int i = 0; i < catalogAdapter2.getData().size(); i++) {
                if (catalogAdapter2.getData().get(i).isChecked()) {
                    selectedCatalogIds += catalogAdapter2.getData().get(i).getCatalogId() + ",";
                }
            }
        }
        if (drawerMode == 1) {
            if (catalogAdapter == null || catalogAdapter.getData() == null) {
                return;
            }
            for (int i = 0; i < catalogAdapter.getData().size(); i++) {
                if (catalogAdapter.getData().get(i).isChecked()) {
                    selectedCatalogIds += catalogAdapter.getData().get(i).getCatalogId() + ",";
                }
            }
        }
        for (int i = 0; i < productTypeAdapter.getData().size(); i++) {
            if (productTypeAdapter.getData().get(i).isChecked()) {
                selectedProductTypes += productTypeAdapter.getData().get(i).getProductType() + ",";
            }
        }

        // Trims only when the last character really is a comma.
        if (!TextUtils.isEmpty(selectedProductTypes)) {
            if (selectedProductTypes.substring(selectedProductTypes.length() - 1, selectedProductTypes.length()).equals(",")) {
                selectedProductTypes = selectedProductTypes.substring(0, selectedProductTypes.length() - 1);
            }
        }

        if (!TextUtils.isEmpty(selectedCatalogIds)) {
            selectedCatalogIds = selectedCatalogIds.substring(0, selectedCatalogIds.length() - 1);
        }
        String max_price = et_max_price.getText().toString();
        String mine_price = et_mine_price.getText().toString();
        if (!TextUtils.isEmpty(max_price)) {
            maxCatalogPrice = PriceFormatter.parsePrice(max_price);
        } else {
            maxCatalogPrice = null;
        }
        if (!TextUtils.isEmpty(mine_price)) {
            minCatalogPrice = PriceFormatter.parsePrice(mine_price);
        } else {
            minCatalogPrice = null;
        }


        // Same bound swap as the gift filter: a min of 50 and a max of 20 become min 20 and max
        // 50.
        if (maxCatalogPrice != null && minCatalogPrice != null) {
            if (minCatalogPrice > maxCatalogPrice) {
                et_max_price.setText(minCatalogPrice + "");
                et_mine_price.setText(maxCatalogPrice + "");
                maxCatalogPrice = Double.valueOf(mine_price);
                minCatalogPrice = Double.valueOf(max_price);
            }
        }

        // Unlike FilterEvent, this event takes the minimum before the maximum.
        EventBus.getDefault().post(new CatalogFilterEvent(selectedCatalogIds, selectedProductTypes, minCatalogPrice, maxCatalogPrice));
        selectedCatalogIds = "";
        selectedProductTypes = "";
        drawerLayout.closeDrawer(Gravity.RIGHT);
    }


    /**
     * Sets up the tab host to swap fragments into fl_content, with each tab tagged by its
     * fragment's simple class name. The cart tab keeps a reference to its badge, and the listener
     * gates that tab on a login token.
     */
    private void initTabs() {
        fragments = new BaseFragment[tabIcons.length];
        fragments[0] = new HomeFragment();//首页
        fragments[1] = new SortFragment();//分类
        fragments[2] = new ShopCartFragment();//购物车
        fragments[3] = new MySelfFragment();//我的

        tabhost.setup(this, getSupportFragmentManager(), R.id.fl_content);

        TabHost.TabSpec tabSpec1 = tabhost.newTabSpec(fragments[0].getClass().getSimpleName()).setIndicator(newTabIndicator(tabTitles[0], tabIcons[0], null));
        tabhost.addTab(tabSpec1, fragments[0].getClass(), null);

        TabHost.TabSpec tabSpec2 = tabhost.newTabSpec(fragments[1].getClass().getSimpleName()).setIndicator(newTabIndicator(tabTitles[1], tabIcons[1], null));
        tabhost.addTab(tabSpec2, fragments[1].getClass(), null);

        // The cart indicator starts with "0" as its badge text and keeps its dot view in cartBadge
        // for later updates.
        View badgeLayout = newTabIndicator(tabTitles[2], tabIcons[2], "0");
        cartBadge = (TextView) badgeLayout.findViewById(R.id.base_id_tab_dot);
        TabHost.TabSpec tabSpec3 = tabhost.newTabSpec(fragments[2].getClass().getSimpleName()).setIndicator(badgeLayout);
        tabhost.addTab(tabSpec3, fragments[2].getClass(), null);

        TabHost.TabSpec tabSpec4 = tabhost.newTabSpec(fragments[3].getClass().getSimpleName()).setIndicator(newTabIndicator(tabTitles[3], tabIcons[3], null));
        tabhost.addTab(tabSpec4, fragments[3].getClass(), null);

        // A null divider drawable removes the separators between tab indicators.
        tabhost.getTabWidget().setDividerDrawable(null);

        tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                int current = tabhost.getCurrentTab();
                switch (current) {
                    case 0://首页
                        currentTabIndex = current;
                        break;
                    case 1://分类
                        currentTabIndex = current;
                        break;
                    case 2://购物车
                        // An empty memberKey counts as logged out; the cart tab then opens login
                        // and switches back to the previous tab, which runs this listener again
                        // for that tab.
                        String token = PrefsUtils.getString2(activity, "memberKey", "");
                        if (TextUtils.isEmpty(token)) {
                            LoginActivity.goLoginActivity(activity);
                            tabhost.setCurrentTab(currentTabIndex);
                        } else {
                            currentTabIndex = current;
                            // Each visit to the cart tab posts CartRefreshEvent so listeners can
                            // reload the cart.
                            EventBus.getDefault().post(new CartRefreshEvent());
                        }
                        break;
                    case 3://我的
                        currentTabIndex = current;
                        // Each visit to the mine tab posts CartChangedEvent.
                        EventBus.getDefault().post(new CartChangedEvent());
                        break;
                }
            }
        });
        // currentTabIndex is still 0 here, so home is selected first; onCreate then moves to the
        // tab from the intent.
        tabhost.setCurrentTab(currentTabIndex);
    }

    @Subscribe
    public void event(CartCountEvent event) {
        String cartCount = event.getCount();
        if (cartCount.equals("0")) {
            cartBadge.setVisibility(View.GONE);
        } else {
            cartBadge.setVisibility(View.VISIBLE);
            cartBadge.setText(event.getCount());
        }
    }

    @Subscribe
    public void event(HistoryClearedEvent historyClearedEvent) {
        cartBadge.setVisibility(View.GONE);
    }

    @Subscribe
    public void event(LoginEvent event) {
        Log.e("login", "login");
        loadCartCount();
    }

    @Override
    public void initData() {
        Map<String, String> params = new HashMap<>();
        params.put("catalogType", "0");
        params.put("systemType", "3");
        params.put("productTypeStr", "31,32,33");
        addRequest2(HttpClient.get(activity, "https://shop.example/search-api-mobile/productSearch/searchForPlatform", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                SlidingSortAndProductListBean slidingSortListBean = (SlidingSortAndProductListBean) response;
                if (slidingSortListBean.getCode() == 0) {
                    bindFilterAdapters(slidingSortListBean);
                } else {
                    onFailure(slidingSortListBean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(activity, msg);
            }
        }, SlidingSortAndProductListBean.class));

        loadCartCount();
    }

    /**
     * Same search request restricted to product type 31; a response with code 0 fills the three
     * gift lists in three-column grids, replacing any earlier adapters.
     */
    private void loadGiftFilters() {
        Map<String, String> giftAndFestivalParams = new HashMap<>();
        giftAndFestivalParams.put("catalogType", "0");
        giftAndFestivalParams.put("systemType", "3");
        giftAndFestivalParams.put("productTypeStr", "31");
        addRequest2(HttpClient.get(activity, "https://shop.example/search-api-mobile/productSearch/searchForPlatform", giftAndFestivalParams, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                SlidingSortAndProductListBean slidingSortListBean = (SlidingSortAndProductListBean) response;
                if (slidingSortListBean.getCode() == 0) {
                    ableObjectList = slidingSortListBean.getResult().getAbleObjectList();
                    ableFestivalList = slidingSortListBean.getResult().getAbleFestivalList();
                    effectList = slidingSortListBean.getResult().getEffectList();
                    GridLayoutManager linearLayoutManager = new GridLayoutManager(activity, 3);
                    GridLayoutManager linearLayoutManager1 = new GridLayoutManager(activity, 3);
                    GridLayoutManager linearLayoutManager2 = new GridLayoutManager(activity, 3);
                    rlvsydx.setLayoutManager(linearLayoutManager);
                    rlvSyjr.setLayoutManager(linearLayoutManager1);
                    rlvGx.setLayoutManager(linearLayoutManager2);

                    ableObjectAdapter = new SlidingSortAdapter(R.layout.item_sliding_sort, ableObjectList);
                    ableFestivalAdapter = new SlidingSortAdapter(R.layout.item_sliding_sort, ableFestivalList);
                    effectAdapter = new SlidingSortAdapter(R.layout.item_sliding_sort, effectList);

                    rlvsydx.setAdapter(ableObjectAdapter);
                    rlvSyjr.setAdapter(ableFestivalAdapter);
                    rlvGx.setAdapter(effectAdapter);

                    // Each gift section's heading view and list are hidden together when its list
                    // is null or empty.
                    t5.setVisibility(ableObjectList == null || ableObjectList.size() == 0 ? View.GONE : View.VISIBLE);
                    t6.setVisibility(ableFestivalList == null || ableFestivalList.size() == 0 ? View.GONE : View.VISIBLE);
                    t7.setVisibility(effectList == null || effectList.size() == 0 ? View.GONE : View.VISIBLE);
                    rlvsydx.setVisibility(ableObjectList == null || ableObjectList.size() == 0 ? View.GONE : View.VISIBLE);
                    rlvSyjr.setVisibility(ableFestivalList == null || ableFestivalList.size() == 0 ? View.GONE : View.VISIBLE);
                    rlvGx.setVisibility(effectList == null || effectList.size() == 0 ? View.GONE : View.VISIBLE);
                } else {
                    onFailure(slidingSortListBean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(activity, msg);
            }
        }, SlidingSortAndProductListBean.class));
    }

    /**
     * Sends the stored memberId only when a memberKey token is present; a count of 0 hides the
     * badge, any other count is shown.
     */
    private void loadCartCount() {
        String token = PrefsUtils.getString2(activity, "memberKey", "");
        if (!TextUtils.isEmpty(token)) {
            Map<String, String> params = new HashMap<>();
            params.put("memberId", PrefsUtils.getString2(activity, "memberId", ""));
            addRequest2(HttpClient.get(activity, "https://shop.example/shop-api-mobile/shopping/shopCartSumInfo.html", params, new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    ShopcartProductCountBean shopcartProductCountBean = (ShopcartProductCountBean) response;
                    if (shopcartProductCountBean.getCode() == 0) {
                        if (shopcartProductCountBean.getResult().getCount() == 0) {
                            cartBadge.setVisibility(View.GONE);
                        } else {
                            cartBadge.setVisibility(View.VISIBLE);
                            cartBadge.setText("" + shopcartProductCountBean.getResult().getCount());
                        }
                    } else {
                        onFailure(shopcartProductCountBean.getMsg());
                    }
                }

                @Override
                public void onFailure(String msg) {
                    ToastUtil.showToast(activity, msg);
                }
            }, ShopcartProductCountBean.class));
        }
    }


    /**
     * catalogList2 goes into rlv_zf (shown in mode 2), catalogList into rlv_zy (shown in mode 1),
     * and product types into rlv_type, shown in both modes. New adapters replace those from
     * earlier loads.
     */
    private void bindFilterAdapters(SlidingSortAndProductListBean response) {
        catalogList = response.getResult().getCatalogList();
        catalogList2 = response.getResult().getCatalogList2();
        productTypeList = response.getResult().getProductTypeList();

        GridLayoutManager linearLayoutManager = new GridLayoutManager(activity, 3);
        GridLayoutManager linearLayoutManager1 = new GridLayoutManager(activity, 3);
        GridLayoutManager linearLayoutManager2 = new GridLayoutManager(activity, 3);
        rlv_zf.setLayoutManager(linearLayoutManager);
        rlv_zy.setLayoutManager(linearLayoutManager1);
        rlv_type.setLayoutManager(linearLayoutManager2);

        catalogAdapter2 = new CatalogSortAdapter(R.layout.item_sliding_sort, catalogList2);
        rlv_zf.setAdapter(catalogAdapter2);

        catalogAdapter = new CatalogSortAdapter(R.layout.item_sliding_sort, catalogList);
        rlv_zy.setAdapter(catalogAdapter);

        productTypeAdapter = new ProductTypeSortAdapter(R.layout.item_sliding_sort, productTypeList);
        rlv_type.setAdapter(productTypeAdapter);
    }

/************************** Filter Assets ***********************************/
    @BindView(R.id.scl_gift)
    NestedScrollView sclGift;
    @BindView(R.id.scl_zy)
    NestedScrollView scl_zy;
    @BindView(R.id.et_max_price_gift)
    EditText etMaxPriceGift;
    @BindView(R.id.et_mine_price_gift)
    EditText etMinePriceGift;
    @BindView(R.id.rlv_zf)
    RecyclerView rlv_zf;
    @BindView(R.id.rlv_zy)
    RecyclerView rlv_zy;
    @BindView(R.id.rlv_type)
    RecyclerView rlv_type;
    @BindView(R.id.et_max_price)
    EditText et_max_price;
    @BindView(R.id.et_mine_price)
    EditText et_mine_price;
    @BindView(R.id.rl_zy)
    RelativeLayout rl_zy;
    @BindView(R.id.rl_zf)
    RelativeLayout rl_zf;

    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;

    private CatalogSortAdapter catalogAdapter2;
    private CatalogSortAdapter catalogAdapter;
    private ProductTypeSortAdapter productTypeAdapter;
    private List<SlidingSortAndProductListBean.ResultBean.CatalogListBean> catalogList;
    private List<SlidingSortAndProductListBean.ResultBean.CatalogListBean> catalogList2;
    private List<SlidingSortAndProductListBean.ResultBean.ProductTypeListBean> productTypeList;
    /**
     * Accumulators built during an apply; they must be empty when an apply starts and are cleared
     * right after its event is posted.
     */
    String selectedCatalogIds = "", selectedProductTypes = "";
    /**
     * After an apply, null means the field was empty and that side has no bound.
     */
    Double minCatalogPrice = 0.0, maxCatalogPrice = 0.0;

    @BindView(R.id.t1)
    TextView t1;
    @BindView(R.id.t2)
    TextView t2;
    @BindView(R.id.fl_content)
    FrameLayout flContent;
    @BindView(R.id.t4)
    TextView t4;
    @BindView(R.id.t5)
    TextView t5;
    @BindView(R.id.t6)
    TextView t6;
    @BindView(R.id.t7)
    TextView t7;

    private List<SlidingSortAndProductListBean.ResultBean.giftSlidingsort> ableObjectList;
    private List<SlidingSortAndProductListBean.ResultBean.giftSlidingsort> ableFestivalList;
    private List<SlidingSortAndProductListBean.ResultBean.giftSlidingsort> effectList;
    private SlidingSortAdapter ableObjectAdapter;
    private SlidingSortAdapter ableFestivalAdapter;
    private SlidingSortAdapter effectAdapter;
    @BindView(R.id.rlv_sydx)
    RecyclerView rlvsydx;
    @BindView(R.id.rlv_syjr)
    RecyclerView rlvSyjr;
    @BindView(R.id.rlv_gx)
    RecyclerView rlvGx;

    String selectedAbleObjectIds = "";
    String selectedAbleFestivalIds = "";
    String selectedEffectIds = "";
    Double minePrice = 0.0;
    Double maxPrice = 0.0;
    /**
     * 0 until the first TabSwitchEvent or RefreshEvent; 1 and 2 select the catalog panels and 3
     * the gift panel.
     */
    private int drawerMode;
    /**
     * Passed to the update dialog as updateState; true only when the server marks the update as
     * forced.
     */
    private boolean forceUpdate = false;

    /**
     * Unregistering stops event delivery to the destroyed screen, and isInit is cleared before the
     * superclass teardown.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        isInit = false;
        super.onDestroy();
    }

    /**
     * An open drawer takes the back press first; only with the drawer closed does back count
     * toward exiting.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT);
        } else {
            exitOnDoubleBack();
        }
    }

    /**
     * A press more than 2000 ms after the last recorded one shows a hint and records the time; a
     * press within the window exits. Presses at 0 and 1500 ms exit, while presses at 0 and 2500 ms
     * only show the hint again.
     */
    private void exitOnDoubleBack() {
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次后退键退出程序", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            isInit = false;
            exitApplication();
        }
    }

    @Subscribe
    public void openDraw(TabSwitchEvent event) {
        drawerMode = event.getMode();
        if (drawerMode == 2) {
            scl_zy.setVisibility(View.VISIBLE);
            sclGift.setVisibility(View.GONE);
            rl_zf.setVisibility(View.VISIBLE);
            rl_zy.setVisibility(View.GONE);
        } else if (drawerMode == 1) {
            scl_zy.setVisibility(View.VISIBLE);
            sclGift.setVisibility(View.GONE);
            rl_zf.setVisibility(View.GONE);
            rl_zy.setVisibility(View.VISIBLE);
        } else if (drawerMode == 3) {
            scl_zy.setVisibility(View.GONE);
            sclGift.setVisibility(View.VISIBLE);
        }
        drawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Subscribe
    public void goSort(CategoryTabEvent event) {
        tabhost.setCurrentTab(1);
    }
    @Subscribe
    public void goSort(ShopCartEvent event) {
        tabhost.setCurrentTab(event.getTabIndex());
    }
    @Subscribe
    public void reFresh(RefreshEvent2 event) {
        initData();
        loadGiftFilters();
    }

    @Override
    public void closeInput() {

    }

/*****************************   try to update the app ********************************************/
    private ResultBean result;
    /**
     * Posts the app type and current version code; on code "0" it compares this package's
     * versionName with the server's latest by plain string equality, so any difference counts as
     * an update. A forced update shows the blocking dialog on every check. Otherwise the
     * once-a-day rule applies: on Wi-Fi with the "update" preference (default true) it downloads
     * without asking, else it shows the optional dialog. Failures are ignored.
     */
    public void checkVersion() {
        Map map = new HashMap();
        map.put("appType", "21");
        map.put("appVersion", "" + DeviceUtils.getAppVersion(activity));
        addRequest2(HttpClient.post(this, "https://apps.example/mall-api-mobile/app/checkVersion.html", map, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                versionResponse = (VersionCheckResponse) response;
                if (versionResponse.getCode().equals("0")) {
                    result = versionResponse.getResult();
                    String lastAndroidVersion = versionResponse.getResult().getLastVersion();
                    downloadUrl = versionResponse.getResult().getLastAndroidVersionUrl();
                    String current = getPackageVersion(getApplicationContext());
                    if (current.equals(lastAndroidVersion)) {
                        Log.i("", "版本号一致,无需升级");
                    } else {
                        Log.i("", "版本号不一致,提示用户升级.");
                        if (result != null && !TextUtils.isEmpty(result.getForceUpdate()) && result.getForceUpdate().equals("Y")) {
                            forceUpdate = true;
                            showUpdateDialog("示例商城", versionResponse.getResult().getAppDescription(), versionResponse.getResult().getForceUpdate());
                        }
                        else {
                            //一天不能超过一次检查
                            String day = preferenceCache.get("day");
                            // Year and date joined by a slash; equal to the stored value means
                            // today was already handled.
                            String currentDay = DateUtil.getYear() + "/" + DateUtil.getDate();
                            Log.i("MM", "day-" + day);
                            Log.i("MM", "currentDay-" + currentDay);
                            if (!TextUtils.isEmpty(day) && day.equals(currentDay)) {
                                Log.i("MM", "今天已经打开了");
                            }
                            else {
                                // Stored before acting, so a later launch the same day skips the
                                // prompt even if the user dismissed it.
                                preferenceCache.put("day", currentDay);
                                if (DeviceUtils.getNetworkType(getApplicationContext()).equals("WIFI") && PrefsUtils.getBoolean2(getApplicationContext(), "update", true)) {
                                    update();
                                } else {
                                    forceUpdate = false;
                                    showUpdateDialog("示例商城", versionResponse.getResult().getAppDescription(), versionResponse.getResult().getForceUpdate());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        }, VersionCheckResponse.class));
    }

    /**
     * Content and force state come from the stored result and forceUpdate, not from the arguments.
     * The dialog cannot be cancelled by back or outside touch, so it closes only through its own
     * buttons.
     */
    private void showUpdateDialog(String title, String desc, String flag) {
        updateDialog = new CheckVersionDialog();
        Bundle bundle = new Bundle();
        bundle.putString("content", result.getAppDescription());
        bundle.putBoolean("updateState", forceUpdate);
        updateDialog.setArguments(bundle);
        updateDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
        updateDialog.show(getSupportFragmentManager(), "");
        updateDialog.setCancelable(false);
        updateDialog.setListener(new CheckVersionDialog.VersionCheckListener() {
            @Override
            public void onConfirm() {
                update();
            }

            @Override
            public void onCancel() {
                // On a forced update, declining finishes this activity; otherwise the dialog is
                // just dismissed.
                if (!TextUtils.isEmpty(result.getForceUpdate()) && result.getForceUpdate().equals("Y")) {
                    activity.finish();
                } else {
                    updateDialog.dismiss();
                }
            }
        });
    }

    /**
     * Starts a background download of downloadUrl with broadcast sending enabled and notification
     * flags for success and error, using the launcher icon, then shows a downloading toast.
     */
    public void update() {
        UpdateService.Builder.create(downloadUrl).setIsSendBroadcast(true).setDownloadSuccessNotificationFlag(1).setDownloadErrorNotificationFlag(1)
                .setIcoResId(R.mipmap.ic_launcher).setIcoSmallResId(R.mipmap.ic_launcher).build(this);
        ToastUtil.showMessage(activity, "正在下载中....");
    }

    /**
     * Returns this package's versionName; if the package lookup fails it returns a fixed message
     * instead, which will not match the server version, so checkVersion treats that as an update.
     */
    public static String getPackageVersion(Context context) {
        String verName = "";
        try {
            verName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            verName = "解析版本号失败";
        }
        return verName;
    }

}
