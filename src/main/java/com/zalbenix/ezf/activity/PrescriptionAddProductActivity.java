/*
 * Runs a keyword search for products and lets the user add a result to the prescription whose id
 * arrives in the launching intent. Each edit of the keyword field clears the list, resets paging
 * and calls initData, which sends the URL-encoded keyword, page number and stored member id. Its
 * callback replaces the list on page 1 or appends on later pages. Scrolling to the end raises
 * pageNum until it reaches totalPages. The searchSeq counter lets only the newest search response
 * change the list or the paging state. An item's add button posts the product through addProduct
 * and broadcasts a PrescriptionChangedEvent, and btn_jg opens an Ntalker chat window.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.PrescriptionAddProductAdapter;
import com.zalbenix.ezf.base.InputActivity;
import com.zalbenix.ezf.bean.PrescriptionAddProductBean;
import com.zalbenix.ezf.bean.PrescriptionBean;
import com.zalbenix.ezf.constant.AppConstant;
import com.zalbenix.ezf.event.PrescriptionChangedEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.AdapterHelper;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HeaderLayout;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PrescriptionAddProductActivity extends InputActivity {
    @BindView(R.id.rlv_product)
    RecyclerView rlv_product;
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.et_keyWords)
    EditText et_keyWords;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    @BindView(R.id.ll_empty_pic)
    LinearLayout ll_empty_pic;
    @BindView(R.id.iv_empty)
    ImageView iv_empty;

    /**
     * Last search response applied to the list; responses that searchSeq marks as stale never
     * reach this field.
     */
    PrescriptionAddProductBean searchResult;
    PrescriptionBean prescription;
    private PrescriptionAddProductAdapter adapter;
    /**
     * 1-based page last requested for the current keyword. A keyword change resets it to 1,
     * load-more raises it, and a failed later page lowers it again.
     */
    private int pageNum = 1;

    /**
     * Page count from the newest applied response. It starts at 0, so a load-more request before
     * any response arrives ends paging at once.
     */
    private int totalPages;
    private ChatParamsBody chatParams;
    private String prescriptionId;
    /**
     * Counts search requests; only the response of the latest one is applied to the list.
     */
    private int searchSeq;

    /**
     * The id is stored under the "prescriptionId" extra, which onCreate reads back; it is then
     * sent with every add-product request.
     */
    public static void startActivity(Context context, String prescriptionId){
        Intent intent = new Intent(context,PrescriptionAddProductActivity.class);
        intent.putExtra("prescriptionId", prescriptionId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_add_product);
        ButterKnife.bind(this);
        prescriptionId = this.getIntent().getStringExtra("prescriptionId");
        initView();
    }
    @OnClick({R.id.btn_jg})
    public void onclick(View view) {
        // The chat opens with an empty start-page URL and an empty goods id; only the title comes
        // from DeviceUtils.
        openChat(DeviceUtils.getStartPageTitle(activity), "", "");
    }

    @Override
    protected void initView() {
        iv_empty.setImageResource(R.drawable.icon_found_yaocai_empty);
        iv_empty.setBackgroundColor(Color.WHITE);
        initHeader();
        et_keyWords.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change clears the old results and re-enables load-more, which may have been
                // switched off at the last page of the previous keyword. Paging then restarts at
                // page 1, so the new keyword's first page replaces the list instead of being
                // appended.
                adapter.setNewData((List) null);
                adapter.setEnableLoadMore(true);
                pageNum = 1;
                initData();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        rlv_product.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new PrescriptionAddProductAdapter(R.layout.item_prescription_add_product, null);
        rlv_product.setAdapter(adapter);
        AdapterHelper.init(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A delay of 0 runs the page check on a later pass of the main thread, not inside
                // the adapter's load-more callback. Example with totalPages 3: at pageNum 2 the
                // check 2 >= 3 fails, so page 3 is requested; on the next call 3 >= 3 ends paging
                // and disables load-more.
                rlv_product.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pageNum >= totalPages) {
                            adapter.loadMoreEnd();
                            adapter.setEnableLoadMore(false);
                        } else {
                            pageNum++;
                            initData();
                        }
                    }
                }, 0);
            }
        },rlv_product);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.btn_add_to_prescription:
                        // position indexes the adapter's own data list, whose items are ListBean.
                        // The product id and amount are turned into strings by concatenation
                        // before they are sent.
                        PrescriptionAddProductBean.ResultBean.ListBean listBean = (PrescriptionAddProductBean.ResultBean.ListBean)adapter.getData().get(position);
                        String productCode = listBean.getProductCode();
                        String productId = listBean.getProductId()+"";
                        String amount = listBean.getAmount()+"";
                        addProduct(productCode,productId,amount);
                        break;
                }
            }
        });
    }

    /**
     * 加入药方
     * @param productCode
     * @param productId
     * @param amount
     */
    private void addProduct(String productCode, String productId, String amount) {
        // The member id falls back to an empty string when none is stored in preferences.
        Map<String, String> params = new HashMap<>();
        params.put("prescriptionId", prescriptionId);
        params.put("amount", amount);
        params.put("productId", productId);
        params.put("productCode", productCode);
        params.put("memberId", PrefsUtils.getString(activity, "memberId", ""));
        addRequest(
                HttpClient.request(
                        activity,
                        "https://api.example/api-mobile/shopCartPrescription/prescriptionProduct.html",
                        params,
                        new ResponseCallback() {
                            @Override
                            public void onSuccess(Object obj) {
                                // The event is posted before the response code is checked, so
                                // listeners are told of a change on any successful HTTP response,
                                // even one with a non-zero code.
                                EventBus.getDefault().post(new PrescriptionChangedEvent());
                                prescription = (PrescriptionBean) obj;
                                if (prescription.getCode() == 0) {
                                    ToastUtil.showSuccess(activity, "加入药方成功");
                                }else {
                                    // A non-zero code reuses onFailure, so the server's message is
                                    // shown as an error toast.
                                    onFailure(prescription.getMsg());
                                }
                            }
                            @Override
                            public void onFailure(String msg) {
                                ToastUtil.showError(activity, msg);
                            }
                        },
                        PrescriptionBean.class));
    }

    @Override
    protected void initData() {
        // Pre-increment gives each call a new number, which the callbacks compare with the current
        // value. A response is dropped if another search started after it was sent. The
        // empty-keyword early return below also increments, so a response still in flight for the
        // old keyword is discarded.
        final int seq = ++searchSeq;
        Map<String, String> params = new HashMap<>();
        try {
            // The text is encoded before the emptiness check. An empty field shows the empty
            // layout without its picture and sends no request.
            String keyWords = URLEncoder.encode(et_keyWords.getText().toString(),"UTF-8");
            if (TextUtils.isEmpty(keyWords)) {
                ll_empty_pic.setVisibility(View.GONE);
                ll_empty.setVisibility(View.VISIBLE);
                return;
            } else {
                params.put("keyWords", keyWords);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("pageNum", pageNum + "");
        params.put("systemType", "3");
        params.put("memberId", PrefsUtils.getString(activity, "memberId", ""));
        addRequest(HttpClient.request(activity, "https://api.example/search-api-mobile/productSearch/searchForPrescription", params,
                new ResponseCallback() {

                    @Override
                    public void onSuccess(Object data) {
                        if (seq != searchSeq) {
                            return;
                        }
                        searchResult = (PrescriptionAddProductBean) data;
                        // totalPages is taken before the code check, so it is also updated from a
                        // response with a non-zero code.
                        totalPages = searchResult.getResult().getTotalPages();
                        if (searchResult.getCode() == 0) {
                            // A page with items hides the empty layout. A page with no items shows
                            // it together with its picture.
                            if (searchResult.getResult().getList().size() != 0) {
                                ll_empty.setVisibility(View.GONE);
                            } else {
                                ll_empty_pic.setVisibility(View.VISIBLE);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                            // Page 1 replaces the list and later pages append to it.
                            // loadMoreComplete lets the adapter ask for the next page again.
                            if (pageNum == 1) {
                                adapter.setNewData(searchResult.getResult().getList());
                                adapter.loadMoreComplete();
                            } else {
                                adapter.addData((Collection) searchResult.getResult().getList());
                                adapter.loadMoreComplete();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (seq != searchSeq) {
                            return;
                        }
                        // This undoes the load-more increment, so the next attempt requests the
                        // same page again; page 1 never goes below 1.
                        if (pageNum > 1) {
                            pageNum--;
                        }
                        // loadMoreFail is called whatever the page, so the adapter's load-more
                        // footer shows its failed state.
                        adapter.loadMoreFail();
                        ToastUtil.showError(activity, msg);
                    }
                }, PrescriptionAddProductBean.class));
    }
    private void initHeader() {
        headerLayout.showTitle("搜索药材");
        headerLayout.showLeftBackButton();
    }

    /**
     * The closeInput hook from InputActivity is overridden with no action.
     */
    @Override
    public void closeInput() {

    }
    /**
     * 在线客服接口
     *
     * @param visittitle 聊天起始页标题
     * @param visitUrl 聊天起始页URL地址
     */
    private void openChat(String visittitle, String visitUrl, String goods_id) {
        // A new ChatParamsBody is built on every call, and the itemparams fields are filled from
        // the arguments and fixed values.
        chatParams = new ChatParamsBody();
        chatParams.startPageTitle = visittitle;
        chatParams.startPageUrl = visitUrl;
        chatParams.erpParam = "";
        chatParams.itemparams.clientgoodsinfo_type = 1;
        chatParams.itemparams.clicktoshow_type = 1;
        chatParams.itemparams.itemparam = "";
        chatParams.itemparams.appgoodsinfo_type = 1;
        chatParams.itemparams.goods_id = goods_id;

        int startChatRet = Ntalker.getInstance().startChat(activity, AppConstant.PRE_SALE_SERVICE_ID,
                AppConstant.PRE_SALE_SERVICE_NAME, null, null,
                chatParams);
        // startChat returns 0 on success; any other value is logged as an error code. Both
        // outcomes are logged at error level.
        if ((startChatRet == 0)) {
            Log.e("startChat", "打开聊窗成功");
        } else {
            Log.e("startChat", "打开聊窗失败，错误码:" + startChatRet);
        }
    }
}
