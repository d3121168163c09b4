/*
 * Lets a member redeem a coupon activation code. The screen binds its views and shows the keyboard
 * for the code field after a delay. The activate button is enabled only while the field has text,
 * and a click posts the code together with the stored member id. A success response slides up a
 * confirmation panel whose highlighted word opens the coupon list. The back key and the header
 * back arrow both go to that list and close this screen.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.BaseResponse;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.KeyboardUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

public class ActivateDiscountActivity extends BaseActivity {
    @BindView(R.id.ll_activate_success)
    LinearLayout ll_activate_success;
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.ll_activate)
    LinearLayout ll_activate;
    @BindView(R.id.et_activation_code)
    EditText et_activation_code;
    @BindView(R.id.btn_activate)
    Button btn_activate;
    @BindView(R.id.tv_success)
    TextView tv_success;

    /**
     * Created while the activity's fields are initialised on the main thread, so it posts to the
     * main looper; it is used only to delay the keyboard.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activate_discount);
        ButterKnife.bind(this);
        initView();
    }

    public static void goActivateDiscountActivity(Context context) {
        Intent intent = new Intent(context, ActivateDiscountActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, not only on first creation, so every return to this screen records
        // the visit again.
        trackBehavior("activeCoupon", "");
    }


    @Override
    protected void initView() {
        headerLayout.getLeftBackButton().setVisibility(View.VISIBLE);

        headerLayout.getLeftBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyDiscountActivity.goMyDiscountActivity(activity);
                // The header arrow reopens the coupon list before finishing, matching
                // onBackPressed, rather than just popping the stack.
                activity.finish();
            }
        });
        headerLayout.showTitle("激活优惠劵");
        // Read once here and sent with every activation request; it is an empty string when
        // nothing is stored.
        memberId = PrefsUtils.getString2(activity, "memberId", "");

        // The keyboard request is deferred by 500 ms instead of being made at once during
        // onCreate, before the field is on screen.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardUtils.showSoftInputForView(activity, et_activation_code);
            }
        }, 500);


        String receivedStr = "激活成功，已添加到未使用优惠劵列表";
        // This plain text is replaced a few lines below by the span-styled version.
        tv_success.setText(receivedStr);

        SpannableStringBuilder builder = new SpannableStringBuilder(receivedStr);
        String spannableString = "未使用";
        // The word is inside the constant message, so indexOf finds it; end is exclusive, e.g.
        // start 9 plus length 3 gives end 12.
        int start = receivedStr.indexOf(spannableString);
        int end = start + spannableString.length();

        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                openDiscountListAndFinish();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // After super applies the default link styling, the colour is overridden and the
                // underline removed.
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#2797DC"));
                ds.setUnderlineText(false);
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from joining the clickable
        // range.
        builder.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

//配置给TextView
        tv_success.setMovementMethod(LinkMovementMethod.getInstance());
        // The span receives taps only because LinkMovementMethod was set on the TextView just
        // above.
        tv_success.setText(builder);


        et_activation_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An empty field greys out and disables the button, and any character enables it;
                // whitespace-only text still enables it, and activateCoupon then rejects it after
                // trimming.
                if (TextUtils.isEmpty(s.toString())) {
                    btn_activate.setBackgroundResource(R.drawable.jy_btn_disabled);
                    btn_activate.setTextColor(Color.parseColor("#bcbdbd"));
                    btn_activate.setEnabled(false);
                } else {
                    btn_activate.setBackgroundResource(R.drawable.jy_btn);
                    btn_activate.setTextColor(Color.WHITE);
                    btn_activate.setEnabled(true);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * Shared by the back key and the success link, so both leave the screen the same way.
     */
    private void openDiscountListAndFinish() {
        MyDiscountActivity.goMyDiscountActivity(activity);
        finish();
    }

    @OnClick(R.id.btn_activate)
    public void onClick(View view) {
        //激活劵
        activateCoupon();
    }

    @Override
    protected void initData() {

    }

    private void activateCoupon() {
        // Trimmed so surrounding spaces are neither sent nor counted as content.
        String code = et_activation_code.getText().toString().trim();

        if (TextUtils.isEmpty(code)) {
            Toast.makeText(activity, "激活码不能为空", Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("activationCode", code);
        paramsMap.put("pubplatform", "android");
        paramsMap.put("memberId", memberId);

        // The response is parsed into BaseResponse, which onSuccess casts back.
        addRequest2(HttpClient.request(activity, "https://api.shop.example/mall-api-mobile/product/coupon/couponActivation", paramsMap, new ResponseCallback() {
            @Override
            public void onSuccess(Object obj) {
                BaseResponse response = (BaseResponse) obj;
                // Code 0 means the code was activated: the keyboard is hidden and the success
                // panel revealed. Any other code shows the server's message instead.
                if (response.getCode() == 0) {
                    KeyboardUtils.hideSoftInput(activity);
                    ll_activate_success.setVisibility(View.VISIBLE);
                    // The panel starts 500 px below its final place and slides up into it over
                    // 1000 ms.
                    TranslateAnimation animation = new TranslateAnimation(0, 0, 500, 0);//平移
                    ll_activate_success.setAnimation(animation);
                    animation.setDuration(1000);
                    animation.start();

                } else {
                    Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String reason) {
                // The reason is ignored; a generic request-error toast is shown.
                ToastUtil.showRequestError(activity);
            }
        }, BaseResponse.class));
    }

    @Override
    public void onBackPressed() {
        // Back never simply pops this screen; it opens the coupon list and then finishes.
        openDiscountListAndFinish();
    }
}
