package com.zalbenix.ezf.detail;

import static com.zalbenix.ezf.AppHost.find;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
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
        return fragment(ProductDetailHeaderFragment.class);
    }

    /** A fragment (or dialog) of the screen on top; null if none. */
    <T extends Fragment> T fragment(Class<T> type) {
        return find(((FragmentActivity) host.top()).getSupportFragmentManager(), type);
    }

    /** Waits for the screen the app opens; gives its Intent and goes back to the detail screen. */
    Intent opened(Class<?> type) {
        assertTrue(host.until(() -> type.isInstance(host.top())));
        Intent intent = host.top().getIntent();
        host.top().finish();
        assertTrue(host.until(() -> host.top() instanceof ProductDetailActivity));
        return intent;
    }

    /** A view of the product page (the header fragment). */
    <T extends View> T view(int id) {
        return header().getView().findViewById(id);
    }

    String text(int id) {
        return ((TextView) host.top().findViewById(id)).getText().toString();
    }
}
