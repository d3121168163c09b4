/*
 * Shows the second-level catalog entries for one first-level catalog in a three-column grid. The
 * parent passes the catalog id and catalog type as arguments, so they must be set before the view
 * is created. onCreateView binds the views, then initView builds the grid and shows the loading
 * state, then initData sends the request. A response with code 0 fills the adapter through
 * renderCatalog and switches the state view to content. A failure or any other code shows retry,
 * and the retry button shows loading again and repeats initData.
 */
package com.zalbenix.ezf.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.CategoryAdapter;
import com.zalbenix.ezf.adapter.GridDividerDecoration;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.bean.SecondCatalogBean;
import com.zalbenix.ezf.bean.SortRightBean;
import com.zalbenix.ezf.view.StateView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 右侧二级分类的fragment
 */
public class RightCategoryFragment extends BaseFragment {

    /**
     * Argument keys; SortChildFragment writes both with putInt before it attaches this fragment.
     */
    public static final String CLASSIFY_ID_KEY = "classifyId";
    public static final String CATALOG_TYPE_KEY = "catalogType";

    @BindView(R.id.rlv_sencodsort)
    RecyclerView rlv_sencodsort;
    @BindView(R.id.stateView)
    StateView stateView;
    private View rootView;
    private CategoryAdapter adapter;
    /**
     * Last list received from the server; it is assigned only in renderCatalog and is the same
     * list handed to the adapter.
     */
    private List<SecondCatalogBean> catalogs;
    /**
     * Overwritten from the arguments on every initData call, so 0 only holds until the first
     * request is built.
     */
    private int classifyId = 0;
    /**
     * Read from the arguments in initView before the adapter is built, and again in initData.
     */
    private int catalogType = 2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_right_category, container, false);
        ButterKnife.bind(this, rootView);
        // initView must run before initData because it creates the adapter that the response
        // callback fills.
        initView();

        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        // Three items per row.
        rlv_sencodsort.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        catalogType = getArguments().getInt(CATALOG_TYPE_KEY);
        // The adapter starts with a null list and is given the catalog type; the real data arrives
        // later in renderCatalog.
        adapter = new CategoryAdapter(R.layout.item_second_category, null, catalogType);
        // Load-more is off because the request sends no paging values and the whole second-level
        // list arrives in one response.
        adapter.setEnableLoadMore(false);
        rlv_sencodsort.addItemDecoration(new GridDividerDecoration(getActivity(), R.dimen.dimen_6dp));
        rlv_sencodsort.setAdapter(adapter);
        // Loading stays visible until the request reports success or failure.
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
        // Read again on each call, so a retry sends the same values as the first attempt.
        classifyId = getArguments().getInt(CLASSIFY_ID_KEY);
        catalogType = getArguments().getInt(CATALOG_TYPE_KEY);
        // 根据一级分类的id显示二级分类
        Map<String, String> map = new HashMap<>();
        // Both values are sent as strings; for example, classifyId 15 and catalogType 2 become
        // catalogId=15 and catalogType=2.
        map.put("catalogId", classifyId + "");
        map.put("catalogType", catalogType + "");

        // The call is passed to addRequest3 from BaseFragment, and the response is parsed into the
        // class given as the last argument.
        addRequest3(HttpClient.get(getContext(), "https://api.example/ezf-api-mobile/product/catalog/secondCatalog.html", map, new ResponseCallback() {


            @Override
            public void onSuccess(Object resp) {
                // The callback object is the SortRightBean parsed from the class passed to
                // HttpClient.get.
                SortRightBean sortBean = (SortRightBean) resp;
                // Any other code shows the retry view.
                if (sortBean.getCode() == 0) {
                    renderCatalog(sortBean);
                } else {
                    stateView.showRetry();
                }
            }

            @Override
            public void onFailure(String msg) {
                stateView.showRetry();
            }
        }, SortRightBean.class));
    }

    /**
     * Gives the adapter the result list, then makes the grid visible and shows the content state.
     */
    private void renderCatalog(SortRightBean sortBean) {
        catalogs = sortBean.getResult();
        adapter.setNewData(sortBean.getResult());
        stateView.showContent();
        rlv_sencodsort.setAdapter(adapter);
        rlv_sencodsort.setVisibility(View.VISIBLE);
        stateView.showContent();
    }

    /**
     * Bound to the ll_bg view by the binding class; the body does nothing when that view is
     * tapped.
     */
    @OnClick(R.id.ll_bg)
    public void onClick(View view) {
    }
}
