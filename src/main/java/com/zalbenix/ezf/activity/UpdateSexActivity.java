/*
 * Lets the member choose a sex and returns the choice to the caller. goUpdateSexActivity starts
 * the screen for a result with request code 2 and the current value. initView loads memberId and
 * memberKey from preferences and ticks the girl checkbox for "F" and the boy checkbox otherwise.
 * Tapping a row posts "M" or "F" at once through updateSex, with no confirm step. On code 0 the
 * checkboxes are updated, RESULT_OK is set with the value under "sex", and the screen finishes.
 */
package com.zalbenix.ezf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.BaseResponse;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改性别
 */
public class UpdateSexActivity extends BaseActivity {
    @BindView(R.id.iv_boy)
    ImageView iv_boy;
    @BindView(R.id.iv_girl)
    ImageView iv_girl;
    @BindView(R.id.ll_girl)
    LinearLayout ll_girl;
    @BindView(R.id.ll_boy)
    LinearLayout ll_boy;
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;

    /**
     * sex is the value passed in and only sets the checkbox state when the screen opens.
     */
    private String sex,memberKey;

    public static void goUpdateSexActivity(Activity activity, String sex) {
        Intent intent = new Intent(activity, UpdateSexActivity.class);
        intent.putExtra("sex", sex);
        activity.startActivityForResult(intent, 2);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_sex);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        sex = getIntent().getStringExtra("sex");
        memberId = PrefsUtils.getString2(activity,"memberId","");
        memberKey = PrefsUtils.getString2(activity,"memberKey","");

        headerLayout.showLeftBackButton();
        headerLayout.showTitle("修改性别");
        // Any value other than "F", including null or empty, shows the boy row as selected; for
        // example "M" or "" both tick iv_boy.
        if (!TextUtils.isEmpty(sex) && sex.equals("F")) {//女
            iv_girl.setImageResource(R.drawable.icon_checkbox_select);
            iv_boy.setImageResource(R.drawable.icon_checkbox_unselect);
        } else {
            iv_girl.setImageResource(R.drawable.icon_checkbox_unselect);
            iv_boy.setImageResource(R.drawable.icon_checkbox_select);
        }
    }

    @OnClick({R.id.ll_girl,R.id.ll_boy})
    public void onClick(View v) {
        // Tapping the row that is already selected still sends a request, because there is no
        // check against the current value.
        switch (v.getId()) {
            case R.id.ll_boy:
                updateSex("M");
                break;
            case R.id.ll_girl:
                updateSex("F");
                break;
        }
    }

    private void updateSex(final String newSex) {
        //提交
        Map<String, String> params = new HashMap<>();
        params.put("sex", newSex);
        params.put("memberId", memberId);
        params.put("memberKey", memberKey);
        addRequest2(HttpClient.post(activity,"https://appsoa.store.example/mall-api-mobile/member/update-member-msg.updateMemberMsg.html",params,new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                BaseResponse baseResponse = (BaseResponse) response;
                if(baseResponse.getCode() == 0){
                    // newSex comes from onClick as "M" or "F", and the checkboxes change only
                    // after the server accepts it.
                    if (!TextUtils.isEmpty(newSex) && newSex.equals("F")) {//女
                        iv_girl.setImageResource(R.drawable.icon_checkbox_select);
                        iv_boy.setImageResource(R.drawable.icon_checkbox_unselect);
                    } else {
                        iv_girl.setImageResource(R.drawable.icon_checkbox_unselect);
                        iv_boy.setImageResource(R.drawable.icon_checkbox_select);
                    }
                    // The caller receives the new value under "sex" in its result for request code
                    // 2.
                    Intent intent = new Intent();
                    intent.putExtra("sex",newSex);
                    activity.setResult(RESULT_OK,intent);
                    activity.finish();
                } else {
                    // On a non-zero code the checkboxes keep their old state and the screen stays
                    // open.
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
