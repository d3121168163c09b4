/*
 * Shows the member's saved products as a paged list with pull-to-refresh and load-more. Rows can
 * be selected in an edit mode and removed, the whole saved list can be cleared, and a single
 * product can be added to the cart. initView wires the listeners and the adapter, then initData
 * posts a page request whose callback replaces or appends adapter data and switches between the
 * empty view and the content views. The shared state is pageNumber, editMode and each item's state
 * flag. Removal reads the flags, resets to page 1 and reloads, and toggleEditMode keeps the
 * adapter's own editMode copy in step with the activity's.
 */
package com.zalbenix.ezf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.MycollectBean;
import com.zalbenix.ezf.bean.ProductAddShopCartBean;
import com.zalbenix.ezf.event.CartPriceEvent;
import com.zalbenix.ezf.event.CartRefreshEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.dialog.CommonDialog;
import com.zalbenix.ezf.util.AdapterHelper;
import com.zalbenix.ezf.util.BitmapUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.SpannableUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.MTextView;
import com.zalbenix.ezf.view.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectActivity extends BaseActivity {

    /**
     * 标题
     */
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    /**
     * 列表
     */
    @BindView(R.id.lv_pint)
    RecyclerView lv_collect;

    /**
     * 返回（有箭头）
     */
    @BindView(R.id.ll_finish)
    LinearLayout ll_finish;

    /**
     * 全部商品
     */
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;

    /**
     * 编辑状态
     */
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;

    /**
     * 完成
     */
    @BindView(R.id.ll_success)
    LinearLayout ll_success;

    /**
     * 右上角编辑
     */
    @BindView(R.id.ll_right)
    LinearLayout ll_right;

    @BindView(R.id.cb_all)
    CheckBox cb_all;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * 是否是编辑状态
     */
    private boolean editMode = false;

    /**
     * 1-based page of the latest request; refresh and a successful removal reset it to 1, and
     * load-more advances it.
     */
    private int pageNumber = 1;

    /**
     * Rows per request, so page 3 covers items 9 to 12.
     */
    private int pageSize = 4;

    private CollectAdapter collectAdapter;

    /**
     * Latest page response; load-more reads its total page count to decide whether another page
     * exists.
     */
    private MycollectBean collectBean;

    private View placeholderView;

    /**
     * Used by both the clear-all dialog and the per-row long-press dialog. Each confirm callback
     * dismisses through this field, so it always refers to whichever dialog was created last.
     */
    private CommonDialog confirmDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_footp_pint);
        // Views must be bound before initView, which writes to the bound fields; initData then
        // starts the first page request.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    @Override
    public void onResume() {
        super.onResume();
        trackBehavior("myCollection", "");
    }

    /**
     * No extras are passed; the member id is read from preferences in initView.
     */
    public static void goMyCollectActivity(Context context) {
        Intent intent = new Intent(context, MyCollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tv_title.setText("我的收藏");
        tv_empty.setText("您还没有收藏过商品～");
        iv_empty.setBackgroundResource(R.drawable.icon_no_collect_data);

        // The loading state stays until a response arrives. Retry shows loading again and
        // re-requests whatever pageNumber currently holds.
        stateView = StateView.inject(activity);
        stateView.showLoading();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                stateView.showLoading();
                initData();
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarting at page 1 makes the response replace the adapter data instead of
                // appending to it.
                pageNumber = 1;
                initData();
            }
        });

        // Every request on this screen sends this id; when nothing is stored it is the empty
        // default.
        memberId = PrefsUtils.getString2(activity, "memberId", "");

        collectAdapter = new CollectAdapter(null);
        lv_collect.setLayoutManager(new LinearLayoutManager(activity));
        AdapterHelper.init(collectAdapter);
        lv_collect.setAdapter(collectAdapter);
        collectAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Deferred to a later turn of the main looper rather than run inside the adapter's
                // load-more callback.
                lv_collect.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // With pageNumber 2 and 2 total pages the list reports its end. With
                        // pageNumber 1 and 3 total pages it moves to page 2 and fetches it.
                        if (pageNumber >= collectBean.getResult().getTotalPages()) {
                            collectAdapter.loadMoreEnd();
                        } else {
                            pageNumber++;
                            initData();
                        }
                    }
                }, 0);

            }
        }, lv_collect);

        cb_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The box has already toggled itself when this runs, so its new value is pushed to
                // every row and the list is redrawn.
                boolean isChecked = cb_all.isChecked();
                cb_all.setChecked(isChecked);
                collectAdapter.selectAll(isChecked);
                // 执行全选
            }
        });
    }

    @Override
    protected void initData() {

        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("pageNo", pageNumber + "");
        params.put("pageSize", pageSize + "");
        String url = "https://api.shop.example/api-mobile/product/productCollectionList.html";
        // Captured so the callbacks can tell which page this response answers.
        final int requestPage = pageNumber;
        addRequest2(HttpClient.post(activity, url, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                // Drops responses for a page that is no longer current. For example, if a page 2
                // load is in flight and a pull-to-refresh sets pageNumber back to 1, the late page
                // 2 result is ignored.
                if (requestPage != pageNumber) {
                    return;
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                collectBean = (MycollectBean) obj;
                //成功
                if (collectBean.getCode() == 0) {
                    // Page 1 replaces the data. An empty result shows the empty view and hides
                    // both header buttons; otherwise the complete or edit button is shown
                    // according to editMode.
                    if (pageNumber == 1) {
                        if (collectBean.getResult().getContent().isEmpty()) {
                            ll_empty.setVisibility(View.VISIBLE);
                            rl_content.setVisibility(View.GONE);
                            ll_success.setVisibility(View.GONE);
                            ll_right.setVisibility(View.GONE);
                        } else {
                            collectAdapter.setNewData(collectBean.getResult().getContent());
                            ll_empty.setVisibility(View.GONE);
                            rl_content.setVisibility(View.VISIBLE);
                            ll_success.setVisibility(editMode ? View.VISIBLE : View.GONE);
                            ll_right.setVisibility(editMode ? View.GONE : View.VISIBLE);
                        }
                        collectAdapter.loadMoreComplete();
                    } else {
                        // Later pages are appended to the rows already shown.
                        collectAdapter.addData(collectBean.getResult().getContent());
                        collectAdapter.loadMoreComplete();
                    }
                    Log.d("resp", "page=" + pageNumber);
                    Log.d("resp", "resp.size=" + collectBean.getResult().getContent().size());
                    // Any non-empty page unchecks select-all; an empty later page leaves it as it
                    // was.
                    if (!collectBean.getResult().getContent().isEmpty()) {
                        cb_all.setChecked(false);
                    }
                } else {
                    // A non-zero code is routed through the failure path with the server message.
                    // The return skips showContent, so the retry view stays up.
                    onFailure(collectBean.getMsg());
                    return;
                }

                stateView.showContent();
            }

            @Override
            public void onFailure(String msg) {
                if (requestPage != pageNumber) {
                    return;
                }
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                // Only a failure on page 1 switches to the empty view and stops load-more; every
                // failure shows the retry view.
                if (pageNumber == 1) {
                    collectAdapter.loadMoreEnd();
                    ll_empty.setVisibility(View.VISIBLE);
                    rl_content.setVisibility(View.GONE);
                    ll_success.setVisibility(View.GONE);
                    ll_right.setVisibility(View.GONE);
                }
                stateView.showRetry();
            }
        }, MycollectBean.class));
    }

    @OnClick({R.id.ll_finish, R.id.tv_clear, R.id.tv_edit, R.id.tv_success, R.id.btn_delete})
    public void onClick(View v) {
        // tv_edit and tv_success share the same toggle, and btn_delete removes only the selected
        // rows.
        switch (v.getId()) {
            case R.id.ll_finish:
                finish();
                break;
            case R.id.tv_success: //完成
                toggleEditMode();
                break;
            case R.id.btn_delete: //删除
                cancelCollection(false);
                break;
            case R.id.tv_edit://编辑
                toggleEditMode();
                break;
            // Clearing asks for confirmation first and then sends the all-items request.
            case R.id.tv_clear://清空收藏
                confirmDialog = new CommonDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", "确定要清空我的收藏？");
                confirmDialog.setArguments(bundle);
                confirmDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
                confirmDialog.show(getSupportFragmentManager(), "");
                confirmDialog.setListener(new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        cancelCollection(true);
                        confirmDialog.dismiss();
                    }
                });
                break;
        }
    }


    /**
     * 取消收藏
     *
     * @param allState 删除全部
     */

    private void cancelCollection(boolean allState) {
        // Sends either isAll=true or a comma-separated collectionStr, never both.
        Map<String, String> param = new HashMap<>();
        param.put("memberId", memberId);
        if (allState) {
            param.put("isAll", "true");
        } else {
            String ids = "";
            // With rows 5 and 9 selected, this builds "5,9,".
            for (int i = 0; i < collectAdapter.getData().size(); i++) {
                if (collectAdapter.getData().get(i).isState()) {
                    ids += collectAdapter.getData().get(i).getProductCollectionId() + ",";
                }
            }

            // 多个ID用逗号隔开
            if (TextUtils.isEmpty(ids)) {
                ToastUtil.showToast(activity, "您还没有选中商品哦");
                return;
            } else {
                // Strips the trailing comma, turning "5,9," into "5,9".
                ids = ids.substring(0, ids.length() - 1);
            }
            param.put("collectionStr", ids);
        }
        addRequest2(HttpClient.post(activity, "https://api.shop.example/api-mobile/product/cancelProductCollection.html", param, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {

                // On success it reloads from page 1, so the removed rows disappear and paging
                // starts over.
                MycollectBean cancelBean = (MycollectBean) obj;
                if (cancelBean.getCode() == 0) {
                    pageNumber = 1;
                    initData();
                    ToastUtil.showSuccess(activity, "删除成功");
                } else {
                    onFailure(cancelBean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(activity, msg);
            }
        }, MycollectBean.class));
    }

    /**
     * 是否处于编辑状态
     */
    private void toggleEditMode() {
        // Entering edit mode shows the complete button and the bottom bar and hides the edit
        // button. Leaving it reverses this and clears every row's selection and the select-all
        // box.
        if (!editMode) {
            editMode = true;
            ll_success.setVisibility(View.VISIBLE);
            ll_right.setVisibility(View.GONE);
            ll_edit.setVisibility(View.VISIBLE);
        } else {
            editMode = false;
            ll_success.setVisibility(View.GONE);
            ll_right.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.GONE);
            // 清空数据
            if (collectAdapter.getData() != null && collectAdapter.getData().size() > 0) {
                for (int i = 0; i < collectAdapter.getData().size(); i++) {
                    collectAdapter.getData().get(i).setState(false);
                }
            }
            cb_all.setChecked(false);
        }
        // The adapter keeps its own copy of the flag and redraws so row checkboxes appear or
        // disappear.
        collectAdapter.setEditMode(editMode);
    }

    /**
     * Binds one saved product per row. Each item's state flag is its selection, and the row
     * checkbox is visible only while this adapter's editMode is on.
     */
    private class CollectAdapter extends BaseQuickAdapter<MycollectBean.ResultBean.ContentBean, BaseViewHolder> {

        private boolean editMode = false;

        public CollectAdapter(@Nullable List<MycollectBean.ResultBean.ContentBean> data) {
            super(R.layout.item_mycollect, data);
        }

        @Override
        public void convert(final BaseViewHolder helper, final MycollectBean.ResultBean.ContentBean item) {

            final CheckBox checkBox = helper.getView(R.id.cb_select_state);

            if (editMode) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }

            // Tapping a row opens product detail, passing the id as a string together with the
            // product code.
            helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ProductDetailActivity.startActivity(activity, item.getProductId() + "", item.getProductCode());
                }
            });

            // Returning true consumes the long press, so the row's tap handler does not also fire.
            helper.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    confirmDialog = new CommonDialog();
                    Bundle b = new Bundle();
                    b.putString("title", "确认要删除该商品吗？");
                    confirmDialog.setArguments(b);
                    confirmDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
                    confirmDialog.show(getSupportFragmentManager(), "");
                    confirmDialog.setListener(new CommonDialog.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // Clears other selections, marks the pressed row as selected, then
                            // reuses the selected-ids deletion path.
                            selectAll(false);
                            item.setState(true);
                            cancelCollection(false);
                            confirmDialog.dismiss();
                        }
                    });
                    return true;
                }
            });

            PriceFormatter.setPrice(activity, (TextView) helper.getView(R.id.tv_price), item.getEcPrice() + "", 19, 13);

            // Loads the 300-size thumbnail variant of the image URL, showing the same placeholder
            // while loading and on error.
            Glide.with((Activity) activity).load(BitmapUtils.addThumb300Suffix(item.getImageUrl())).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder).into((ImageView) helper.getView(R.id.iv_product));

            // 反应+更新数据
            if (item.isState()) {
                // Reset from the item on every bind, because recycled rows reuse checkboxes from
                // other items.
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            /**
             * 点击多选框，改变数据源，再将数据源渲染到页面
             */
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the item's stored state rather than reading the view, then updates the
                    // select-all box.
                    boolean isSelect = !item.isState();
                    item.setState(isSelect);
                    checkBox.setChecked(isSelect);
                    updateSelectAll();
                }
            });
            MTextView mTextView = helper.getView(R.id.tv_product_name);
            helper.setVisible(R.id.iv_add_shopcart, true);
            mTextView.setMText(SpannableUtils.getSpannable(activity, item.getProductName(), 0));

            helper.getView(R.id.iv_add_shopcart).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds one unit of this row's product.
                    addToCart(item.getProductId(), 1, item.getProductCode());
                }
            });
        }

        /**
         * 更新全选
         */
        private void updateSelectAll() {
            // Select-all is checked only if no row is unselected. For example, 4 rows with one
            // unselected leave it unchecked; an empty list leaves it checked.
            boolean isSelectAll = true;
            for (int i = 0; i < mData.size(); i++) {
                if (!mData.get(i).isState()) {
                    isSelectAll = false;
                    break;
                }
            }
            cb_all.setChecked(isSelectAll);
        }

        public void selectAll(boolean isSelected) {
            for (int i = 0; i < mData.size(); i++) {
                mData.get(i).setState(isSelected);
            }
            // Redraws all rows so visible checkboxes follow the new states.
            notifyDataSetChanged();
        }

        public void setEditMode(boolean isEdit) {
            editMode = isEdit;
            notifyDataSetChanged();
        }

    }


    /**
     * 商城-添加购物车
     */
    private void addToCart(int productId, int count, String productCode) {
        // Reads the member id from preferences again rather than using the memberId field.
        Map<String, String> params = new HashMap<>();
        params.put("productId", productId + "");
        params.put("productCode", productCode);
        params.put("count", count + "");
        params.put("memberId", PrefsUtils.getString2(activity, "memberId", ""));

        String url = "https://api.shop.example/api-mobile/shopping/shopCart.html";
        addRequest2(HttpClient.post(activity, url, params, new ResponseCallback() {

            @Override
            public void onSuccess(Object obj) {
                ProductAddShopCartBean shopCartBean = (ProductAddShopCartBean) obj;

                if (shopCartBean.getCode() == 0) {
                    // On success, posts the new cart totals and a refresh signal so any EventBus
                    // subscriber can update.
                    EventBus.getDefault().post(new CartPriceEvent(shopCartBean.getResult().getTotalPrice(),
                            shopCartBean.getResult().getFreePostLeftAmount()));
                    EventBus.getDefault().post(new CartRefreshEvent());
                    ToastUtil.showSuccess(activity, "加入需求清单成功");
                } else {
                    onFailure(shopCartBean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(activity, msg);
            }
        }, ProductAddShopCartBean.class));
    }

}
