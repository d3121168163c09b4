/*
 * Shows an about page: once the layout is inflated and its views bound, the header gets a back
 * button and title, and a WebView with JavaScript enabled loads a fixed page. A private
 * WebViewClient makes links followed from that page load in the same WebView instead of leaving
 * the screen.
 */
package com.zalbenix.ezf.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.view.HeaderLayout;

public class AboutOursActivity extends BaseActivity {
	@BindView(R.id.headerLayout)
	HeaderLayout headerLayout;
	@BindView(R.id.wv_member_agreement)
	WebView wvMemberAgreement;
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about_us);
		// Binding has to come after setContentView, because the lookups search the layout just
		// inflated; initView would otherwise touch null fields.
		ButterKnife.bind(this);
		initData();
		initView();
	}

	@Override
	protected void initView() {
		headerLayout.showLeftBackButton();
		headerLayout.showTitle("关于我们");
		wvMemberAgreement.getSettings().setJavaScriptEnabled(true);
		String resp_url = "https://web.shop.example/appviews/about.html";
		Log.e("resp_url",resp_url);
		wvMemberAgreement.loadUrl(resp_url);
		wvMemberAgreement.setWebViewClient(new UrlWebViewClient());

	}
	// Keeps link navigation inside this WebView
	private class UrlWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true tells the WebView this code handled the URL, so it is not passed on
			// elsewhere; the explicit loadUrl is what opens it.
			view.loadUrl(url);
			return true;
		}

	}
	@Override
	protected void initData() {

	}
}
