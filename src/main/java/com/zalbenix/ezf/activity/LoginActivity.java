/*
 * Hosts a two-page login screen: a ViewPager holds a fast-login page and a common-login page, and
 * the user switches between them by tapping the two tab headers or by swiping, with switchTab
 * keeping the tab colors and the pager in step. onCreate must bind the views before initData runs,
 * because initData registers the activity on the default EventBus, builds the pages and attaches
 * the adapter to the pager; onDestroy unregisters it. Posted events drive the flow: a
 * LoginRequestEvent starts a WeChat authorization request, and a LoginDoneEvent or
 * LoginFinishEvent closes the screen. It also hides the soft keyboard when a touch lands outside
 * the focused text field.
 */
package com.zalbenix.ezf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.event.LoginDoneEvent;
import com.zalbenix.ezf.event.LoginFinishEvent;
import com.zalbenix.ezf.event.LoginRequestEvent;
import com.zalbenix.ezf.event.LoginStatusEvent;
import com.zalbenix.ezf.fragment.LoginNormalFragment;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.view.HeaderLayout;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;

    @BindView(R.id.ll_speedy_login)
    LinearLayout ll_speedy_login;
    @BindView(R.id.tv_speedy_login)
    TextView tv_speedy_login;
    @BindView(R.id.tv_speedy_line)
    TextView tv_speedy_line;

    @BindView(R.id.ll_common_login)
    LinearLayout ll_common_login;
    @BindView(R.id.tv_common_login)
    TextView tv_common_login;
    @BindView(R.id.tv_common_line)
    TextView tv_common_line;

    @BindView(R.id.viewPager)
    ViewPager mViewPager;
    /**
     * Inflated lazily in initData and reused if initData runs again; the pager shows this same
     * instance, since instantiateItem adds the stored view itself.
     */
    View fastLoginView;
    View commonLoginView;
    /**
     * Looked up by id after the common-login layout is inflated; switchTab(0) reads the login name
     * from it, so it must be set before the first switch to the fast tab.
     */
    private LoginNormalFragment loginFragment;
    private IWXAPI wxApi;
    /**
     * Two pages in a fixed order: index 0 is the fast-login view and index 1 the common-login
     * view. This order must match titles and the positions used by onClick and switchTab.
     */
    private ArrayList<View> pages;
    private String[] titles = {"快捷登录", "普通登录"};
    private LoginPagerAdapter pagerAdapter;
    /**
     * Read from the "loginType" extra in onCreate, defaulting to 0, and forwarded to the register
     * screen when its button is tapped.
     */
    public int loginType = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Creates and registers the WeChat API object once per activity; login() depends on it
        // being set here.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        initData();
        initView();
        // Read after initView, which works because the register button's listener reads loginType
        // only when it is clicked.
        loginType = getIntent().getIntExtra("loginType", 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to this screen records the visit again.
        trackBehavior("login", "");
    }

    public static void goLoginActivity(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * Starts the screen for a result with request code 1995, so the caller's onActivityResult can
     * match the reply by that code; the type ends up in loginType.
     */
    public static void goLoginActivity(Activity activity, int type) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("loginType", type);
        activity.startActivityForResult(intent, 1995);
    }

    /**
     * EventBus delivers this only while the activity is registered, which is from initData until
     * onDestroy.
     */
    @Subscribe
    public void onEvent(LoginRequestEvent event) {
        login();
    }

    /**
     * Both completion events only close the screen.
     */
    @Subscribe
    public void onEvent(LoginDoneEvent event) {
        finish();
    }

    @Subscribe
    public void onEvent(LoginFinishEvent event) {
        finish();
    }

    /**
     * Builds a SendAuth request for the user-info scope with a fixed state string and hands it to
     * the SDK; this class has no handler for the reply.
     */
    public void login() {
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        wxApi.sendReq(req);
    }

    @Override
    public void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("登录");
        headerLayout.setLineShowGone();
        headerLayout.setBackIv(R.drawable.icon_back_arrow_x);
        // The register link passes on the current loginType so the register screen gets the same
        // type.
        headerLayout.showRightTextButton("注册", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
                intent.putExtra("loginType", loginType);
                startActivity(intent);
            }
        });
    }

    /**
     * Both tab headers share this handler and are told apart by view id; any other id does
     * nothing.
     */
    @OnClick({R.id.ll_speedy_login, R.id.ll_common_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_speedy_login:
                switchTab(0);
                break;

            case R.id.ll_common_login:
                switchTab(1);
                break;
        }
    }

    /**
     * Jumps to the fast tab and stores false under the "showLoginErrorMessage" preference.
     */
    public void checkLoginFast() {
        switchTab(0);
        PrefsUtils.putBoolean2(activity, "showLoginErrorMessage", false);
    }

    /**
     * Resets both tabs to the gray style first, then highlights only the chosen one, so at most
     * one tab looks selected. A position other than 0 or 1 leaves both tabs gray but is still
     * passed to the pager. Position 0 also posts a LoginStatusEvent that carries the name read
     * from loginFragment.
     */
    private void switchTab(int position) {
        tv_speedy_login.setTextColor(Color.parseColor("#666666"));
        tv_speedy_line.setBackgroundResource(R.color.gray);
        tv_common_login.setTextColor(Color.parseColor("#666666"));
        tv_common_line.setBackgroundResource(R.color.gray);
        if (0 == position) {
            tv_speedy_login.setTextColor(getResources().getColor(R.color.black_38));
            tv_speedy_line.setBackgroundResource(R.color.black_38);
            EventBus.getDefault().post(new LoginStatusEvent(loginFragment.getLoginName2()));
        } else if (1 == position) {
            tv_common_login.setTextColor(getResources().getColor(R.color.black_38));
            tv_common_line.setBackgroundResource(R.color.black_38);
        }
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void initData() {
        // Paired with the unregister call in onDestroy; greenrobot EventBus throws if the same
        // subscriber registers twice without unregistering.
        EventBus.getDefault().register(this);
        if (null == fastLoginView) {
            fastLoginView = View.inflate(this, R.layout.fragment_login_fast, null);
        }
        if (null == commonLoginView) {
            commonLoginView = View.inflate(this, R.layout.fragment_login_normal, null);
            loginFragment = (LoginNormalFragment) getSupportFragmentManager().findFragmentById(R.id.ft_login_normal);
        }
        pages = new ArrayList<>();
        pages.add(fastLoginView);
        pages.add(commonLoginView);
        pagerAdapter = new LoginPagerAdapter();
        mViewPager.setAdapter(pagerAdapter);
        // Swipes reach switchTab through onPageSelected, so swiping and tapping update the tabs
        // the same way.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                switchTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    // Hides the soft keyboard when a touch lands outside the focused EditText.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // isTouchOutside returns false when there is no focused view, so v is never null when
            // hideKeyboard is reached.
            if (isTouchOutside(v, ev)) {
                hideKeyboard(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Compares the touch coordinates with the view's bounds in window coordinates. The
     * inequalities are strict, so a touch exactly on an edge counts as outside. Example: a field
     * at left 100 and top 200 that is 300 wide and 50 high spans x 100 to 400 and y 200 to 250, so
     * a touch at (50, 220) returns true. A focused view that is not an EditText always returns
     * false.
     */
    private boolean isTouchOutside(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private void hideKeyboard(IBinder token) {
        // A null token means the view has no attached window, so there is no keyboard to hide and
        // the call is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Serves the two prebuilt views from pages. instantiateItem adds the stored view to the
     * container and returns that view as the page key, which is why isViewFromObject compares by
     * identity and destroyItem can cast the key back to a View.
     */
    private class LoginPagerAdapter extends PagerAdapter {

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes titles directly, so titles needs one entry for each page.
            return titles[position];
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return (view == object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pages.get(position));
            return pages.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops event delivery once the activity is gone, matching the register call in initData.
        EventBus.getDefault().unregister(this);
    }
}
