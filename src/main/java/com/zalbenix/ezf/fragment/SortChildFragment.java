/*
 * Shows a two-pane catalog screen for one catalog type, with first-level catalogs in a list on the
 * left and an ad image. The second-level entries for the selected catalog appear on the right in a
 * child RightCategoryFragment. onCreateView reads the catalog type from the arguments and then
 * starts both the catalog request (initData) and the ad request (loadAd). When the catalog list
 * arrives with code 0, the first entry's id builds the right pane. Each tap on a left row scrolls
 * that row toward the middle, marks it selected and replaces the right pane with a new fragment
 * for its id.
 */
package com.zalbenix.ezf.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.CommonViewHolder;
import com.zalbenix.ezf.adapter.GenericListAdapter;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.bean.AdContentList;
import com.zalbenix.ezf.bean.AdList;
import com.zalbenix.ezf.bean.AdListResponse;
import com.zalbenix.ezf.bean.LoadAdBean;
import com.zalbenix.ezf.bean.SortBean;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.AdLinkHandler;
import com.zalbenix.ezf.util.JsonUtils;
import com.zalbenix.ezf.util.DisplayUtils;
import com.zalbenix.ezf.view.StateView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 排序子分类的fragment
 */
public class SortChildFragment extends BaseFragment {

    /**
     * Argument key read in onCreateView; SortFragment sets it to 2 for its first child and 1 for
     * its second.
     */
    public static final String CATALOG_TYPE_KEY = "catalogType";
    /**
     * Latest catalog response, kept as a field so renderFirstCatalog can read it after the
     * callback returns.
     */
    SortBean sortBean;
    @BindView(R.id.lv_category)
    ListView lv_category;
    @BindView(R.id.iv_sort_ad)
    ImageView iv_sort_ad;
    @BindView(R.id.stateView)
    StateView stateView;
    private View rootView;
    private CategoryAdapter categoryAdapter;
    /**
     * Left-list data, shared by the item click handler and the adapter's last-row check.
     */
    private List<SortBean.ResultBean.FirstCatalogBean> firstCatalogs;
    /**
     * The current right pane; every selection creates a new instance and stores it here.
     */
    private RightCategoryFragment rightFragment;
    /**
     * Overwritten from the arguments in onCreateView before initData and loadAd use it.
     */
    private int catalogType = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_child_sort, container, false);
        ButterKnife.bind(this, rootView);
        // Must be read before initData and loadAd, because both send it.
        catalogType = getArguments().getInt(CATALOG_TYPE_KEY);
        initView();
        initData();
        loadAd();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackBehavior("catalog","");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        stateView.showLoading();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                stateView.showLoading();
                initData();
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, String> map = new HashMap<>();
        Log.e("catlog", catalogType + "");
        map.put("catalogType", catalogType + "");
        // The request carries only the catalog type; the response is parsed as SortBean.
        addRequest3(HttpClient.get(getContext(), "https://api.example/ezf-api-mobile/product/catalog/catalogList.html", map, new ResponseCallback() {

            @Override
            public void onSuccess(Object resp) {
                // Stored in the field so renderFirstCatalog can read the result list.
                sortBean = (SortBean) resp;
                // Any other code shows the retry view.
                if (sortBean.getCode() == 0) {
                    renderFirstCatalog();
                } else {
                    stateView.showRetry();
                }
            }

            @Override
            public void onFailure(String msg) {
                stateView.showRetry();
            }
        }, SortBean.class));
    }

    private void renderFirstCatalog() {
        // The right pane is created for entry 0 before the list adapter exists, which matches the
        // adapter's initial selectedPosition of 0.
        firstCatalogs = sortBean.getResult().getFirstCatalog();
        int sortId = firstCatalogs.get(0).getCatalogId();
        showRightCategory(sortId);
        categoryAdapter = new CategoryAdapter(getContext(), firstCatalogs);
        lv_category.setAdapter(categoryAdapter);
        stateView.showContent();
    }

    /**
     * Asks for one ad: the code depends on the catalog type (2 and 1 each have their own code),
     * the client type is 1, and the request is sent as JSON in the single parameter
     * adCodeAndClientType.
     */
    private void loadAd() {
        List<LoadAdBean> list = new ArrayList<>();
        LoadAdBean loadAdBean = new LoadAdBean();
        loadAdBean.setClientType(1);
        if (catalogType == 2) {
            loadAdBean.setCode("EZFZHUANGUI1");
        } else if (catalogType == 1) {
            loadAdBean.setCode("EZFZHUANGUI2");
        }

        // The entry is wrapped in a list before it is turned into JSON, so the parameter holds an
        // array with one element.
        list.add(loadAdBean);
        String json = JsonUtils.toJson(list);
        Map<String, String> map = new HashMap<>();
        map.put("adCodeAndClientType", json);
        addRequest3(HttpClient.get(getContext(), "https://mall.example/mall-api-mobile/ad/adContent3.html", map, new ResponseCallback() {
            @Override
            public void onSuccess(Object resp) {
                AdListResponse response = (AdListResponse) resp;
                // The image is hidden when the code is not 0 or the first ad slot has no content;
                // onFailure leaves the view as it is.
                if (response.getCode() == 0 && response.getAdList().get(0).getAdContentList().size() != 0) {
                    showAd(response);
                } else {
                    iv_sort_ad.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(String msg) {
            }
        }, AdListResponse.class));
    }

    private void showAd(AdListResponse response) {
        // Only the first content item of the first ad slot is shown.
        final AdContentList adContent = response.getAdList().get(0).getAdContentList().get(0);
        // Glide loads the image from getContent, caches the source data on disk, and shows
        // icon_placeholder2 while loading and on error.
        com.bumptech.glide.Glide.with(getContext()).load(adContent.getContent()).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.icon_placeholder2).error(R.drawable.icon_placeholder2)
                .into(iv_sort_ad);
        iv_sort_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The captured content object supplies the link type, link value, name and image
                // to AdLinkHandler.
                AdLinkHandler.handle(getContext(), adContent.getLinkType(), adContent.getLinkValue(), adContent.getName(), "", adContent.getContent(), 1);
            }
        });
    }

    /**
     * 显示右侧的fragment
     */
    private void showRightCategory(int classifyId) {
        // A new fragment is made on each call, and replace removes the previous pane from
        // fl_right_category, so only one is attached.
        rightFragment = new RightCategoryFragment();
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_right_category, rightFragment);
        // Arguments are set before commit so the new fragment can read them when it creates its
        // view.
        Bundle bundle = new Bundle();
        bundle.putInt(RightCategoryFragment.CLASSIFY_ID_KEY, classifyId);
        bundle.putInt(RightCategoryFragment.CATALOG_TYPE_KEY, catalogType);
        rightFragment.setArguments(bundle);
        transaction.commit();
    }

    @OnItemClick(R.id.lv_category)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //获取lv的高
        int viewHeight = lv_category.getMeasuredHeight() - DisplayUtils.dp2px(getContext(), 50.0F);
        // Scrolls the tapped row so its top sits about halfway down the list, after 50dp is taken
        // off the height. For example, a 650px list with 50dp = 150px gives (650-150)/2 = 250px,
        // and the scroll lasts 50 ms.
        lv_category.smoothScrollToPositionFromTop(position, viewHeight / 2, 50);
        // Redraws the list so that only this row gets the selected style.
        categoryAdapter.setSelectedPosition(position);
        // The tapped row's id drives the right pane, in the same way entry 0 does on the first
        // load.
        int sortId = firstCatalogs.get(position).getCatalogId();
        showRightCategory(sortId);
    }

    //左侧适配器
    class CategoryAdapter extends GenericListAdapter<SortBean.ResultBean.FirstCatalogBean> {

        /**
         * Index of the highlighted row; it starts at 0 to match the catalog shown on load.
         */
        private int selectedPosition = 0;

        public CategoryAdapter(Context context, List<SortBean.ResultBean.FirstCatalogBean> datas) {
            super(context, datas, R.layout.item_category);
        }

        @Override
        public void convert(CommonViewHolder viewHolder, SortBean.ResultBean.FirstCatalogBean catalogBean, int position) {
            TextView textView = viewHolder.findView(R.id.tv_category_name);
            textView.setText(catalogBean.getCatalogName());
            TextView tv_line = viewHolder.findView(R.id.tv_line);
            TextView tv_solid = viewHolder.findView(R.id.tv_solid);
            TextView findView = viewHolder.findView(R.id.tv_red_line);
            //设置背景色
            if (selectedPosition == position) {
                textView.setTextColor(Color.parseColor("#ff0000"));
                tv_line.setBackgroundResource(R.color.color_line_gone);
                findView.setVisibility(View.VISIBLE);
            } else {
                textView.setTextColor(Color.parseColor("#333333"));
                tv_line.setBackgroundResource(R.color.color_line);
                textView.setBackgroundColor(Color.WHITE);
                findView.setVisibility(View.GONE);
            }
            // firstCatalogs is the same list given to the adapter, so the bottom separator is
            // hidden only under the last row.
            if (position == firstCatalogs.size() - 1) {
                tv_solid.setVisibility(View.GONE);
            } else {
                tv_solid.setVisibility(View.VISIBLE);
            }
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
            // A full redraw is needed because the row that was selected before must lose its style
            // as well.
            notifyDataSetChanged();
        }
    }
}
