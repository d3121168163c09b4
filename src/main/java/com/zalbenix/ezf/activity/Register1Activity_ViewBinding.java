/*
 * Connects Register1Activity to its layout. The constructor looks up each required view by id and
 * stores it in the matching field of target, failing if a view is missing or has the wrong type.
 * The send-code button also gets a click listener that forwards to target.onClick. unbind reverses
 * this by nulling the fields and detaching the listener, and it works only once.
 */
package com.zalbenix.ezf.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.view.HeaderLayout;

public class Register1Activity_ViewBinding<T extends Register1Activity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null as a sign that it has already
     * run.
     */
    protected T target;

    /**
     * Kept so unbind can still remove the click listener after the target's button field has been
     * cleared.
     */
    private View sendAuthCodeView;

    @UiThread
    public Register1Activity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        target.headerLayout = Utils.findRequiredViewAsType(source, R.id.headerLayout, "field 'headerLayout'", HeaderLayout.class);
        target.et_login_auth_code = Utils.findRequiredViewAsType(source, R.id.et_login_auth_code, "field 'et_login_auth_code'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_send_auth_code, "field 'btn_send_auth_code' and method 'onClick'");
        target.btn_send_auth_code = Utils.castView(view, R.id.bt_send_auth_code, "field 'btn_send_auth_code'", Button.class);
        sendAuthCodeView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding them to
        // onClick, which adds to the button disabling that onClick already does.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.rl_login_auth_code = Utils.findRequiredViewAsType(source, R.id.rl_login_auth_code, "field 'rl_login_auth_code'", RelativeLayout.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", ScrollView.class);
        target.tv_error = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tv_error'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call throws instead of quietly doing nothing, because target was set to null on
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.headerLayout = null;
        target.et_login_auth_code = null;
        target.btn_send_auth_code = null;
        target.rl_login_auth_code = null;
        target.ll_main = null;
        target.tv_error = null;

        sendAuthCodeView.setOnClickListener(null);
        sendAuthCodeView = null;

        this.target = null;
    }
}
