package com.zalbenix.ezf.checkout;

import static com.zalbenix.ezf.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.MainTabActivity;
import com.zalbenix.ezf.activity.OrderDetailActivity;
import com.zalbenix.ezf.activity.OrderListActivity;
import com.zalbenix.ezf.activity.OtherPayActivity;
import com.zalbenix.ezf.activity.PaySuccessActivity;
import com.zalbenix.ezf.activity.PayTypeActivity;
import com.zalbenix.ezf.dialog.PaymentFailedDialog;
import com.zalbenix.ezf.http.HttpClient;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The payment screen and its methods, and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest {

    private AppHost host;
    private Map<String, Object> order;

    @Before
    public void setUp() throws IOException {
        host = new AppHost();
        // An order of the seed member 1301 as the confirmation submits it (95.00 to pay).
        Checkout.logIn(1301);
        Activity confirmation = Checkout.open(host, "false");
        host.click(confirmation.findViewById(R.id.btn_submit));
        assertTrue(host.until(() -> host.top() instanceof PayTypeActivity));
        host.settle();
        order = host.server.store.all("orders", "memberId", 1301).get(0);
    }

    @After
    public void tearDown() {
        PayTask.setAnswer("4000");
        host.close();
    }

    private View row(Activity pay, int position) {
        ListView list = pay.findViewById(R.id.lv_pay_type);
        return list.getChildAt(position);
    }

    private static PaymentFailedDialog failedDialog(Activity pay) {
        return (PaymentFailedDialog) ((FragmentActivity) pay).getSupportFragmentManager().findFragmentByTag("");
    }

    private void tap(Activity pay, int position) {
        ListView list = pay.findViewById(R.id.lv_pay_type);
        assertTrue(list.performItemClick(row(pay, position), position, 0));
        host.settle();
    }

    @Test
    public void alipayUnpaidShowsFailureOrPendingAndOnlyATestsPaidAnswerPaysTheOrder() {
        Activity pay = host.top();
        assertEquals(order.get("orderNo"), host.last("order/queryOrderPayDetail.html").get("orderNo"));
        assertEquals(Arrays.asList("支付", "支付宝支付", "微信支付", "平安卡支付", "银联支付"), AppHost.texts(pay));
        // The bank card method serves orders of 500 or more only: greyed.
        assertEquals(Color.parseColor("#cccccc"), ((TextView) row(pay, 3).findViewById(R.id.tv_pay_type)).getCurrentTextColor());

        // WeChat is not installed: refused with its toast, nothing asked of the server.
        tap(pay, 1);
        assertEquals("抱歉!您的手机未安装微信,请选择其他支付方式!", ShadowToast.getTextOfLatestToast());
        assertNull(host.last("pay/pay.html"));

        // Alipay answers unpaid: the failure dialog; its retry asks Alipay again, unpaid again.
        tap(pay, 0);
        assertEquals("ezfAlipayApp", host.last("pay/pay.html").get("paymentTypeNo"));
        assertEquals("95.0", host.last("pay/pay.html").get("paymentFee"));
        assertTrue(host.until(() -> failedDialog(pay) != null));
        PaymentFailedDialog failed = failedDialog(pay);
        assertEquals("支付宝支付失败!", text(failed.getView(), R.id.tv_pay_type));
        host.click(failed.getView().findViewById(R.id.btn_ok));
        assertTrue(host.until(() -> failedDialog(pay) != null && failedDialog(pay) != failed));
        assertEquals(16, order.get("orderStatus"));
        assertEquals("N", order.get("isPay"));

        // Alipay still processing (8000): the result screen with the pending text; the order stays unpaid.
        PayTask.setAnswer("8000");
        tap(pay, 0);
        assertTrue(host.until(() -> host.top() instanceof PaySuccessActivity));
        assertEquals("该订单已提交支付 ,网络有延迟请稍后查看支付结果", text(host.top(), R.id.tv_pay_state));
        assertEquals("N", order.get("isPay"));
        host.top().finish();
        assertTrue(host.until(() -> host.top() == pay));

        // Paid, as only a test may make the stand-in answer: Alipay tells the shop, the order is paid.
        PayTask.setAnswer("9000");
        tap(pay, 0);
        assertTrue(host.until(() -> host.top() instanceof PaySuccessActivity));
        Activity result = host.top();
        assertEquals(77, order.get("orderStatus"));
        assertEquals("Y", order.get("isPay"));
        assertTrue(pay.isFinishing());
        assertEquals("支付成功", text(result, R.id.tv_pay_state));
        assertEquals("支付宝支付", text(result, R.id.tv_pay_type));
        assertEquals("￥95.0", text(result, R.id.tv_order_money));

        // The result screen opens the paid order, and goes home.
        host.click(result.findViewById(R.id.btn_view_order));
        assertTrue(host.until(() -> host.top() instanceof OrderDetailActivity));
        assertEquals(order.get("orderNo"), host.top().getIntent().getStringExtra("orderCode"));
        host.top().finish();
        assertTrue(host.until(() -> host.top() == result));
        host.click(result.findViewById(R.id.btn_home));
        assertTrue(host.until(() -> host.top() instanceof MainTabActivity));
    }

    @Test
    public void bankCardPageAndItsStatusLeadToTheResultAndLeavingOpensUnpaidOrders() throws IOException {
        Activity pay = host.top();
        // A method the order's fee does not reach (银联, 500 minimum) opens nothing.
        tap(pay, 3);
        assertTrue(host.top() == pay);

        tap(pay, 2);
        assertTrue(host.until(() -> host.top() instanceof OtherPayActivity));
        Activity page = host.top();
        assertEquals("平安卡支付", AppHost.texts(page).get(0));
        android.webkit.WebView web = page.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith("https://api.example/pinganfuApp.html?businessType=order&channel=android&commitTime="));
        assertTrue(url, url.contains("&memberId=1301&orderId=" + order.get("orderNo") + "&paymentFee=95.0&paymentTypeNo=pingan&sign="));

        // The bank's page (fetched from the replacement as the web view would) leads back to the app
        // through its "objc" link; no bank pays here, so the order status says unpaid.
        String html;
        try (InputStream in = new URL(HttpClient.serverUrl(url)).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        Matcher link = Pattern.compile("href=\"(objc://[^\"]+)\"").matcher(html);
        assertTrue(html, link.find());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1)));
        assertTrue(host.until(() -> host.top() instanceof PaySuccessActivity));
        Activity result = host.top();
        assertEquals(order.get("orderNo"), host.last("order/order-status").get("orderNo"));
        assertEquals("该订单已提交支付 ,网络有延迟请稍后查看支付结果", text(result, R.id.tv_pay_state));
        assertEquals("平安卡支付", text(result, R.id.tv_pay_type));
        assertEquals("￥95.0", text(result, R.id.tv_order_money));
        assertEquals("N", order.get("isPay"));
        // Unpaid: "view order" opens the order list.
        host.click(result.findViewById(R.id.btn_view_order));
        assertTrue(host.until(() -> host.top() instanceof OrderListActivity));
        host.top().finish();
        result.finish();
        page.finish();
        assertTrue(host.until(() -> host.top() == pay));

        // Leaving the payment screen opens the unpaid orders.
        pay.onBackPressed();
        assertTrue(host.until(() -> host.top() instanceof OrderListActivity));
        assertEquals(1, host.top().getIntent().getIntExtra("type", -1));
        assertTrue(pay.isFinishing());
    }
}
