package com.zalbenix.ezf.checkout;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.activity.OrdersConfirmationActivity;
import com.zalbenix.ezf.util.PrefsUtils;

import org.robolectric.RuntimeEnvironment;

/** Steps the checkout tests share: a seed member of the area logged in, the confirmation opened, results handed back. */
final class Checkout {

    private Checkout() {
    }

    /** Logs a seed member of the checkout range in, as the login screen stores it. */
    static void logIn(int memberId) {
        Context context = RuntimeEnvironment.getApplication();
        PrefsUtils.putString2(context, "memberId", "" + memberId);
        PrefsUtils.putString2(context, "memberKey", "key-" + memberId);
        PrefsUtils.putString2(context, "loginName", String.format("1380000%04d", memberId));
        PrefsUtils.putInt2(context, "memberRankId", 1);
        PrefsUtils.saveMemberKey(context);
    }

    /** Opens the confirmation as the cart's "提交" (isBuyNow "false") or a buy-now ("true") does, and waits for the settlement. */
    static Activity open(AppHost host, String isBuyNow) {
        Activity screen = host.start(new Intent(RuntimeEnvironment.getApplication(), OrdersConfirmationActivity.class)
                .putExtra("isBuyNow", isBuyNow));
        host.settle();
        return screen;
    }

    /** The list's header (address, products) or footer (prices, remark, coupon, patient, pictures). */
    static View part(Activity screen, boolean header) {
        ListView list = screen.findViewById(R.id.lv_order);
        int position = header ? 0 : list.getAdapter().getCount() - 1;
        return list.getAdapter().getView(position, null, list);
    }

    /** Hands the result of a screen that closed itself to the one that started it for a result. */
    static void result(AppHost host, Activity done, Activity caller, int requestCode) {
        assertTrue(host.until(() -> host.top() == caller));
        shadowOf(caller).callOnActivityResult(requestCode, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        host.settle();
    }
}
