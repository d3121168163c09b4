/*
 * Splash screen that checks whether the saved login has expired, waits two seconds, then opens the
 * guide pages on first launch or the home tab otherwise, and finishes itself. If it is started
 * from the launcher while the app's task already has other activities, it finishes at once so the
 * existing task is shown instead of a new splash.
 */
package com.zalbenix.ezf.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import cn.xiaoneng.uiapi.Ntalker;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.util.DateUtil;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;

public class SplashActivity extends BaseActivity {
    /**
     * Seven days in milliseconds: 7 × 24 × 60 × 60 × 1000 = 604,800,000, which fits in an int
     * before it is widened to long.
     */
    private static final long loginTimeoutMillis = 7 * 24 * 60 * 60 * 1000;//毫秒
    private boolean isFirstLaunch;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Defaults to true when the "isFirst" flag has never been stored.
        isFirstLaunch = PrefsUtils.getBoolean2(SplashActivity.this, "isFirst", true);
        if (!isTaskRoot()) {
            Intent mainIntent = getIntent();
            if (mainIntent != null) {
                String action = mainIntent.getAction();
                // Only a launcher-icon start (MAIN action plus LAUNCHER category) is dropped; any
                // other intent that reaches a non-root instance goes on to initView.
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        initView();
    }

    @Override
    protected void initView() {
        checkClipboard();
        // Sleeps on a background thread so the UI thread is not blocked, then switches back to the
        // UI thread, where starting activities and finish must run.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                    SplashActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (isFirstLaunch) {
                                GuidePageActivity.startActivity(activity);
                            } else {
                                MainTabActivity.goHomeActivity(activity, 0);
                            }
                            finish();
                        }
                    });
                } catch (Exception e) {
                    // If the sleep is interrupted, the exception is only printed and no next
                    // screen is opened.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * 验证memberKey是否过期
     */
    private void checkClipboard() {
        // Runs only when a memberKey is stored; the time compared is the one returned by
        // getMemberKey.
        if (!TextUtils.isEmpty(PrefsUtils.getString2(activity, "memberKey", ""))) {
            long lastLoginTime = PrefsUtils.getMemberKey(activity);
            Log.e("上一次登陆时间", DateUtil.formatTime(lastLoginTime));
            Log.e("本次验证时间", DateUtil.formatTime(DateUtil.getCurrentTime()));
            // Example: a last login eight days ago is more than 604,800,000 ms back, so the stored
            // login data is cleared and the user is asked to log in again. A login six days ago
            // takes the else branch, which calls saveMemberKey.
            if (DateUtil.getCurrentTime() - lastLoginTime > loginTimeoutMillis) {
                ToastUtil.showMessage(activity, "登陆超时，请重新登陆");
                // The login name is copied to loginPhone before loginName is removed, so it
                // survives the logout.
                PrefsUtils.putString2(activity, "loginPhone", PrefsUtils.getString2(activity, "loginName", ""));
                PrefsUtils.remove2(activity, "memberKey");
                PrefsUtils.remove2(activity, "memberId");
                PrefsUtils.remove2(activity, "loginName");
                PrefsUtils.remove2(activity, "memberRankId");
                PrefsUtils.remove2(activity, "settingPasswordShow");
                Ntalker.getInstance().logout();//小能客服退出
            } else {
                PrefsUtils.saveMemberKey(activity);
            }
        }
    }

    @Override
    protected void initData() {

    }
}
