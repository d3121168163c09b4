/*
 * Shows the member registration agreement as a web page below a header with a back button and a
 * title. initView turns on JavaScript and loads a fixed page, and a custom client keeps followed
 * links inside the same WebView. initData does nothing.
 */
package com.zalbenix.ezf.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.view.HeaderLayout;

public class MemberAgreementActivity extends BaseActivity {

    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.wv_member_agreement)
    WebView wvMemberAgreement;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_agreement);
        ButterKnife.bind(this);
        initView();
        initData();
    }


    @Override
    protected void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("示例药房会员注册协议");
        // JavaScript is turned on before loadUrl so that scripts on the page can run.
        WebSettings ws = wvMemberAgreement.getSettings();
        ws.setJavaScriptEnabled(true);
        wvMemberAgreement.loadUrl("https://app.example/appviews/registAgForWebView.html");
        wvMemberAgreement.setWebViewClient(new AgreementWebViewClient());
    }

    @Override
    protected void initData() {

    }

    private class AgreementWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
