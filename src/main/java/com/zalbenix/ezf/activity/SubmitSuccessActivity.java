/*
 * Confirmation screen with a back button in the header, a 温馨提示 title and an OK button; either one
 * closes the activity. initView must run after ButterKnife.bind, because it uses the bound header
 * and button.
 */
package com.zalbenix.ezf.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.view.HeaderLayout;

public class SubmitSuccessActivity extends BaseActivity {
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.btn_ok)
    Button btn_ok;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_success);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * onCreate does not call initData, and it has nothing to do here.
     */
    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("温馨提示");
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
    }
}
