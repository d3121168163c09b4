/*
 * Lets the user edit a free-text order note and hands it back to the calling activity as a result.
 * goOrderCommentActivity starts the screen for a result with the current note in the ORDER_COMMENT
 * extra. initView fills the editor from that extra and keeps a character counter in step with
 * edits. The OK button sends the text back under the same key and closes the screen.
 */
package com.zalbenix.ezf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.view.HeaderLayout;

public class OrderCommentActivity extends BaseActivity {
    /**
     * Intent extra key used both for the incoming note and for the returned result.
     */
    public static final String ORDER_COMMENT = "orderComment";

    private String comment;

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.tv_input_count)
    TextView tv_input_count;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_comment);
        // Binding must happen before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();
    }





    @Override
    public void onResume() {
        super.onResume();
        // Calls the base class's tracking hook with the key orderNotes and an empty second
        // argument each time the screen returns to the foreground.
        trackBehavior("orderNotes","");

    }

    public static void goOrderCommentActivity(Activity activity,String comment){
        Intent intent = new Intent(activity,OrderCommentActivity.class);
        intent.putExtra(ORDER_COMMENT,comment);
        // Request code 2 is what the caller's onActivityResult receives for this screen's result.
        activity.startActivityForResult(intent,2);
    }

    @Override
    protected void initView() {
        headerLayout.showTitle("订单备注");
        headerLayout.showLeftBackButton();
        comment=getIntent().getStringExtra(ORDER_COMMENT);
        // For a null or empty note, the editor and the counter keep their layout defaults.
        if(!TextUtils.isEmpty(comment)){
            et_content.setText(comment);
            tv_input_count.setText(et_content.length()+"/50字");
        }
        et_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int length=s.length();
                // The counter shows the current length over 50; for example, a 12-character note
                // gives 12/50字.
                tv_input_count.setText(s.length()+"/50字");

            }
        });

    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.btn_ok)
    public void onClick(View view){
        // The text is sent even when it is empty, so the caller receives RESULT_OK with an empty
        // string rather than a cancel.
        String s=et_content.getText().toString();
        Intent intent=new Intent();
        intent.putExtra(ORDER_COMMENT,s);
        setResult(RESULT_OK,intent);
        finish();
    }
}
