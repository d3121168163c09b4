/*
 * Lists the user's browsing history and lets them delete entries. initData fetches the history
 * grouped by day; populateList flattens the groups into footList, trims each browse time to
 * month-day and gives the list to FootPrintAdapter. The activity and the adapter share footList,
 * and each row's state flag serves as its selection mark. toggleEditMode switches edit mode, which
 * shows the row checkboxes and the bottom bar. Deletion goes through deleteBrowseHistory, for the
 * whole history, for the checked rows, or for one long-pressed row; a successful delete reloads
 * the list through initData.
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
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.MyFootBean;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.BitmapUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.dialog.CommonDialog;
import com.zalbenix.ezf.view.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyFootPintActivity extends BaseActivity {

    @BindView(R.id.ll_finish)
    LinearLayout ll_finish;
    @BindView(R.id.ll_right)
    LinearLayout ll_right;
    @BindView(R.id.lv_pint)
    RecyclerView lv_pint;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cb_all)
    CheckBox cb_all;
    @BindView(R.id.ll_success)
    LinearLayout ll_success;
    @BindView(R.id.ll_edit)
    LinearLayout ll_edit;
    @BindView(R.id.rl_content)
    RelativeLayout rl_content;
    private View placeholderView;
    private FootPrintAdapter adapter;
    /**
     * True while the list is in edit mode; toggleEditMode and populateList keep it in step with
     * the adapter's editMode.
     */
    private boolean editing = false;
    /**
     * Flattened history rows, rebuilt on each load and given to the adapter. Click positions and
     * the adapter's header and selection checks index into it directly.
     */
    private List<MyFootBean.ResultBean.PoListBean> footList;
    /**
     * Shared by both confirmations; each use creates a new dialog, and the confirm callback
     * dismisses the current one.
     */
    private CommonDialog confirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_footp_pint);
        // Binding must come before initView, which uses refreshLayout, lv_pint and cb_all.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        trackBehavior("myhistory", "");
    }

    public static void goMyFootPintActivity(Context context) {
        Intent intent = new Intent(context, MyFootPintActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        stateView = StateView.inject(activity);
        stateView.showLoading();
        // Pull-to-refresh is off; the list reloads only through retry or after a delete.
        refreshLayout.setEnableRefresh(false);
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                stateView.showLoading();
                initData();
            }
        });
        memberId = PrefsUtils.getString2(activity, "memberId", "");
        // The adapter starts empty; populateList gives it rows once the history request succeeds.
        adapter = new FootPrintAdapter(null);
        lv_pint.setLayoutManager(new LinearLayoutManager(activity));
        lv_pint.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The numeric product id is turned into text by concatenation; position indexes
                // footList, which is the same list the adapter shows.
                ProductDetailActivity.startActivity(activity,
                        footList.get(position).getProductId() + "", footList.get(position).getProductCode());
            }
        });
        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                confirmDialog = new CommonDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", "确认要删除该商品吗？");
                confirmDialog.setArguments(bundle);
                confirmDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
                confirmDialog.show(getSupportFragmentManager(), "");
                confirmDialog.setListener(new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Marks the pressed row as selected for the moment so that
                        // deleteBrowseHistory, which reads the flags while building idStr before
                        // sending, includes its id. The row's earlier flag is then restored.
                        final boolean wasSelected = footList.get(position).isState();
                        footList.get(position).setState(true);
                        deleteBrowseHistory(false);
                        footList.get(position).setState(wasSelected);
                        confirmDialog.dismiss();
                    }
                });
                // Returning true consumes the long press, so the item click listener does not also
                // fire.
                return true;
            }
        });
        cb_all.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The checkbox has already toggled itself when this runs; its new state is read
                // and applied to every row.
                boolean checked = cb_all.isChecked();
                cb_all.setChecked(checked);
                adapter.selectAll(checked);
            }
        });
    }

    /**
     * Loads the whole history in one unpaged request. A null or empty result shows the empty
     * layout and hides the list and edit controls. The state view switches to content in both
     * cases, and only a transport failure shows retry.
     */
    @Override
    protected void initData() {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("memberId", memberId);
        addRequest2(HttpClient.request(activity,
                "https://shop.example/api-mobile/product/memberBrowseHistoryList.html",
                paramsMap,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        MyFootBean bean = (MyFootBean) response;
                        if (bean.getResult() != null && bean.getResult().size() > 0) {
                            ll_empty.setVisibility(View.GONE);
                            populateList(bean.getResult());
                            rl_content.setVisibility(View.VISIBLE);
                        } else {
                            ll_empty.setVisibility(View.VISIBLE);
                            rl_content.setVisibility(View.GONE);
                            ll_success.setVisibility(View.GONE);
                            ll_right.setVisibility(View.GONE);
                        }
                        stateView.showContent();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        stateView.showRetry();
                    }

                }, MyFootBean.class));
    }


    /**
     * Each result group holds a poList; rows are joined in response order, so rows of one day stay
     * next to each other as long as the groups come that way, which the date header check in
     * convert relies on. Each browseTime is cut to the text between the first "-" and the first
     * space, so "YYYY-MM-DD hh:mm" becomes "MM-DD".
     */
    private void populateList(List<MyFootBean.ResultBean> result) {
        footList = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            List<MyFootBean.ResultBean.PoListBean> poList = result.get(i).getPoList();
            for (int j = 0; j < poList.size(); j++) {
                MyFootBean.ResultBean.PoListBean bean = poList.get(j);
                String browseTime = bean.getBrowseTime();
                // The trimmed value is written back into the bean, so convert and the header
                // comparison both see "MM-DD". The input must contain both a "-" and a space, or
                // substring throws.
                bean.setBrowseTime(browseTime.substring(browseTime.indexOf("-") + 1, browseTime.indexOf(" ")));
                footList.add(poList.get(j));
            }
        }
        adapter.setNewData(footList);
        // Each fresh load leaves edit mode, hiding the checkboxes and the bottom bar and showing
        // ll_right again.
        editing = false;
        adapter.setEditMode(false);
        ll_success.setVisibility(View.GONE);
        ll_right.setVisibility(View.VISIBLE);
        ll_edit.setVisibility(View.GONE);
    }

    /**
     * tv_success and tv_edit both toggle edit mode; tv_clear asks for confirmation before deleting
     * everything, while btn_delete deletes the checked rows without asking.
     */
    @OnClick({R.id.tv_success, R.id.ll_finish, R.id.tv_clear, R.id.tv_edit, R.id.btn_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_success:
                toggleEditMode();
                break;
            case R.id.ll_finish:
                finish();
                break;
            case R.id.tv_clear:
                confirmDialog = new CommonDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", "确定要清空我的足迹？");
                confirmDialog.setArguments(bundle);
                confirmDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
                confirmDialog.show(getSupportFragmentManager(), "");
                confirmDialog.setListener(new CommonDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteBrowseHistory(true);
                        confirmDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_edit:
                toggleEditMode();
                break;
            case R.id.btn_delete:
                deleteBrowseHistory(false);
                break;
        }
    }

    /**
     * Sends either isAll=true or idStr, a comma-joined list of checked row ids; checked ids 7 and
     * 9 give "7,9,", which is trimmed to "7,9". If nothing is checked it shows a hint and sends no
     * request. A response code of 0 reloads through initData, which rebuilds footList from the new
     * response.
     */
    private void deleteBrowseHistory(boolean isAll) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("memberId", memberId);
        if (isAll) {
            paramsMap.put("isAll", "true");
        } else {
            String idstr = "";
            for (int i = 0; i < footList.size(); i++) {
                if (footList.get(i).isState()) {
                    // Each match appends its id and a comma, so the string is empty only when no
                    // row is selected.
                    idstr += footList.get(i).getId() + ",";
                }
            }
            if (TextUtils.isEmpty(idstr)) {
                ToastUtil.showHint(activity, "您还没有选中商品哦");
                return;
            }
            // drop the trailing comma
            paramsMap.put("idStr", idstr.substring(0, idstr.length() - 1));
        }
        addRequest2(HttpClient.request(activity,
                "https://shop.example/api-mobile/product/deleteMemberBrowseHistory.html",
                paramsMap,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        MyFootBean bean = (MyFootBean) response;
                        if (bean.getCode() == 0) {
                            ToastUtil.showSuccess(activity, "删除成功");
                            initData();
                        } else {
                            Toast.makeText(activity, "网络不佳，请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                        // The content view is shown whatever the response code; only onFailure
                        // switches to retry.
                        stateView.showContent();
                    }

                    @Override
                    public void onFailure(String errorMessage) {
                        stateView.showRetry();
                    }

                }, MyFootBean.class));
    }


    /**
     * Flips editing and swaps the controls: edit mode shows ll_success and ll_edit and hides
     * ll_right, and leaving it does the reverse. The adapter then redraws so the row checkboxes
     * appear or disappear.
     */
    private void toggleEditMode() {
        if (!editing) {
            editing = true;
            ll_success.setVisibility(View.VISIBLE);
            ll_right.setVisibility(View.GONE);
            ll_edit.setVisibility(View.VISIBLE);
        } else {
            editing = false;
            ll_success.setVisibility(View.GONE);
            ll_right.setVisibility(View.VISIBLE);
            ll_edit.setVisibility(View.GONE);
        }
        adapter.setEditMode(editing);
    }

    /**
     * Binds one history row. It reads the activity's footList for the header check and the
     * selection sync, so footList must be set before rows are bound. Selection is stored in each
     * bean's state flag, not in the adapter.
     */
    private class FootPrintAdapter extends BaseQuickAdapter<MyFootBean.ResultBean.PoListBean, BaseViewHolder> {
        private boolean editMode = false;

        public FootPrintAdapter(@Nullable List<MyFootBean.ResultBean.PoListBean> data) {
            super(R.layout.item_foot_pint, data);
        }

        @Override
        public void convert(BaseViewHolder helper, final MyFootBean.ResultBean.PoListBean item) {
            LinearLayout ll_title = (LinearLayout) helper.getView(R.id.ll_title);
            final CheckBox checkBox = (CheckBox) helper.getView(R.id.cb_select_state);
            if (editMode) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            // show the date header only on the first item of each day
            if (helper.getLayoutPosition() > 0 && footList.get(helper.getLayoutPosition() - 1)
                    .getBrowseTime().equals(item.getBrowseTime())) {
                ll_title.setVisibility(View.GONE);
            } else {
                ll_title.setVisibility(View.VISIBLE);
            }
            String browseTime = item.getBrowseTime();
            // The stored "MM-DD" is split at "-" and both parts are parsed as integers, which
            // drops leading zeros, so "07" becomes 7. The title is the month, "月", the day, then
            // "日".
            int m = Integer.parseInt(browseTime.substring(0, browseTime.indexOf("-")));
            String monthstr = "" + m + "月";
            int d = Integer.parseInt(browseTime.substring(browseTime.indexOf("-") + 1, browseTime.length()));
            String daystr = "" + d + "日";
            helper.setText(R.id.tv_title, monthstr + daystr);
            helper.setText(R.id.tv_product_name, item.getProductName());
            helper.setText(R.id.tv_price, PriceFormatter.formatPrice("" + item.getEcPrice()));
            // Loads the URL from BitmapUtils.addThumb300Suffix, showing the placeholder while
            // loading and on error; DiskCacheStrategy.SOURCE keeps the downloaded original in the
            // disk cache.
            Glide.with((Activity) activity).load(BitmapUtils.addThumb300Suffix(item.getImageUrl()))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.icon_placeholder)
                    .error(R.drawable.icon_placeholder)
                    .into((ImageView) helper.getView(R.id.iv_product));
            // The checked state is set from the bean on every bind, because recycled views can
            // still show another row's state.
            if (item.isState()) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // Each bind sets a new listener, replacing the one left from the view's previous row.
            // It flips the bean's flag, not only the view, and then updates the select-all box.
            checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSelected = !item.isState();
                    item.setState(isSelected);
                    checkBox.setChecked(isSelected);
                    syncSelectAll();
                }
            });
        }

        /**
         * cb_all ends up checked only when every row is selected; an empty footList counts as all
         * selected.
         */
        private void syncSelectAll() {
            boolean isAllSelected = true;
            for (int i = 0; i < footList.size(); i++) {
                if (!footList.get(i).isState()) {
                    isAllSelected = false;
                    break;
                }
            }
            cb_all.setChecked(isAllSelected);
        }

        /**
         * Writes the flag to every row in footList, then redraws all rows so their checkboxes
         * match.
         */
        public void selectAll(boolean isAllSelected) {
            for (int i = 0; i < footList.size(); i++) {
                footList.get(i).setState(isAllSelected);
            }
            notifyDataSetChanged();
        }

        /**
         * Redraws every row, since each row's checkbox visibility depends on this flag.
         */
        public void setEditMode(boolean editMode) {
            this.editMode = editMode;
            notifyDataSetChanged();
        }
    }
}
