/*
 * Lets the member edit their nickname and returns the new name to the caller.
 * goUpdateNickNameActivity starts the screen for a result with request code 1 and the current
 * name. initView fills the field, loads memberId and memberKey from preferences and wires the
 * header's confirm button to submitNickName. submitNickName checks the text locally, posts it with
 * the member credentials, and on response code 0 sets RESULT_OK with the name under "nickName" and
 * finishes. Validation messages appear in an UpdateNickNameDialog through showTip; server and
 * network errors appear as toasts.
 */
package com.zalbenix.ezf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.BaseResponse;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.dialog.UpdateNickNameDialog;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改昵称
 */
public class UpdateNickNameActivity extends BaseActivity {
    @BindView(R.id.et_nick_name)
    EditText et_nick_name;
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;

    /**
     * initialNickName is the name passed in; it fills the field and is used to reject an unchanged
     * submission.
     */
    private String initialNickName,memberKey;

    public static void goUpdateNickNameActivity(Activity activity, String nickName) {
        Intent intent = new Intent(activity, UpdateNickNameActivity.class);
        intent.putExtra("nickName", nickName);
        activity.startActivityForResult(intent,1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_nick_name);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initView() {
        initialNickName = getIntent().getStringExtra("nickName");
        // memberId is not declared in this class; it and memberKey are sent with every update
        // request.
        memberId = PrefsUtils.getString2(activity,"memberId","");
        memberKey = PrefsUtils.getString2(activity,"memberKey","");
        if (!TextUtils.isEmpty(initialNickName)) {
            et_nick_name.setText(initialNickName);
            // Puts the cursor after the last character of the filled-in name.
            et_nick_name.setSelection(initialNickName.length());
        }
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("修改昵称");

        headerLayout.showRightTextButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // submitNickName validates the entered text and submits it.
                submitNickName();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * The checks run in order: empty text, then the format check in
     * PriceFormatter.isValidNickname, then equality with the original name. The first one that
     * fails shows a tip, and no request is sent.
     */
    private void submitNickName() {
        final String content = et_nick_name.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showTip("请输入4-20个字符作为昵称");
        } else if(!PriceFormatter.isValidNickname(content)){
            showTip("昵称格式不正确");
        } else if(content.equals(initialNickName)){
            showTip("新的昵称不能和之前的相同");
        }
        else {
            //提交
            Map<String, String> params = new HashMap<>();
            // The new name is sent under the key "realName".
            params.put("realName", content);
            params.put("memberId", memberId);
            params.put("memberKey", memberKey);
            addRequest2(HttpClient.post(activity,"https://appsoa.store.example/mall-api-mobile/member/update-member-msg.updateMemberMsg.html",params,new ResponseCallback() {
                @Override
                public void onSuccess(Object response) {
                    BaseResponse baseResponse = (BaseResponse) response;
                    // Only code 0 returns a result and closes the screen; any other code toasts
                    // the server message and keeps the screen open for another try.
                    if(baseResponse.getCode() == 0){
                        Intent intent = new Intent();
                        intent.putExtra("nickName",content);
                        activity.setResult(RESULT_OK,intent);
                        activity.finish();
                    } else {
                        ToastUtil.showToast(activity, baseResponse.getMsg());
                    }
                }

                @Override
                public void onError(String error) {
                    ToastUtil.showNetworkError(activity);
                }
            },BaseResponse.class));
        }
    }

    /**
     * Each call builds a new dialog, passes the message as its "title" argument and shows it with
     * an empty tag.
     */
    private void showTip(final String content){
        UpdateNickNameDialog dialog = new UpdateNickNameDialog();
        Bundle args = new Bundle();
        args.putString("title", content);
        dialog.setArguments(args);
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
        dialog.show(getSupportFragmentManager(),"");
    }

}
