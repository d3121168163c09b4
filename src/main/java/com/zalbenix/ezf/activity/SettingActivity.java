/*
 * Runs the account settings screen. It shows the masked login name, the image cache size, the app
 * version and the auto-update switch, and routes each row tap to another screen; the account rows
 * open the login screen when no memberId is stored. The version check compares the installed
 * versionName with the server's lastVersion. On a mismatch it stores versionResult, downloadUrl
 * and updateForced, which showUpdateDialog and update then read. Logout clears the stored session
 * keys, posts events to other subscribers and logs out of Ntalker. The EventBus registration made
 * in onCreate is undone in onDestroy.
 */
package com.zalbenix.ezf.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.ResultBean;
import com.zalbenix.ezf.bean.VersionCheckResponse;
import com.zalbenix.ezf.dialog.CheckVersionDialog;
import com.zalbenix.ezf.dialog.LoginExitDialog;
import com.zalbenix.ezf.event.ActivityFinishEvent;
import com.zalbenix.ezf.event.HistoryClearedEvent;
import com.zalbenix.ezf.event.HideOrderCountEvent;
import com.zalbenix.ezf.event.LoginEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.GlideCacheManager;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.SwitchImageView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.HashMap;
import java.util.Map;

import me.shenfan.updateapp.UpdateService;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.button) Button button;
    /**
     * Replaced by a new dialog on each tap of the logout button; LogoutListener dismisses
     * whichever instance is current.
     */
    private LoginExitDialog logoutDialog;

    @BindView(R.id.tv_setting_cache) TextView tvSettingCache;
    @BindView(R.id.siv_setting_update) SwitchImageView sivSettingUpdate;
    @BindView(R.id.headerLayout) HeaderLayout headerLayout;
    @BindView(R.id.tv_phone) TextView tv_phone;
    @BindView(R.id.tv_version) TextView tv_version;
    private String loginName;
    private String pendingText;
    private ProgressDialog progressDialog;
    private VersionCheckResponse versionResponse;
    public static final int SHOW_UPDATE_DIALOG = 1;
    public static final int ERROR = 2;
    public static final String TAG = "SettingActivity";
    private CheckVersionDialog checkVersionDialog;
    private String downloadUrl;
    private ResultBean versionResult;
    /**
     * Filled from GlideCacheManager in initData; if that throws it keeps its previous value, which
     * is null on the first load. The clear-cache toast reuses this text.
     */
    private String cacheSize = null;
    /**
     * Read from prefs in initData; an empty string means no one is logged in, and it is passed on
     * to ChangePasswordActivity.
     */
    private String memberId7 = "";
    /**
     * Set in checkVersion just before showUpdateDialog and passed to the dialog as "updateState".
     */
    private boolean updateForced = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myself_setting);
        ButterKnife.bind(this);
        // Registers the @Subscribe methods for LoginEvent and ActivityFinishEvent; onDestroy
        // unregisters them.
        EventBus.getDefault().register(this);
        // initData and initView both touch bound views, so they must run after ButterKnife.bind.
        initData();
        initView();


    }
    //onResume是可见时调用的方法

    @Override
    protected void onResume() {
        super.onResume();

        // Reread on every resume, so a login or phone change made on another screen shows up when
        // the user comes back.
        loginName = PrefsUtils.getString2(this, "loginName", "");

        // An 11-character name keeps its first three and last four characters, e.g. "12345678901"
        // becomes "123****8901"; any other length is shown as stored.
        if(loginName.length() == 11){
            String maskedName = loginName.substring(0,3)+"****"+loginName.substring(7,loginName.length());
            tv_phone.setText(maskedName);
        }else{
            tv_phone.setText(loginName);
        }



        // Reports this screen to BaseActivity's tracking under the page key "set".
        trackBehavior("set","");

    }

    @Override
    protected void initView() {

        headerLayout.showLeftBackButton();
        headerLayout.showTitle("设置");

    }


    @Override
    protected void initData() {
        // The logout button shows only with a stored memberId; INVISIBLE still keeps its space in
        // the layout.
        memberId7 = PrefsUtils.getString2(this, "memberId", "");
        if (!memberId7.equals("")) {
            button.setVisibility(View.VISIBLE);
        }else {
            button.setVisibility(View.INVISIBLE);

        }
        //初始化设置清除按钮的状态,默认写上文件大小
        sivSettingUpdate.setSwitchStatus(PrefsUtils.getBoolean2(getApplicationContext(), "update", true));
        try {
            cacheSize = GlideCacheManager.getInstance().getCacheSize(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvSettingCache.setText(cacheSize);
       // The installed versionName gets a "V" prefix, e.g. "1.2.0" shows as "V1.2.0".
       tv_version.setText("V"+DeviceUtils.getVersionName(activity));
    }

    @Subscribe
    public void onEvent(LoginEvent loginEvent) {

        // A login made elsewhere reruns initData, which refreshes memberId7, the logout button,
        // the cache size and the version label.
        initData();

    }


    //关闭Activity
    @Subscribe
    public void onEvent(ActivityFinishEvent activityFinishEvent) {

        activity.finish();
    }

    @OnClick({R.id.rl_address, R.id.rl_password, R.id.rl_phone, R.id.button, R.id.rl_version_check, R.id.rl_clear_cache,
            R.id.rl_about_us, R.id.siv_setting_update, R.id.rl_feedback, R.id.rl_service})
    public void onClick(View view) {
        // Dispatches on the tapped view's id; each id here must also be listed in the @OnClick
        // annotation above.
        switch (view.getId()) {


            case R.id.rl_address: // 地址管理
                // Login is checked against prefs at tap time, not against memberId7, so a logout
                // done on this screen takes effect at once.
                String memberId6 = PrefsUtils.getString2(this, "memberId", "");
                //判断用户是否登录，如果登录，跳转到地址管理；没有登录，跳转到登录页面
                if (!TextUtils.isEmpty(memberId6)) {
                    Intent addressIntent = new Intent(this, AddressActivity.class);
                    startActivity(addressIntent);
                } else {//跳转到登录页面，因为没有登录
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;

            case R.id.rl_password:     // 账户安全
                String memberId5 = PrefsUtils.getString2(this, "memberId", "");
                //判断用户是否登录，如果登录，跳转到修改更改密码界面；没有登录，跳转到登录页面
                if (!TextUtils.isEmpty(memberId5)) {
                    Intent intent = new Intent(this, ChangePasswordActivity.class);

                    // loginName comes from onResume and memberId7 from initData.
                    intent.putExtra("loginName",loginName);
                    intent.putExtra("memberId",memberId7);
                    startActivity(intent);
                } else {//跳转到登录页面，因为没有登录
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.rl_phone://我的手机号
                String memberId4 = PrefsUtils.getString2(this, "memberId", "");
                if (!TextUtils.isEmpty(memberId4)) {
                    Intent intent = new Intent(this, ChangePhoneOldCheckActivity.class);
                    startActivity(intent);
                } else {//跳转到登录页面，因为没有登录
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.siv_setting_update://是否规程WiFi状态下自动更新
                // The switch flips first and the new state is then saved, so the pref always
                // matches the switch; checkVersion reads the same "update" key.
                sivSettingUpdate.changeSwitchStatus();
                PrefsUtils.putBoolean2(getApplicationContext(), "update", sivSettingUpdate.getSwitchStatus());
                break;
            case R.id.rl_clear_cache:
                // The toast reports the size measured in initData, and the label is then set to a
                // fixed zero-size text without measuring again.
                GlideCacheManager.getInstance().clearAllCache(activity);
                Toast.makeText(this, "已清除" + cacheSize + "缓存", Toast.LENGTH_SHORT).show();
                cacheSize = "0.0Byte";
                tvSettingCache.setText(cacheSize);
                break;

            case R.id.rl_version_check:
                checkVersion();
                break;

            case R.id.rl_about_us:
                Intent intent = new Intent(this,AboutOursActivity.class);
                startActivity(intent);
                break;

            case R.id.rl_feedback:
                Intent intent1 = new Intent(this,FeedbackActivity.class);
                startActivity(intent1);
                break;

            case R.id.rl_service:
                // ACTION_DIAL opens the dialer with the number filled in and places no call; the
                // call itself is left to the user.
                Intent intent2 = new Intent(Intent.ACTION_DIAL,  Uri.parse("tel:"+"400-0000000"));
                intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent2);
                break;

            case R.id.button:

                // The listener is attached after show; the dialog's confirm action lands in
                // LogoutListener.onConfirm.
                logoutDialog = new LoginExitDialog();
                logoutDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
                logoutDialog.show(getSupportFragmentManager(), "");
                logoutDialog.setListener(new LogoutListener());


                break;
        }
    }

    /**
     * Sends the app type and the installed versionName to the server; only onSuccess acts on the
     * reply.
     */
    public void checkVersion() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("appType", "21");
        params.put("appVersion", ""+DeviceUtils.getVersionName(activity));

        addRequest2(HttpClient.request(this, "https://api.shop.example/mall-api-mobile/app/checkVersion.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object o) {
                // The cast holds because the request was made with VersionCheckResponse.class as
                // its response type.
                versionResponse = (VersionCheckResponse) o;

                // Only a response code of "0" is acted on.
                if(versionResponse.getCode().equals("0")){
                      versionResult = versionResponse.getResult();
                        //服务器的版本名称
                        String versionName = versionResponse.getResult().getLastVersion();

                        downloadUrl = versionResponse.getResult().getLastAndroidVersionUrl();
                        //返回一个包名相关的版本名称,或者解析版本号失败提示
                        String packageVersion = getPackageVersion(getApplicationContext());

                        // The comparison is exact string equality, so any difference, e.g. "1.2.0"
                        // against "1.2.1", even an older server version, leads to the update path.
                        // The fallback text from getPackageVersion also never matches.
                        if(packageVersion.equals(versionName)){
                            Log.i(TAG,"版本号一致,无需升级");
                            Toast.makeText(activity, "已经是最新版本了", Toast.LENGTH_SHORT).show();

                        }else{
                            Log.i(TAG,"版本号不一致,提示用户升级.");
                            // An update is forced only when forceUpdate is exactly "Y"; that case
                            // wins over the Wi-Fi auto-download below.
                            if (versionResult != null &&!TextUtils.isEmpty(versionResult.getForceUpdate())&& versionResult.getForceUpdate().equals("Y")) {
                                updateForced = true;
                                showUpdateDialog("示例药房",versionResponse.getResult().getAppDescription(),versionResponse.getResult().getForceUpdate());

                            }else if(DeviceUtils.getNetworkType(getApplicationContext()).equals("WIFI") && PrefsUtils.getBoolean2(getApplicationContext(), "update", true)){
                                update();//自动升级
                            }else{
                                // In every remaining case the optional dialog is shown, which the
                                // user may dismiss.
                                updateForced = false;
                                showUpdateDialog("示例药房",versionResponse.getResult().getAppDescription(),versionResponse.getResult().getForceUpdate());


                            }
                        }

                }
            }

            @Override
            public void onError(String s) {

            }
        }, VersionCheckResponse.class));

    }
    /**
     * Reads the versionResult and updateForced fields rather than its parameters, so it must run
     * after checkVersion has set them.
     */
    private void showUpdateDialog(String title,String description,String forceUpdate){
        checkVersionDialog = new CheckVersionDialog();

        Bundle bundle = new Bundle();
        bundle.putString("content",versionResult.getAppDescription());
        bundle.putBoolean("updateState",updateForced);
        checkVersionDialog.setArguments(bundle);

        checkVersionDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
        checkVersionDialog.show(getSupportFragmentManager(), "");
        // The dialog closes only through its own confirm or cancel callbacks below.
        checkVersionDialog.setCancelable(false);//点击返回键也不会关闭对话框
        checkVersionDialog.setListener(new CheckVersionDialog.VersionCheckListener() {
            @Override
            public void onConfirm() {
                update();
            }

            @Override
            public void onCancel() {
                // Cancelling a forced update closes this whole screen; cancelling an optional one
                // only closes the dialog.
                if (!TextUtils.isEmpty(versionResult.getForceUpdate())&& versionResult.getForceUpdate().equals("Y")) {

                    activity.finish();//强制更新
                }else{
                    checkVersionDialog.dismiss();

                }
            }
        });

    }
    /**
     * Downloads from the downloadUrl stored by the last successful checkVersion, asking the
     * service for a broadcast and for success and error notifications that use the launcher icon.
     */
    public void update() {
        // 通过下载服务下载新版本安装包
        UpdateService.Builder.create(downloadUrl)
                .setIsSendBroadcast(true)
                .setDownloadSuccessNotificationFlag(1)
                .setDownloadErrorNotificationFlag(1)
                .setIcoResId(R.mipmap.ic_launcher)
                .setIcoSmallResId(R.mipmap.ic_launcher)
                .build(this);
        ToastUtil.showToast(activity,"正在下载中....");
    }
    /**
     * Returns the installed versionName. If the package lookup fails it returns a fixed message
     * instead, which checkVersion then treats as a version mismatch.
     */
    public static String getPackageVersion(Context context){

        String versionName = "解析版本号失败";

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles the logout confirmation: it clears the session, notifies other screens and opens the
     * login screen.
     */
    public class LogoutListener implements LoginExitDialog.ConfirmListener {

        @Override
        public void onConfirm() {
            logoutDialog.dismiss();
            // loginName is copied into "loginPhone" before it is removed; doing it in the other
            // order would save an empty string.
            PrefsUtils.putString2(activity,"loginPhone",PrefsUtils.getString2(activity, "loginName", ""));
            // Once memberId is gone, the account rows in onClick send the user to the login
            // screen.
            PrefsUtils.remove2(activity,"memberKey");
            PrefsUtils.remove2(activity,"memberId");
            PrefsUtils.remove2(activity,"loginName");
            PrefsUtils.remove2(activity,"memberRankId");
            PrefsUtils.remove2(activity,"settingPasswordShow");

            // These two events let other subscribers clear their history and hide order counts.
            HistoryClearedEvent historyClearedEvent = new HistoryClearedEvent();
            EventBus.getDefault().post(historyClearedEvent);

            HideOrderCountEvent hideOrderCountEvent = new HideOrderCountEvent();
            EventBus.getDefault().post(hideOrderCountEvent);
            Intent finishIntent = new Intent(activity, LoginActivity.class);
            startActivity(finishIntent);
            // Only the button is hidden here; memberId7 keeps its old value until initData runs
            // again.
            button.setVisibility(View.INVISIBLE);
            logoutXiaoneng();

        }
    }
    //安全退出   方法
    private void logoutXiaoneng() {
        // A return code of 0 counts as success; either way the result is only logged.
        int retcode = Ntalker.getInstance().logout();
        if(retcode == 0){
            Log.e("logOut","注销成功");
        }
        else{
            Log.e("logOut","注销失败，错误码:"+retcode);
        }
    }

}
