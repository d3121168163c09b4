/*
 * Sends the trimmed feedback text to the server through HttpClient. The request is registered with
 * the base class through addRequest2. While it runs, the send button is disabled, and it is
 * enabled again on every path that leaves the screen open. The screen finishes only when the
 * server returns a success code.
 */
package com.zalbenix.ezf.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.BaseResponse;
import com.zalbenix.ezf.constant.ApiUrls;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Feedback from the settings screen: the typed text is sent to the shop server with the member id
 * (empty when logged out). Code 0 thanks the user and closes the screen; any other code shows the
 * server message.
 */
public class FeedbackActivity extends BaseActivity {

    private HeaderLayout headerLayout;
    private EditText feedbackText;
    private Button sendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up its views.
        setContentView(R.layout.activity_feedback);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        headerLayout = (HeaderLayout) findViewById(R.id.headerLayout);
        feedbackText = (EditText) findViewById(R.id.et_feedback);
        sendButton = (Button) findViewById(R.id.btn_send);
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("意见反馈");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = feedbackText.getText().toString().trim();
                // The text is trimmed first, so input of only spaces counts as empty, shows the
                // warning and sends nothing.
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.showWarning(activity, "请输入您的意见或建议");
                } else {
                    sendFeedback(content);
                }
            }
        });
    }

    /**
     * Nothing is loaded; the screen starts with an empty text box.
     */
    @Override
    protected void initData() {
    }

    private void sendFeedback(String content) {
        // Disabled so that repeated taps during a request do not send duplicates; both error paths
        // below enable it again.
        sendButton.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("memberId", PrefsUtils.getString2(activity, "memberId", ""));
        params.put("content", content);
        addRequest2(HttpClient.post(activity, ApiUrls.insertMemberFeedbackUrl, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The cast holds because BaseResponse.class is given as the parse type below.
                BaseResponse baseResponse = (BaseResponse) response;
                if (baseResponse.getCode() == 0) {
                    ToastUtil.showSuccess(activity, "感谢您的反馈");
                    // The button stays disabled here because the screen closes.
                    finish();
                } else {
                    sendButton.setEnabled(true);
                    ToastUtil.showError(activity, baseResponse.getMsg());
                }
            }

            @Override
            public void onFailure(String message) {
                sendButton.setEnabled(true);
                ToastUtil.showNetworkError(activity);
            }
        }, BaseResponse.class));
    }
}
