package com.zalbenix.ezf.detail;

import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.zalbenix.ezf.AppHost;
import com.zalbenix.ezf.activity.ProductDetailActivity;
import com.zalbenix.ezf.fragment.ProductDetailHeaderFragment;

import org.robolectric.RuntimeEnvironment;

/** The product detail screen as the tests see it: opened with its callers' Intent, its fragments and views. */
class DetailScreen {

    final AppHost host;

    DetailScreen(AppHost host) {
        this.host = host;
    }

    /** Opens the detail screen with the Intent its callers build, and waits for its product page. */
    ProductDetailActivity open(String productId, String productCode) {
        Intent[] fired = new Intent[1];
        ProductDetailActivity.startActivity(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                fired[0] = intent;
            }
        }, productId, productCode);
        host.start(fired[0]);
        return shown();
    }

    /** The detail screen on top, once its product page has come and its requests have answered. */
    ProductDetailActivity shown() {
        assertTrue(host.until(() -> host.top() instanceof ProductDetailActivity && header() != null && header().getView() != null));
        host.settle();
        return (ProductDetailActivity) host.top();
    }

    ProductDetailHeaderFragment header() {
        return find(((FragmentActivity) host.top()).getSupportFragmentManager(), ProductDetailHeaderFragment.class);
    }

    /** A view of the product page (the header fragment). */
    <T extends View> T view(int id) {
        return header().getView().findViewById(id);
    }

    String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }

    static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }
}
