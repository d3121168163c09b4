/*
 * Shows a ShopCartFragment in the R.id.fl container as a standalone screen. startActivity opens it
 * from any Context, and initView adds the fragment only when the container is still empty.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.InputActivity;
import com.zalbenix.ezf.fragment.ShopCartFragment;

public class ShopCartActivity extends InputActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_cart);
        initView();
    }

    public static void startActivity(Context context) {
        Intent intent = new Intent(context, ShopCartActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // After a configuration change the fragment manager restores the fragment that was already
        // added, so adding another here would stack a second copy in the same container.
        if (getSupportFragmentManager().findFragmentById(R.id.fl) != null) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ShopCartFragment shopCartActivity = ShopCartFragment.newInstance(1);
        transaction.add(R.id.fl, shopCartActivity).show(shopCartActivity);
        transaction.commit();
    }

    @Override
    protected void initData() {

    }

    /**
     * Required by InputActivity and left empty, so this screen has no input to close.
     */
    @Override
    public void closeInput() {

    }
}
