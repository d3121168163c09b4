/*
 * Lets the user pick at most one processing option for a cart product from a two-column grid.
 * loadProcessList fetches the options and fills the adapter from processData, so list positions
 * match processData's result list. Tapping a row or its checkbox toggles that option and clears
 * all the others. Submit posts a CartSelectEvent on the default EventBus with the picked id and
 * the constructor's ids, then closes. loadProcessList uses processAdapter, which exists only after
 * onCreate runs when the dialog is shown, so it must be called after show().
 */
package com.zalbenix.ezf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.ProcessListAdapter;
import com.zalbenix.ezf.bean.ProductProcessBean;
import com.zalbenix.ezf.constant.App;
import com.zalbenix.ezf.event.CartSelectEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.PrefsUtils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class ShopCartProcessDialog extends Dialog {
    private ProcessListAdapter processAdapter;
    @BindView(R.id.rlv_process)
    RecyclerView rlv_process;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_title)
    TextView tv_title;
    /**
     * Last successful server response; null until one arrives.
     */
    private ProductProcessBean processData;
    private String productId;
    /**
     * Process id the dialog was opened with; it is sent in the request and in the event alongside
     * the new choice.
     */
    private String processId;
    private String productCode;
    private String prescriptionId = "";
    /**
     * null until an option is tapped, the tapped option's id while selected, and "0" after the
     * selected option is tapped again.
     */
    private String selectedProcessId;
    private ProcessListener listener;

    /**
     * All four ids come from the caller; prescriptionId replaces the field's initial empty string.
     */
    public ShopCartProcessDialog(@NonNull Context context, @StyleRes int themeResId, String processId, String productId, String productCode, String prescriptionId) {
        super(context, themeResId);
        this.productId = productId;
        this.processId = processId;
        this.productCode = productCode;
        this.prescriptionId = prescriptionId;
    }

    public void setProcessListener(ProcessListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shop_cart_process);

        Window window = getWindow();
        window.getAttributes();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setCanceledOnTouchOutside(true);
        ButterKnife.bind(this);
        initList();
    }

    private void initList() {
        // Two options per row.
        rlv_process.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Starts with no data; loadProcessList supplies the rows later.
        processAdapter = new ProcessListAdapter(R.layout.item_prescription_process, null);
        rlv_process.setAdapter(processAdapter);
        final BaseQuickAdapter.OnItemClickListener pick = new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                selectedProcessId = processData.getResult().get(position).getProcessId() + "";
                // Toggle with single choice: tapping unselected option 2 sets it to 1 and records
                // its id; tapping it again sets it to 0 and records "0". The loop then zeroes
                // every other option.
                if (processData.getResult().get(position).getIsSelected() == 0) {
                    processData.getResult().get(position).setIsSelected(1);
                    selectedProcessId = processData.getResult().get(position).getProcessId() + "";
                } else {
                    processData.getResult().get(position).setIsSelected(0);
                    selectedProcessId = "0";
                }
                for (int i = 0; i < processData.getResult().size(); i++) {
                    if (position != i) {
                        processData.getResult().get(i).setIsSelected(0);
                    }
                }
                // A full refresh redraws every row, so the cleared options update too.
                processAdapter.notifyDataSetChanged();
            }
        };
        processAdapter.setOnItemClickListener(pick);
        // A tap on an option's checkbox (an item child) picks it as a tap on its row does.
        processAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                pick.onItemClick(adapter, view, position);
            }
        });
    }

    @OnClick({R.id.btn_submit, R.id.btn_jg, R.id.ll_close, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit:
                // Submit does not require a choice; with nothing tapped, the event carries a null
                // selectedProcessId.
                Log.e("resp", processId);
                EventBus.getDefault().post(new CartSelectEvent(selectedProcessId, processId, productId, productCode, prescriptionId));
                dismiss();
                break;
            case R.id.ll_close:
            case R.id.iv_close:
                dismiss();
                break;
            // This button only notifies the listener and leaves the dialog open; the listener must
            // be set before it is tapped.
            case R.id.btn_jg:
                listener.onJgClick();
                break;

        }
    }

    /**
     * Sends a request through the app-wide queue, passing this dialog along with it.
     */
    protected void addRequest(Request<?> request) {
        App.getInstance().addRequest(request, this);
    }

    /**
     * memberId and processId are always sent, memberId possibly as an empty string. productId,
     * productCode and prescriptionId are added only when non-empty.
     */
    public void loadProcessList() {
        Map<String, String> map = new HashMap<>();
        map.put("memberId", PrefsUtils.getString2(getContext(), "memberId", ""));
        if (!TextUtils.isEmpty(productId)) {
            map.put("productId", productId);
        }
        if (!TextUtils.isEmpty(productCode)) {
            map.put("productCode", productCode);
        }
        if (!TextUtils.isEmpty(prescriptionId)) {
            map.put("prescriptionId", prescriptionId);
        }
        map.put("processId", processId);
        Request<?> request = HttpClient.createRequest(getContext(), "https://shop.pharmacy.example/ezf-api-mobile/shopping/shopCartProcessList.html", map, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                // processData is replaced only by a code 0 response with a non-empty result, and
                // item clicks index into it.
                ProductProcessBean bean = (ProductProcessBean) data;
                if (bean.getCode() == 0) {
                    if (bean.getResult() == null || bean.getResult().size() == 0) {
                        return;
                    }
                    processData = bean;
                    processAdapter.setNewData(processData.getResult());
                }
            }

            // A failure does nothing, so the grid keeps whatever it showed before.
            @Override
            public void onFailure(String error) {

            }
        }, ProductProcessBean.class);
        addRequest(request);
    }

    /**
     * Receives taps on the btn_jg button.
     */
    public interface ProcessListener {
        void onJgClick();
    }
}
