/*
 * Shared base for the app's screens. Each instance is kept in one static list from onCreate until
 * onDestroy, so exitApplication can finish every open screen. On create and on every resume it
 * reloads the stored member id. On every resume it also reads the clipboard once and consumes a
 * prefixed, encoded payload into static AppConstant fields and the DataCache. Requests sent
 * through addRequest2 are tagged with this activity and cancelled when it is destroyed, and
 * trackBehavior builds one such request per call.
 */
package com.zalbenix.ezf.base;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;

import com.android.volley.Request;
import com.zalbenix.ezf.bean.SchemeInfo;
import com.zalbenix.ezf.constant.AppConstant;
import com.zalbenix.ezf.constant.App;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DataCache;
import com.zalbenix.ezf.util.DateUtil;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.JsonUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.view.StateView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for screens. It locks portrait, fixes the font scale, pairs the MobclickAgent calls across the
 * lifecycle, and ties requests to the activity's lifetime.
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set to this in onCreate, so subclasses can use it as a Context wherever an Activity is
     * needed.
     */
    protected Activity activity;
    /**
     * Empty until onCreate reads it, and also empty when nothing is stored under "memberId". It is
     * refreshed on each resume and sent as "_memberId" by trackBehavior.
     */
    protected String memberId = "";
    protected StateView stateView;
    /**
     * Assigned in onCreate, which runs before the first onResume, so it is set by the time
     * checkClipboard uses it.
     */
    private DataCache storage;

    /**
     * 添加网络请求
     */
    protected void addRequest2(Request<?> request) {
        // The activity is passed as the tag, which lets cancelAll(this) in onDestroy drop anything
        // still pending.
        App.getInstance().addRequest(request, this);
    }

    /**
     * Takes the same Volley Request type as addRequest2, written out in full, and forwards to it.
     */
    protected void addRequest(com.android.volley.Request<?> request) { addRequest2(request); }

    protected abstract void initView();

    /**
     * 填充数据
     */
    protected abstract void initData();

    /**
     * Static, so it is shared by every BaseActivity subclass in the process. Each instance adds
     * itself in onCreate and removes itself in onDestroy.
     */
    private static List<Activity> activities = new ArrayList<Activity>();

    @Override
    protected void onDestroy() {
        Log.d("BaseActivity", getClass().getSimpleName() + "-onDestroy");
        super.onDestroy();
        // Matches MobclickAgent.onPageStart(name) in onCreate.
        MobclickAgent.onPageEnd(getClass().getName());
        // Cancels the requests that addRequest2 tagged with this activity, so no callback arrives
        // after destruction.
        App.getInstance().cancelAll(this);
        activities.remove(this);
    }

    @Override
    protected void onResume() {
        // Read again here so that a login or logout done on another screen shows up when this one
        // comes back.
        memberId = PrefsUtils.getString(this, "memberId", "");
        Log.d("BaseActivity", getClass().getSimpleName() + "-onResume");
        super.onResume();
        checkClipboard();
        Log.d("initURLData", "base-fromMedia = " + AppConstant.USER_NAME);
        // Matches MobclickAgent.onPause(this) in onPause.
        MobclickAgent.onResume(this);
    }

    private void checkClipboard() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData cd = cmb.getPrimaryClip();
        // getPrimaryClip returns null when the clipboard holds nothing, and then nothing is done.
        if (null != cd) {
            ClipData.Item item = cd.getItemAt(0);
            if (item != null) {
                if (item.getText() != null) {
                    String text = item.getText().toString();
                    // Only non-empty text that starts with the four-character prefix "jyw:" is
                    // handled. Any other clipboard content is left alone.
                    if (!TextUtils.isEmpty(text) && text.startsWith("jyw:")) {
                        // The clipboard is cleared before decoding, so the next resume does not
                        // handle the same payload again, even if decoding below fails.
                        cmb.setPrimaryClip(ClipData.newPlainText("text", ""));
                        Log.d("initURLData", "Clipboardtext = " + text);
                        // substring(4) removes the four-character prefix and leaves only the
                        // encoded part.
                        Log.d("initURLData", "encode = " + text.substring(4));
                        try {
                            // The text is unpacked in three layers: Base64 with flag 0 (DEFAULT)
                            // to bytes, then to a String, then Uri.decode removes percent-escapes,
                            // then the result is parsed as JSON into SchemeInfo.
                            String urlDecode = new String(Base64.decode(text.substring(4), 0));
                            Log.d("initURLData", "decode = " + urlDecode);
                            String UrlUri = Uri.decode(urlDecode);
                            Log.d("initURLData", "Uridecode = " + UrlUri);
                            SchemeInfo info = (SchemeInfo) JsonUtils.fromJson(UrlUri, SchemeInfo.class);
                            // Each value is written into a static AppConstant field, which
                            // overwrites what any earlier payload set for the whole process.
                            AppConstant.USER_NAME = info.getFromMedia();
                            AppConstant.USER_PHONE = info.getEuid();
                            AppConstant.USER_AVATAR = info.getMid();
                            AppConstant.USER_NICKNAME = info.getWi_yiqifa();
                            // The current time is stamped on the object before it is cached as
                            // JSON under the key "schemeInfo".
                            info.setTime(DateUtil.getCurrentTime());
                            storage.put("schemeInfo", JsonUtils.toJson(info));
                        } catch (Exception e) {
                            Log.e("initURLData", e.getMessage());
                        }

                    }
                }

            }
        }
    }


    @Override
    protected void onPause() {
        Log.d("BaseActivity", getClass().getSimpleName() + "-onPause");
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d("BaseActivity", getClass().getSimpleName() + "-onCreate");
        super.onCreate(savedInstanceState);
        activity = this;
        storage = DataCache.get(activity);
        memberId = PrefsUtils.getString(this, "memberId", "");
        // Portrait is forced on every subclass, so layouts never have to handle landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // 将所有的Activity放入列表中管理
        activities.add(activity);
        // 字体缩放固定为标准大小
        applyFontScale();
        //友盟统计 开始分析Activity页面
        MobclickAgent.onPageStart(getClass().getName());
    }

    /**
     * Fire-and-forget: both callbacks are empty, so the response and any error are ignored.
     * "_sessionId" is AppConstant.LAUNCH_TIME. "_platform" is the platform value alone when
     * Build.MODEL is empty; otherwise it is that value, a hyphen and the model.
     */
    protected void trackBehavior(String currentUrl, String referUrl) {
        Map params = new HashMap();
        params.put("_uuid", DeviceUtils.getUuid(this));
        params.put("_memberId", memberId);
        params.put("_sessionId", AppConstant.LAUNCH_TIME);
        params.put("_currentURL", currentUrl);
        params.put("_browser", Build.VERSION.RELEASE);
        if (TextUtils.isEmpty(Build.MODEL)) {
            params.put("_platform", DeviceUtils.getPlatform(this));
        } else {
            params.put("_platform", DeviceUtils.getPlatform(this) + "-" + Build.MODEL);
        }
        addRequest2(HttpClient.createRequest(this,
                "https://tracker.example/behavior.img", params, new ResponseCallback() {

            @Override
            public void onSuccess(Object t) {

            }

            @Override
            public void onError(String object) {
            }
        }, String.class));
    }

    private void applyFontScale() {
        Configuration configuration = getResources().getConfiguration();
        // Only acts when the system font scale differs from 1.
        if (configuration.fontScale != 1) {
            configuration.fontScale = 1;
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // With the scale back at 1, scaledDensity equals density. For example, with density
            // 3.0 and a user scale of 1.3, scaledDensity would be 3.9; after this it is 3.0, so sp
            // sizes render like dp.
            metrics.scaledDensity = configuration.fontScale * metrics.density;
            getBaseContext().getResources().updateConfiguration(configuration, metrics);
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * 遍历所有Activity并finish
     */
    public void exitApplication() {
        // Calls finish on every activity still in the shared list. Each one leaves the list later,
        // in its own onDestroy.
        for (Activity activity : activities) {
            activity.finish();
        }
    }

}
