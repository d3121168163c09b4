/*
 * Lets the user pay one order: it fetches the order's fee and payment methods, lists them, and
 * starts the method the user taps. Alipay and WeChat go through a signed request to the pay server
 * and then the vendor SDK. The other methods open a signed web page in OtherPayActivity. Alipay
 * results come back from a worker thread through the handler, WeChat success arrives as an
 * EventBus event, and failures open a dialog whose retry reuses any cached order data. The fields
 * orderId, price and memberId are shared by every request and result screen, and price is replaced
 * by the server fee once the query succeeds.
 */
package com.zalbenix.ezf.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.CommonViewHolder;
import com.zalbenix.ezf.adapter.GenericListAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.AuthResult;
import com.zalbenix.ezf.bean.PayList;
import com.zalbenix.ezf.bean.PayResult;
import com.zalbenix.ezf.bean.PaySuccessResponse;
import com.zalbenix.ezf.bean.WxPay;
import com.zalbenix.ezf.bean.WxPayResponse;
import com.zalbenix.ezf.dialog.PaymentFailedDialog;
import com.zalbenix.ezf.event.OrderListRefreshEvent;
import com.zalbenix.ezf.event.WxPaySuccessEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.SignUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.StateView;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Registered as the list's item click listener, so taps on a payment row land in onItemClick.
 */
public class PayTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Intent extra keys; ORDER_NO and PRICE are read back in initView.
     */
    public static final String ORDER_NO = "orderNo";
    public static final String PRICE = "price";
    public static final String COUNT = "count";

    /**
     * Values for Message.what in the handler; startAlipay's worker thread sends MSG_ALIPAY_RESULT.
     */
    private static final int MSG_ALIPAY_RESULT = 1;
    private static final int MSG_AUTH_RESULT = 2;

    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.lv_pay_type)
    ListView lv_pay_type;

    private IWXAPI wxApi;
    private String orderId;
    /**
     * Taken from the "type" extra with a default of 0. With 0, back navigation reopens the order
     * list; with any other value it simply closes this screen.
     */
    private int payType;
    /**
     * Response of the order query; onItemClick indexes its payment type list by row position, so
     * the rows must keep the same order as that list.
     */
    private PayList payList;
    /**
     * Starts as the PRICE extra, then is set to the server's order fee. It is sent as paymentFee
     * and shown on the result screen.
     */
    private String price;
    /**
     * Order string returned by the pay server for Alipay; kept so a retry can restart the SDK
     * without a new request.
     */
    private  String alipayOrderInfo;
    /**
     * Labels passed to the result screen, one for each SDK flow.
     */
    private final String alipayTypeName="支付宝支付";
    private final String wxPayTypeName="微信支付";

    private PayTypeAdapter paymentTypeAdapter;
    private List<PayList.ResultBean.PaymentTypeListBean> paymentTypes;

    /**
     * Last WeChat prepay data from the server, reused by the failure dialog's retry.
     */
    private WxPay wxPay;

    /**
     * Launcher with only the order number. Price stays unset until the query fills it, and payType
     * keeps its default of 0.
     */
    public static void goPayTypeActivity(Context from, String orderId) {
        Intent intent = new Intent(from, PayTypeActivity.class);
        intent.putExtra(ORDER_NO, orderId);
        from.startActivity(intent);
    }

    public static void goPayTypeActivity(Context from, String orderId, String price) {
        Intent intent = new Intent(from, PayTypeActivity.class);
        intent.putExtra(ORDER_NO, orderId);
        intent.putExtra(PRICE, price);
        from.startActivity(intent);
    }

    public static void goPayTypeActivity(Context from, String orderId, String price, int count) {
        Intent intent = new Intent(from, PayTypeActivity.class);
        intent.putExtra(ORDER_NO, orderId);
        intent.putExtra(PRICE, price);
        intent.putExtra(COUNT, count);
        from.startActivity(intent);
    }

    /**
     * The only launcher that sets the "type" extra. A nonzero value makes back close this screen
     * instead of opening the order list.
     */
    public static void goPayTypeActivity(Context from, String orderId, int payType, String price) {
        Intent intent = new Intent(from, PayTypeActivity.class);
        intent.putExtra(ORDER_NO, orderId);
        intent.putExtra("type", payType);
        intent.putExtra("price", price);
        from.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackBehavior("payment", "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_type);
        ButterKnife.bind(this);
        // initView must run before initData: it reads the order number from the intent, creates
        // stateView and attaches the adapter that the query's callback fills.
        initView();
        initData();
        // Registered so onWxPaySuccess receives WeChat success events; the matching unregister is
        // in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        stateView = StateView.inject(activity);
        stateView.showLoading();
        // The WeChat API object is created and registered once per screen. onItemClick uses it to
        // check the app before paying, and startWxPay sends the request through it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
        wxApi.registerApp("YOUR_WX_APP_ID");
        LinearLayout leftBackButton = headerLayout.getLeftBackButton();
        leftBackButton.setVisibility(View.VISIBLE);
        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(payType==0){
                    backToOrderList();
                }else{
                    activity.finish();
                }
            }
        });
        headerLayout.showTitle("支付");
        orderId = getIntent().getStringExtra(ORDER_NO);
        price=getIntent().getStringExtra(PRICE);
        payType=getIntent().getIntExtra("type",0);
        memberId = PrefsUtils.getString2(activity,"memberId","");
        // paymentTypes is still null here; the rows arrive later through setData in initData's
        // callback.
        paymentTypeAdapter=new PayTypeAdapter(activity,paymentTypes);
        lv_pay_type.setAdapter(paymentTypeAdapter);
        lv_pay_type.setOnItemClickListener(this);

    }


    @Override
    public void onBackPressed() {
        // Same rule as the header back button: with the default type 0 the user is sent to the
        // order list, otherwise the screen just closes.
        if(payType==0){
            backToOrderList();
        }else{
            activity.finish();
        }
    }

    private void backToOrderList(){
        // Opens the order list with argument 1, closes this screen and posts OrderListRefreshEvent
        // to its subscribers.
        OrderListActivity.goOrderListActivity(activity, 1);
        activity.finish();
        EventBus.getDefault().post(new OrderListRefreshEvent());
    }
    @Override
    protected void initData() {
        memberId = PrefsUtils.getString2(activity,"memberId","");
        Map<String, String> map = new HashMap<>();
        map.put("memberId", memberId);
        map.put("orderNo", orderId);
        // The member id and order number select the order; the reply gives the fee and the payment
        // methods to list.
        addRequest2(HttpClient.query(activity, "https://api.example/api-mobile/order/queryOrderPayDetail.html", map, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                payList = (PayList) response;
                // Code 0 is success. Any other code is routed to onFailure with the server's
                // message, so the user sees a toast and the empty state.
                if (payList.getCode() == 0) {
                    // The server fee, turned into a string, replaces any price passed in the
                    // intent and is what later requests sign and send.
                    price=""+payList.getResult().getOrderFee();
                    paymentTypeAdapter.setData(payList.getResult().getPaymentTypeList());
                    stateView.showContent();
                }else{
                    onFailure(payList.getMsg());
                }

            }

            @Override
            public void onFailure(String error) {
                ToastUtil.show(activity, error);
                stateView.showEmpty();
            }
        },PayList.class));
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped row's payment type number picks the flow, and types not listed here are
        // ignored. WeChat needs the app installed and its API supported, while Alipay starts at
        // once. The three web methods open only when the row's canUse is "Y"; canUse is not
        // checked for the two SDK methods.
        switch(payList.getResult().getPaymentTypeList().get(position).getPaymentTypeNo()){
            case "ezfWeixin":
                if(wxApi.isWXAppInstalled()&&wxApi.isWXAppSupportAPI()){
                    pay("ezfWeixin");
                }else{
                    Toast.makeText(activity,"抱歉!您的手机未安装微信,请选择其他支付方式!",Toast.LENGTH_SHORT).show();
                }
                break;
            case "ezfAlipayApp":
                pay("ezfAlipayApp");
                break;
            case "chcpay":
                if(payList.getResult().getPaymentTypeList().get(position).getCanUse().equals("Y")) {
                    openH5Pay("chcpay", payList.getResult().getPaymentTypeList().get(position).getH5Url());
                }
                break;
            case "pingan":
                if(payList.getResult().getPaymentTypeList().get(position).getCanUse().equals("Y")) {
                    openH5Pay("pingan", payList.getResult().getPaymentTypeList().get(position).getH5Url());
                }
                break;
            case "ehking":
                if(payList.getResult().getPaymentTypeList().get(position).getCanUse().equals("Y")) {
                    openH5Pay("ehking", payList.getResult().getPaymentTypeList().get(position).getH5Url());
                }
                break;
        }
    }

    /**
     * Signs the order fields for a web payment and opens them in OtherPayActivity. The trailing
     * constant is appended right after the payment type with no separator, so the sign covers it,
     * and it is stripped again before the fields go into the URL. The title depends on the payment
     * type; chcpay and any other value share the last title.
     */
    private void openH5Pay(String payType,String h5Url){
        String format="yyyyMMddHHmmss";
        SimpleDateFormat dateFormat=new SimpleDateFormat(format);
        String str="businessType=order&channel=android&commitTime="+dateFormat.format(new Date())+"&memberId="
                +memberId+"&orderId="+orderId+"&paymentFee="+price+"&paymentTypeNo="+payType+"YOUR_SIGN_SALT";
        String sign = SignUtils.sign(str);
        Map map=new HashMap();
         String[] arry=str.split("&");
        for(String str2:arry){
            map.put(str2.split("=", 2)[0],str2.split("=", 2)[1]);
        }
        map.put("paymentTypeNo", payType);
        map.put("sign", sign);
        String url = "https://api.example/pinganfuApp.html?"+str.replace( "YOUR_SIGN_SALT","")+"&sign="+sign;
        if(payType.equals("pingan")){
            OtherPayActivity.goOtherPayActivity(activity, url, "平安卡支付", orderId);
        }else if(payType.equals("ehking")){
            OtherPayActivity.goOtherPayActivity(activity, url, "银联支付", orderId);
        }else{
            OtherPayActivity.goOtherPayActivity(activity, url, "健保通付支付", orderId);
        }
    }


    /**
     * Null prepay data opens the failure dialog. Otherwise price is saved to preferences so that
     * onWxPaySuccess can read it back. The prepay fields are then copied into a PayReq and handed
     * to the WeChat app.
     */
    private void startWxPay(WxPay data) {
        if (data == null) {
            showPaymentFailedDialog("ezfWeixin");
        } else {
            PrefsUtils.putString2(activity, "price", price);
            PayReq request = new PayReq();
            request.appId = data.getAppid();
            request.partnerId = data.getPartnerid();
            request.prepayId = data.getPrepayid();
            request.packageValue = data.getPackageX();
            request.nonceStr = data.getNoncestr();
            request.timeStamp = data.getTimestamp();
            request.sign = data.getSign();
            wxApi.sendReq(request);
        }
    }


    /**
     * Runs PayTask.payV2 on a new thread and sends its result map to the handler as
     * MSG_ALIPAY_RESULT, so the result is processed on the main thread.
     */
    private void startAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.obj = result;
                msg.what = MSG_ALIPAY_RESULT;
                handler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    /**
     * Signs the order fields and asks the pay server to create a payment for payType. The
     * signature covers the field string plus a trailing constant, while the map sent holds only
     * the fields and the sign. Alipay replies are parsed as PaySuccessResponse and every other
     * type as WxPayResponse. The loading view stays up until either callback restores the content.
     */
    public void pay(final String payType) {
        stateView.showLoading();
        // yyyyMMddHHmmss gives a 14-digit local timestamp for commitTime.
        String format="yyyyMMddHHmmss";
        SimpleDateFormat dateFormat=new SimpleDateFormat(format);
        String str="businessType=order&channel=android&commitTime="+dateFormat.format(new Date())+"&memberId="+memberId
                +"&orderId="+orderId+"&paymentFee="+price+"&paymentTypeNo="+payType+"&pubdevice="+ DeviceUtils.getDeviceId(activity)
                +"&pubplatform=android&pubversion="+ DeviceUtils.getAppVersion(activity)+"&returnUrl=http://203.0.113.10:8085";
        String sign = SignUtils.sign(str+"YOUR_SIGN_SALT");
        Map map=new HashMap();
        // Each pair is split at its first '=' only, so a value that holds '=' stays whole; for
        // example "paymentFee=12.5" gives the key paymentFee and the value 12.5.
        String[] arry=str.split("&");
        for(String str2:arry){
            map.put(str2.split("=", 2)[0],str2.split("=", 2)[1]);
        }
        map.put("sign", sign);
        if(payType.equals("ezfAlipayApp")){
            addRequest2(HttpClient.submit(this, "https://pay.example/pay/pay.html", map, new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    stateView.showContent();
                    PaySuccessResponse resp_alipay = (PaySuccessResponse) response;
                    // Status 0 carries the order string. It is cached before the SDK starts so
                    // that a retry can reuse it. Any exception while reading it, such as missing
                    // data, opens the failure dialog.
                    if (resp_alipay.getStatus() == 0) {
                        try {
                            alipayOrderInfo=resp_alipay.getData().getOrderInfo();
                            Log.e("resp_alipay",alipayOrderInfo);
                            startAlipay(alipayOrderInfo);
                        } catch (Exception e) {
                            e.printStackTrace();
                            showPaymentFailedDialog(payType);
                        }
                    } else {
                        showPaymentFailedDialog(payType);
                    }

                }

                @Override
                public void onFailure(String error) {
                    stateView.showContent();
                    showPaymentFailedDialog(payType);
                }
            },PaySuccessResponse.class));
        }else{
            addRequest2(HttpClient.submit(this, "https://pay.example/pay/pay.html", map, new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    stateView.showContent();
                    WxPayResponse resp = (WxPayResponse) response;
                    if (resp.getStatus() == 0) {
                        // Cached before starting so a retry can resend it; startWxPay itself
                        // handles null data.
                        wxPay = resp.getData();
                        startWxPay(wxPay);
                    } else {
                        showPaymentFailedDialog(payType);
                    }
                }

                @Override
                public void onFailure(String error) {
                    stateView.showContent();
                    showPaymentFailedDialog(payType);
                }
            }, WxPayResponse.class));
        }
    }


    /**
     * 将 \\uXXXX 形式的 Unicode 转义解码为字符
     */
    public static String unescapeUnicodealipay(String string) {
        // Each escape made of a backslash, u and four hex digits is swapped for that char; for
        // example the escape with digits 0041 followed by b becomes "Ab". quoteReplacement stops a
        // decoded dollar sign or backslash from being read as a group reference. Text without
        // escapes comes back unchanged.
        StringBuffer sb = new StringBuffer();
        Pattern p = Pattern.compile("\\\\u([0-9a-fA-F]{4})"); // 16进制数字
        Matcher m = p.matcher(string);
        while (m.find()) {
            m.appendReplacement(sb, Matcher.quoteReplacement(((char) Integer.parseInt(m.group(1), 16)) + ""));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * 处理支付宝支付与授权结果
     */
   @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        // The handler is created during field initialization on the main thread, so this runs
        // there even though the Alipay result is sent from a worker thread.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_ALIPAY_RESULT: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // Success opens the result screen marked successful and closes this one.
                        PaySuccessActivity.goPaySuccessActivity(activity, alipayTypeName, price, true, orderId);
                        activity.finish();
                    } else if(resultStatus.equals("8000") || resultStatus.equals("6004")){
                        PaySuccessActivity.goPaySuccessActivity(activity, alipayTypeName, price, false, orderId);
                    }else if(resultStatus.equals("6002") || resultStatus.equals("4000")){
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                showPaymentFailedDialog("ezfAlipayApp");
                            }
                        },1000);
                    }

                    break;
                }
                case MSG_AUTH_RESULT: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        // Both branches show the auth code in the toast; only the prefix differs.
                        Toast.makeText(activity,
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(activity,
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Binds each payment type row: the icon is chosen by type number, and the text is grayed when
     * canUse is not "Y". Rows are recycled, so tv_des is hidden first and shown again only for a
     * usable pingan row.
     */
    public class PayTypeAdapter extends GenericListAdapter<PayList.ResultBean.PaymentTypeListBean> {
        public PayTypeAdapter(Context ctx, List<PayList.ResultBean.PaymentTypeListBean> mDatas) {
            super(ctx, mDatas, R.layout.item_pay_type);
        }

        @Override
        public void convert(CommonViewHolder holder, PayList.ResultBean.PaymentTypeListBean item,int position) {
            ImageView iv_pay_type = (ImageView) holder.findView(R.id.iv_pay_type);
            TextView tv_des = (TextView) holder.findView(R.id.tv_des);
            TextView tv_pay_type=(TextView) holder.findView(R.id.tv_pay_type);
            tv_des.setVisibility(View.INVISIBLE);
            holder.setText2(R.id.tv_pay_type, item.getPaymentTypeName());
            switch (item.getPaymentTypeNo()){
                case "ezfAlipayApp":
                    iv_pay_type.setImageResource(R.drawable.icon_pay_zfb);
                    break;
                case "ezfWeixin":
                    iv_pay_type.setImageResource(R.drawable.icon_pay_wx);
                    break;
                case"chcpay":
                    iv_pay_type.setImageResource(R.drawable.icon_pay_jianbaotong);
                    break;
                case"pingan":
                    if(item.getCanUse().equals("N")){
                        iv_pay_type.setImageResource(R.drawable.icon_pay_yi_gray);
                    }else{
                        iv_pay_type.setImageResource(R.drawable.icon_pay_yi);
                        tv_des.setVisibility(View.VISIBLE);
                        tv_des.setTextColor(Color.parseColor("#d17877"));
                    }
                    break;
                case"ehking":
                    iv_pay_type.setImageResource(R.drawable.icon_pay_yl);
                    break;
            }
            holder.setText2(R.id.tv_pay_type, item.getPaymentTypeName());
            // Only an exact "Y" gets dark text. This matches onItemClick, which opens the web
            // methods only for "Y".
            if(item.getCanUse().equals("Y")){
                tv_pay_type.setTextColor(Color.parseColor("#333333"));
            }else{
                tv_pay_type.setTextColor(Color.parseColor("#cccccc"));
            }
        }
    }

    /**
     * Opens the failure dialog for payType and wires its retry. On retry, Alipay restarts the SDK
     * with the cached order string if there is one, else requests a new one. Any other type is
     * treated as WeChat and either resends the cached prepay data or requests it again.
     */
    private void showPaymentFailedDialog(String payType) {
        PaymentFailedDialog dialog = new PaymentFailedDialog();
        Bundle bundle = new Bundle();
        bundle.putString("pay_type", payType);
        dialog.setArguments(bundle);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
        dialog.show(getSupportFragmentManager(), "");
        dialog.setListener(new PaymentFailedDialog.RetryListener() {
            @Override
            public void onRetry(String payType) {
                if (payType.equals("ezfAlipayApp")) {
                    if (alipayOrderInfo == null) {
                        pay(payType);
                    } else {
                        startAlipay(alipayOrderInfo);
                    }
                } else {
                    if (wxPay == null) {
                        pay(payType);
                    } else {
                        startWxPay(wxPay);
                    }
                }
            }
        });
    }


    /**
     * Runs on the main thread for a WeChat success event. The price saved by startWxPay is read
     * back and removed so that a later payment cannot pick up a stale fee. Unlike the Alipay path,
     * this screen is not finished.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWxPaySuccess(WxPaySuccessEvent event) {
        price = PrefsUtils.getString2(activity,"price","");
        PrefsUtils.remove2(activity,"price");
        PaySuccessActivity.goPaySuccessActivity(activity, wxPayTypeName, price, true, orderId);
    }

}
