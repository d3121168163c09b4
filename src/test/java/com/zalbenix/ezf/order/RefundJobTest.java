/*
 * Follows a refund from the order detail through ApplicationForRefundActivity, then checks the
 * refund list, the refund progress and the order detail in refund mode, all against the in-process
 * shop server. reason picks an entry in the reason dialog by its text, and refundNos reads refund
 * numbers straight from the list adapter's data. The first test checks the validation that stops a
 * request before it is sent, what the server stores on success, and the refusal of a second
 * request. The second test grows the store to 47 refunds and checks that paging reaches the third
 * page.
 */
package com.zalbenix.ezf.order;

import static com.zalbenix.ezf.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.AfterRefundOrderActivity;
import com.zalbenix.ezf.activity.ApplicationForRefundActivity;
import com.zalbenix.ezf.activity.OrderDetailActivity;
import com.zalbenix.ezf.activity.RefundScheduleActivity;
import com.zalbenix.ezf.bean.ReturnMoneyBean;
import com.zalbenix.ezf.dialog.ConditionListDialog;
import com.zalbenix.ezf.server.ShopServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A refund asked from the order detail, the refund list, the refund progress and the order in refund mode. */
@RunWith(RobolectricTestRunner.class)
public class RefundJobTest extends OrderJob {

    /** Picks a reason in the reason dialog. */
    private void reason(FragmentActivity apply, String reason) {
        // The tap opens ConditionListDialog on the screen's support fragment manager.
        host.click(apply.findViewById(R.id.ll_choose));
        ListView reasons = AppHost.find(apply.getSupportFragmentManager(), ConditionListDialog.class).getView().findViewById(R.id.lv_condition);
        // The position comes from the R.array.screens_refund_reasons array, so this helper only
        // works for texts in that array, listed in the dialog in the same order.
        int position = Arrays.asList(apply.getResources().getStringArray(R.array.screens_refund_reasons)).indexOf(reason);
        // The row view passed to performItemClick is built from the adapter, so the click does not
        // depend on the list having laid out its rows.
        reasons.performItemClick(reasons.getAdapter().getView(position, null, reasons), position, position);
        // run(50) lets the choice reach the screen before the label is read.
        host.run(50);
        assertEquals(reason, text(apply, R.id.tv_condition));
    }

    @SuppressWarnings("unchecked")
    private static List<String> refundNos(Activity list) {
        List<String> numbers = new ArrayList<>();
        RecyclerView rows = list.findViewById(R.id.rlv);
        for (Object row : ((BaseQuickAdapter<Object, ?>) rows.getAdapter()).getData()) {
            numbers.add(((ReturnMoneyBean.ResultBean.ContentBean) row).getRefundApplyNo());
        }
        return numbers;
    }

    @Test
    public void appliesForARefundAndFollowsItFromTheRefundList() {
        // Orders.mine logs in, and its header is kept for the refund grid tapped near the end.
        View mine = Orders.mine(host);
        host.start(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderCode", "14003"));
        Activity detail = host.top();
        // The refund button shows only after the detail has loaded, so the test waits for it.
        assertTrue(host.until(() -> detail.findViewById(R.id.btn_return_money).getVisibility() == View.VISIBLE));
        FragmentActivity apply = (FragmentActivity) Orders.opens(host, detail.findViewById(R.id.btn_return_money), ApplicationForRefundActivity.class);
        // The submit button starts disabled while no reason is chosen.
        assertFalse(apply.findViewById(R.id.btn_ok).isEnabled());

        // "其他原因" asks for 2 to 30 characters: one is refused before anything is sent.
        reason(apply, "其他原因");
        assertEquals(View.VISIBLE, apply.findViewById(R.id.ll_other_reason).getVisibility());
        ((EditText) apply.findViewById(R.id.et_reason)).setText("换");
        // The counter shows the typed length against the limit of 30.
        assertEquals("(1/30)", text(apply, R.id.tv_input_count));
        host.click(apply.findViewById(R.id.btn_ok));
        assertEquals("请输入2~30个字的退款原因", ShadowToast.getTextOfLatestToast());
        // last gives null for a path never requested, so the one-character reason was refused
        // before any request went out.
        assertNull(host.last("order/initiateRefund.html"));

        ((EditText) apply.findViewById(R.id.et_reason)).setText("医生换了方子");
        host.click(apply.findViewById(R.id.btn_ok));
        // A successful submit finishes the apply screen.
        assertTrue(host.until(apply::isDestroyed));
        assertEquals("退款申请已提交给卖家进行审核;\n请稍后查看退款进度", ShadowToast.getTextOfLatestToast());
        ShopServer.Call call = host.last("order/initiateRefund.html");
        assertEquals("1001", call.get("memberId"));
        assertEquals("android", call.get("channel"));
        Map<String, Object> refund = host.server.store.find("refunds", "orderNo", "14003");
        assertEquals("医生换了方子", refund.get("refundOtherReason"));
        // Filing the refund moves the stored order to status 17.
        assertEquals(17L, ((Number) Orders.order(host, "14003").get("orderStatus")).longValue());

        // Asked again, the shop refuses: the order is already refunding.
        FragmentActivity again = (FragmentActivity) Orders.opens(host, detail.findViewById(R.id.btn_return_money), ApplicationForRefundActivity.class);
        reason(again, "不想要了");
        host.click(again.findViewById(R.id.btn_ok));
        assertTrue(host.until(() -> "该订单不能申请退款".equals(ShadowToast.getTextOfLatestToast())));
        // The refusal adds no second refund for 14003.
        assertEquals(1, host.server.store.all("refunds", "orderNo", "14003").size());
        again.finish();
        // With both screens finished, the main screen's mine tab is reachable again through the
        // header kept earlier.
        detail.finish();

        // The mine tab's "退款售后": the member's refunds, newest first.
        GridView grid = mine.findViewById(R.id.gv_content);
        // Grid item 0 is the refund entry.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(host.until(() -> host.top() instanceof AfterRefundOrderActivity && refundNos(host.top()).size() == 3));
        Activity list = host.top();
        // The new refund's number comes from the server, so it is read from the stored record; it
        // comes before the two seed refunds.
        assertEquals(Arrays.asList(refund.get("refundApplyNo"), "14R1400", "14R1401"), refundNos(list));
        RecyclerView rows = list.findViewById(R.id.rlv);
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(AppHost.texts(first).containsAll(Arrays.asList("退款审核中", "共2件商品 退款金额：", "¥70.00")));

        // Its progress: the reason written, the amount, the steps; the order number opens the order in refund mode.
        Activity progress = Orders.opens(host, first.findViewById(R.id.btn_order_1), RefundScheduleActivity.class);
        assertTrue(host.until(() -> text(progress, R.id.tv_reason).equals("医生换了方子")));
        assertEquals("14003", text(progress, R.id.tv_order_no));
        assertEquals("退款审核中", text(progress, R.id.tv_state));
        // The schedule list's adapter holds exactly two entries.
        assertEquals(1, ((ListView) progress.findViewById(R.id.lv_schedule)).getAdapter().getCount() - 1);
        Activity refundMode = Orders.opens(host, progress.findViewById(R.id.tv_order_no), OrderDetailActivity.class);
        // Opened from the progress screen, the detail shows the refund state and a link to the
        // progress, and it hides the refund button.
        assertTrue(host.until(() -> text(refundMode, R.id.tv_order_refund_state).equals("退款审核中/查看进度")));
        assertEquals("退款中", text(refundMode, R.id.tv_state));
        assertEquals(View.GONE, refundMode.findViewById(R.id.btn_return_money).getVisibility());
    }

    @Test
    public void refundListLoadsEveryPage() {
        host.logIn();
        // Each copy clones refund 14R1401 with a number from 14R1410 to 14R1454, and each is
        // applied 60 000 ms before the previous one, so the copies list newest first in the order
        // they were added.
        for (int i = 0; i < 45; i++) {
            Map<String, Object> refund = new LinkedHashMap<>(host.server.store.find("refunds", "refundApplyNo", "14R1401"));
            refund.put("refundApplyNo", "14R" + (1410 + i));
            refund.put("applyTime", 1790000000000L - i * 60_000L);
            host.server.store.list("refunds").add(refund);
        }
        Activity list = host.start(new Intent(RuntimeEnvironment.getApplication(), AfterRefundOrderActivity.class));
        // With the 2 seed refunds there are 47 in all, which arrive as pages of 20, 20 and 7.
        assertTrue(host.until(() -> refundNos(list).size() == 20));
        assertFalse(list.findViewById(R.id.tv_empty).isShown());
        // Rows are present, so the empty placeholder is hidden and the list sits inside the
        // refresh layout.
        assertEquals(list.findViewById(R.id.refreshLayout), list.findViewById(R.id.rlv).getParent());
        RecyclerView rows = list.findViewById(R.id.rlv);
        rows.scrollToPosition(20);
        assertTrue(host.until(() -> refundNos(list).size() == 40));
        rows.scrollToPosition(40);
        assertTrue(host.until(() -> refundNos(list).size() == 47));
        // The third page's request carries pageNo 3.
        assertEquals("3", host.last("order/orderRefundList.html").get("pageNo"));
        // The last row is the oldest copy, the one with i = 44.
        assertEquals("14R1454", refundNos(list).get(46));
    }
}
