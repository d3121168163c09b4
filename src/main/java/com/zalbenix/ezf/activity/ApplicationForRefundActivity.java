/*
 * Lets the user pick a refund reason for one order, optionally type a longer reason, and send a
 * refund request. The order number comes in as an intent extra set by
 * goApplicationForRefundActivity, and initView reads it along with the stored memberId; both go
 * into initiateRefund. Picking an item in ConditionListDialog calls back onItemClick, which stores
 * refundReason, shows the text box only for the "other reason" option, and enables the submit
 * button. Submitting validates the input, shows a progress dialog and posts the request. On
 * success it broadcasts OrderChangedEvent and closes the screen.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.event.OrderChangedEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.OrderDetail;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.dialog.ConditionListDialog;
import com.zalbenix.ezf.view.CustomDialog;
import com.zalbenix.ezf.view.HeaderLayout;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ApplicationForRefundActivity extends BaseActivity implements ConditionListDialog.ConditionSelectListener {

    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.btn_ok)
    Button btn_ok;
    @BindView(R.id.tv_condition)
    TextView tv_condition;//选择条件文字
    @BindView(R.id.ll_choose)
    LinearLayout ll_choose;//选择条件布局
    @BindView(R.id.ll_other_reason)
    LinearLayout ll_other_reason;//其他理由布局
    @BindView(R.id.et_reason)
    EditText et_reason;//其他理由输入框
    @BindView(R.id.tv_input_count)
    TextView tv_input_count;//字数统计

    /**
     * A new progress dialog is created on each submit; both request callbacks dismiss it.
     */
    private CustomDialog refundDialog;
    private String orderNo;//订单号
    /**
     * Set only in onItemClick; validateAndSubmitRefund reads it, so a reason must be picked before
     * submitting.
     */
    private String refundReason;//退款理由（必填）
    /**
     * Stays null unless the "other reason" path passes validation; initiateRefund leaves the
     * parameter out when it is empty.
     */
    private String refundOtherReason;//退款其他原因（选填）


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_application_for_drawback);
        // Binding must happen before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    /**
     * Static launcher; the extra key "orderNo" must match the key that initView reads.
     */
    public static void goApplicationForRefundActivity(Context context,String order_num){
        Intent intent = new Intent(context, ApplicationForRefundActivity.class);
        intent.putExtra("orderNo",order_num);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackBehavior("applyRefund", "");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("申请退款");

        Intent intent = getIntent();
        orderNo = intent.getStringExtra("orderNo");

        // memberId is not declared here, so it comes from the superclass; it falls back to an
        // empty string when nothing is stored.
        memberId = PrefsUtils.getString2(activity, "memberId", "");

        et_reason.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length out of 30; for example, two typed characters show
                // "(2/30)".
                tv_input_count.setText("("+s.length()+"/30)");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.ll_choose, R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_choose:
                // A fresh dialog on each tap; the listener is attached right after show(), and the
                // user's pick arrives later through onItemClick.
                ConditionListDialog conditionListDialog = new ConditionListDialog();
                conditionListDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
                conditionListDialog.show(getSupportFragmentManager(), "");
                conditionListDialog.setListener(this);
                break;
            case R.id.btn_ok:
                validateAndSubmitRefund();
                break;
        }
    }

    //校验属性
    private void validateAndSubmitRefund() {
        //只有当refundReason=“其他原因”时，才需要去校验
        if (refundReason.equals("其他原因")) {
            // Rejects empty or whitespace-only text and anything under 2 characters; the length
            // check counts the untrimmed text, so "a" fails but " a " (length 3) passes.
            if (TextUtils.isEmpty(et_reason.getText().toString().trim()) || et_reason.getText().length() < 2) {
                Toast.makeText(activity, "请输入2~30个字的退款原因", Toast.LENGTH_SHORT).show();
                return;
            } else {
                // Stored as typed, without trimming.
                refundOtherReason = et_reason.getText().toString();
            }
        }
        // Shown before the request starts so the user sees progress; each callback path dismisses
        // it.
        refundDialog = new CustomDialog(this,R.style.CustomDialog,"退款中");
        refundDialog.show();

        initiateRefund();
    }


    //发起退款
    private void initiateRefund() {
        Map<String, String> params = new HashMap<>();
        // Concatenating with "" turns a missing extra into the text "null" instead of a null
        // value.
        params.put("orderNo", orderNo + "");
        params.put("memberId", memberId);
        params.put("refundReason", refundReason);
        if (!TextUtils.isEmpty(refundOtherReason)) {
            params.put("refundOtherReason", refundOtherReason);
        }
        params.put("channel", "android");
        addRequest2(HttpClient.buildRequest(activity, "https://appsoa.shop.example/mall-api-mobile/order/initiateRefund.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object dataObject) {
                OrderDetail detail = (OrderDetail) dataObject;
                // Code 0 means the request was accepted; any other code shows the server message
                // and keeps the screen open.
                if (detail.getCode() == 0) {
                    ToastUtil.showSuccess(activity,"退款申请已提交给卖家进行审核;\n请稍后查看退款进度");

                    // Lets subscribers of OrderChangedEvent react to the changed order before this
                    // screen closes.
                    EventBus.getDefault().post(new OrderChangedEvent());
                    activity.finish();
                } else {
                    ToastUtil.showWarning(activity, detail.getMsg());
                }
                // finish() does not destroy the activity synchronously, so dismissing the dialog
                // afterwards still works.
                refundDialog.dismiss();
            }

            @Override
            public void onFailure(String errorMsg) {
                refundDialog.dismiss();
                ToastUtil.showRequestFailed(activity);
            }

        }, OrderDetail.class));
    }

    @Override
    public void onItemClick(String reason) {
        tv_condition.setText(reason);
        this.refundReason = reason;

        if (reason.equals("其他原因")) {
            ll_other_reason.setVisibility(View.VISIBLE);
        } else {
            ll_other_reason.setVisibility(View.GONE);
        }

        btn_ok.setBackgroundResource(R.drawable.jy_btn_red);
        // The color int -1 equals opaque white.
        btn_ok.setTextColor(-1);
        btn_ok.setEnabled(true);
    }
}
