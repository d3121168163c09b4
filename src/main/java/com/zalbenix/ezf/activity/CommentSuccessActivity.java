/*
 * Shows a confirmation screen after a comment is posted and lets the user open the matching order.
 * goCommentSuccessActivity passes the order number as the orderNo extra; initView reads it back,
 * and the button hands it to OrderDetailActivity.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.view.HeaderLayout;

public class CommentSuccessActivity extends BaseActivity {


    @BindView(R.id.btn_look_order)
    Button btn_look_order;


    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;

    String orderNo = "";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_success);

        // Fields marked @BindView are filled here, so initView must run after this call.
        ButterKnife.bind(activity);

        initView();
    }

    public static void goCommentSuccessActivity(Context context, String orderNo) {
        Intent intent = new Intent(context, CommentSuccessActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("评论成功");



        // Null if the activity was started without the extra, which replaces the empty-string
        // default.
        orderNo = getIntent().getStringExtra("orderNo");

        btn_look_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDetailActivity.startActivity(activity, orderNo);
            }
        });
    }

    @Override
    protected void initData() {


    }
}
