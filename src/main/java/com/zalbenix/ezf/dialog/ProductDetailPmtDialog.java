/*
 * Shows the promotions of one product in a full-width sheet at the bottom of the screen, read from
 * the fragment arguments. onCreateView inflates the layout, binds its views and fills the list.
 * Tapping an entry opens FullReductionProductListActivity with the product id and that promotion's
 * id and text, then dismisses the sheet. The arguments are read for an optional serializable list
 * under "pmtList" and a "productId" string. The close row also dismisses.
 */
package com.zalbenix.ezf.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.FullReductionProductListActivity;
import com.zalbenix.ezf.adapter.PromotionAdapter;
import com.zalbenix.ezf.bean.ProductDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情满减活动列表DialogFragment
 */

public class ProductDetailPmtDialog extends DialogFragment {
    @BindView(R.id.rlv_pmt_dto)
    RecyclerView rlvPmtDto;
    @BindView(R.id.ll_close)
    LinearLayout llClose;
    /**
     * Starts empty so the adapter has a list when no "pmtList" argument is given. setupList
     * replaces it with the argument list when one exists.
     */
    List<ProductDetailBean.ResultBean.PmtDtoListBean> pmtDtoList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_product_pmt, container, false);
        // Binding must come before setupList, which uses rlvPmtDto.
        ButterKnife.bind(this, view);

        setupList();

        return view;
    }

    private void setupList() {
        // Only a non-null argument replaces the default empty list. The unchecked cast assumes the
        // serialized object is a list of PmtDtoListBean.
        if (getArguments().getSerializable("pmtList") != null) {
            pmtDtoList = (List<ProductDetailBean.ResultBean.PmtDtoListBean>) getArguments().getSerializable("pmtList");
        }
        // Declared final so the click listener below can capture it.
        final String productId = getArguments().getString("productId");
        PromotionAdapter adapter = new PromotionAdapter(R.layout.item_pmtdto_dialog_list, pmtDtoList);
        rlvPmtDto.setLayoutManager(new LinearLayoutManager(getContext()));
        rlvPmtDto.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes pmtDtoList, the same list the adapter shows, so the tapped
                // row's pmtId and showText are what get sent.
                FullReductionProductListActivity.startActivity(getContext(), productId, pmtDtoList.get(position).getPmtId(), pmtDtoList.get(position).getShowText());
                dismiss();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A custom Dialog is built so the style, the missing title and the window placement apply.
        // DialogFragment later installs the view from onCreateView as the dialog's content.
        Dialog dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);// 设置无标题
        dialog.setContentView(R.layout.dialog_gift);// 这里设置自定义dialog的布局
        dialog.setCanceledOnTouchOutside(true);// 实现窗口外区域可取消

        // 获取对话框的窗体
        Window dialogWindow = dialog.getWindow();
        // 获取对话框当前的参数值
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        // Bottom gravity combined with MATCH_PARENT width makes the window a full-width sheet
        // along the bottom edge.
        p.gravity = Gravity.BOTTOM;
        // 设置宽度为屏幕宽
        p.width=ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);
        return dialog;
    }

    /**
     * The close row is the only id routed here, and it dismisses the sheet.
     */
    @OnClick(R.id.ll_close)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_close:
                dismiss();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
