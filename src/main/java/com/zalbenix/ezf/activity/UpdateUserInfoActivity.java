/*
 * Shows the member's profile (avatar, nickname, sex, masked phone, level and birthday) from the
 * UserInfoResponse passed in the launching intent, and lets the user change parts of it. The
 * birthday is picked on three linked wheels: moving the year wheel rebuilds the month and day
 * lists, moving the month wheel rebuilds only the day list, and the year, month and day fields
 * track the current pick until confirm sends it to the server. Nickname and sex are edited in
 * other activities whose results come back through onActivityResult, and so does a picked or
 * photographed avatar, which is then uploaded behind a progress dialog. Each successful change
 * posts a MemberInfoChangedEvent on the default EventBus.
 */
package com.zalbenix.ezf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.BaseResponse;
import com.zalbenix.ezf.bean.UserInfoResponse;
import com.zalbenix.ezf.dialog.ChoosePicDialog;
import com.zalbenix.ezf.event.MemberInfoChangedEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.http.UploadImageTask;
import com.zalbenix.ezf.util.DateUtil;
import com.zalbenix.ezf.util.ImagePicker;
import com.zalbenix.ezf.util.JsonUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.CustomDialog;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.widget.OnWheelChangedListener;
import com.zalbenix.ezf.view.widget.WheelView;
import com.zalbenix.ezf.view.widget.adapters.ArrayWheelAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateUserInfoActivity extends BaseActivity implements OnWheelChangedListener {

    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.iv_account_picture)
    ImageView iv_account_picture;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_level)
    TextView tv_level;
    @BindView(R.id.wheel_view_year)
    WheelView wheel_view_year;
    @BindView(R.id.wheel_view_month)
    WheelView wheel_view_month;
    @BindView(R.id.wheel_view_day)
    WheelView wheel_view_day;
    @BindView(R.id.ll_birthday_select)
    LinearLayout ll_birthday_select;
    @BindView(R.id.tv_sex)
    TextView tv_sex;

    /**
     * Labels shown on the three wheels; onChanged indexes these arrays with each wheel's current
     * item, so each array must be rebuilt together with its wheel's adapter.
     */
    private String[] years;
    private String[] months;
    private String[] days;
    /**
     * Inclusive bounds of the year wheel: buildYears yields 127 entries, with 1900 at index 0 and
     * 2026 at index 126.
     */
    private final int minYear = 1900;
    private final int maxYear = 2026;

    /**
     * Holds the picked date. month is 1-based (1 to 12) to match buildMonths and the month - 1 in
     * initDayWheel.
     */
    private int year;
    private int month;
    private int day;

    /**
     * Positions of year, month and day within years, months and days, written by the build methods
     * and applied to the wheels at the end of initData; onChanged resets the month and day
     * positions to 0.
     */
    private int yearIndex;
    private int monthIndex;
    private int dayIndex;

    /**
     * Read from preferences in initView and sent with both the birthday update and the avatar
     * upload.
     */
    private String memberKey;

    /**
     * Path of the last image returned by ImagePicker; uploadAvatar sends this file, and a
     * successful upload reloads the avatar view from it.
     */
    private String photoPath;
    /**
     * The decoded picked image and the bitmap made from it; onActivityResult recycles the previous
     * pair before decoding a new pick.
     */
    private Bitmap photoBitmap;
    private Bitmap scaledBitmap;

    /**
     * Starts this screen with the profile under the "userInfo" extra, which initData reads back
     * with getSerializableExtra; without that extra initData shows an error toast.
     */
    public static void goUpdateUserInfoActivity(Context context, UserInfoResponse userInfo) {
        Intent intent = new Intent(context, UpdateUserInfoActivity.class);
        intent.putExtra("userInfo", userInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //行为跟踪
        trackBehavior("myInfo", "");
    }

    /**
     * Both keys default to "" when nothing is stored; memberId is not declared in this class.
     */
    @Override
    protected void initView() {
        memberId = PrefsUtils.getString2(activity, "memberId", "");
        memberKey = PrefsUtils.getString2(activity, "memberKey", "");
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("修改个人资料");
        // Registering this activity routes every change on any of the three wheels to onChanged.
        wheel_view_year.addChangingListener(this);
        wheel_view_month.addChangingListener(this);
        wheel_view_day.addChangingListener(this);

        wheel_view_year.setVisibleItems(3);
        wheel_view_month.setVisibleItems(3);
        wheel_view_day.setVisibleItems(3);
    }

    /**
     * Current sex code ("F" shows as female, anything else, including empty, as male); it is
     * passed to UpdateSexActivity and replaced by that screen's result.
     */
    private String sex;
    /**
     * Birthday as the server sends it, parsed by DateUtil when present; on confirm it is rebuilt
     * from the wheel fields.
     */
    private String birthday;
    private UserInfoResponse userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind, which looks the annotated views up in
        // that layout, and both must come before initView and initData, which use those views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_user_info2);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initData() {
        try {
            // UserInfoResponse travels as a Serializable extra; a missing or unreadable extra
            // shows an error toast.
            userInfo = (UserInfoResponse) getIntent().getSerializableExtra("userInfo");
            if (userInfo == null) {
                ToastUtil.showError(activity);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showError(activity);
        }

        // 头像
        Glide.with(activity).load(userInfo.getMemerAndpank().getMemberLogo())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .error(R.drawable.icon_login)
                .into(iv_account_picture);
        // 个人信息数据
        sex = userInfo.getMemerAndpank().getSex();
        birthday = userInfo.getMemerAndpank().getBirthday();
        String realName = userInfo.getMemerAndpank().getRealName();
        // The mobile number is only ever displayed through PriceFormatter.maskMobile.
        tv_phone.setText(PriceFormatter.maskMobile(userInfo.getMemerAndpank().getMobile()));
        // Only the exact code "F" maps to female; null, empty or any other value shows male.
        if (!TextUtils.isEmpty(sex) && sex.equals("F")) {
            tv_sex.setText("女");
        } else {
            tv_sex.setText("男");
        }
        // Without a real name, the nickname falls back to "fqg_" followed by the raw mobile
        // number.
        if (TextUtils.isEmpty(realName)) {
            tv_nick_name.setText("fqg_" + userInfo.getMemerAndpank().getMobile());
        } else {
            tv_nick_name.setText(realName);
        }
        // With no rank object the level label keeps its layout text; an empty rank name sets it to
        // empty.
        if (userInfo.getMemberPank() != null) {
            tv_level.setText(!TextUtils.isEmpty(userInfo.getMemberPank().getRankName())
                    ? userInfo.getMemberPank().getRankName() :
                    "");
        }
        // 日期
        if (TextUtils.isEmpty(birthday)) {
            // With no stored birthday, the wheels start at today and tv_birthday keeps its layout
            // text; the + 1 keeps month in the 1-to-12 range the field requires.
            year = DateUtil.currentYear();
            month = DateUtil.currentMonth() + 1;
            day = DateUtil.currentDay();
        } else {
            // DateUtil splits the stored birthday into the three fields, and tv_birthday shows it
            // through formatBirthday.
            year = DateUtil.getYear(birthday);
            month = DateUtil.getMonth(birthday);
            day = DateUtil.getDay(birthday);
            tv_birthday.setText(DateUtil.formatBirthday(birthday));
        }

        // buildYears also sets yearIndex, so year must already be set; for example, 1990 gives
        // index 90.
        years = buildYears();
        // 设置年份
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter(activity, years);
        adapter.setTextColor(R.color.black_66);
        adapter.setTextSize(15);
        wheel_view_year.setViewAdapter(adapter);
        // Builds the month adapter and, through it, the day adapter, setting monthIndex and
        // dayIndex from month and day.
        initMonthWheel();
        // Current items are applied only after all three adapters exist, using the indexes the
        // build methods found; a year outside 1900 to 2026 leaves yearIndex at its previous value.
        wheel_view_year.setCurrentItem(yearIndex);
        wheel_view_month.setCurrentItem(monthIndex);
        wheel_view_day.setCurrentItem(dayIndex);
    }

    /**
     * 初始化月份
     */
    private void initMonthWheel() {
        // buildMonths also sets monthIndex; the wheel is reset to its first item, and initDayWheel
        // must follow because the day count depends on month.
        months = buildMonths();
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(this,
                months);
        adapter.setTextColor(R.color.black_66);

        adapter.setTextSize(15);
        wheel_view_month.setViewAdapter(adapter);
        wheel_view_month.setCurrentItem(0);
        initDayWheel();
    }

    /**
     * 初始化日期
     */
    private void initDayWheel() {
        // 设置日期
        Calendar c = Calendar.getInstance();
        // 先置为1号, 避免月底切换月份时日期溢出到下个月
        c.set(Calendar.DAY_OF_MONTH, 1);
        // month is 1-based while Calendar.MONTH is 0-based, so April (4) becomes 3 and
        // getActualMaximum gives 30. The Calendar keeps the current year, so buildDays decides
        // February from the picked year.
        c.set(Calendar.MONTH, month - 1);
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The local int days shadows the field, hence this.days; buildDays also sets dayIndex from
        // day.
        this.days = buildDays(days);

        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter(this,
                this.days);
        adapter.setTextColor(R.color.black_66);

        adapter.setTextSize(15);
        wheel_view_day.setViewAdapter(adapter);
        wheel_view_day.setCurrentItem(0);
    }

    /**
     * Builds the labels "1900" to "2026" and records where year falls; for example, year 2000
     * gives yearIndex 100.
     */
    private String[] buildYears() {
        List<String> data = new ArrayList<>();
        for (int i = minYear; i <= maxYear; i++) {
            data.add(i + "");
        }

        String[] items = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            items[i] = data.get(i);
            if (data.get(i).equals(year + "")) {
                yearIndex = i;
            }
        }
        return items;
    }

    /**
     * 设置月份
     */
    private String[] buildMonths() {
        // Labels run from "1" to "12" with no leading zero. monthIndex becomes month - 1 (month 3
        // gives index 2) and stays unchanged if month is out of range.
        List<String> data = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            data.add(i + "");
        }

        String[] items = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            items[i] = data.get(i);
            if (data.get(i).equals(month + "")) {
                monthIndex = i;
            }
        }
        return items;
    }

    /**
     * 设置天数
     */
    private String[] buildDays(int maxDays) {
        // 2月 闰年判断
        if (month == 2) {
            // For February, the Calendar's count is replaced by the Gregorian leap-year rule on
            // the picked year: 2000 and 2024 give 29, while 1900 and 2023 give 28.
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0) {
                maxDays = 29;
            } else {
                maxDays = 28;
            }
        }

        // Labels run from "1" to maxDays; dayIndex becomes day - 1 when day fits, so day 31 in a
        // 30-day month leaves dayIndex unchanged.
        List<String> data = new ArrayList<>();
        for (int i = 1; i <= maxDays; i++) {
            data.add(i + "");
        }
        String[] items = new String[data.size()];
        for (int i = 0; i < data.size(); i++) {
            items[i] = data.get(i);
            if (data.get(i).equals(day + "")) {
                dayIndex = i;
            }
        }
        return items;
    }

    /**
     * ll_birthday_select is the birthday picker panel. Cancel only hides it, so year, month and
     * day keep whatever the wheels last set.
     */
    @OnClick({R.id.ll_nick_name, R.id.ll_account_picture, R.id.ll_birthday, R.id.btn_confirm, R.id.ll_sex, R.id.btn_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                ll_birthday_select.setVisibility(View.GONE);
                break;
            case R.id.ll_account_picture:
                // The dialog reports a gallery or camera choice through PicSourceListener; the
                // image itself comes back in onActivityResult.
                ChoosePicDialog picDialog = new ChoosePicDialog();
                picDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogStyle);
                picDialog.show(getSupportFragmentManager(), "");
                picDialog.setListener(new PicSourceListener());
                break;
            case R.id.ll_nick_name:
                // Passes the displayed nickname, which may be the "fqg_" fallback, to the nickname
                // editor.
                UpdateNickNameActivity.goUpdateNickNameActivity(activity, tv_nick_name.getText().toString());
                break;
            case R.id.ll_sex:
                UpdateSexActivity.goUpdateSexActivity(activity, sex);
                break;
            case R.id.ll_birthday:
                ll_birthday_select.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_confirm:
                ll_birthday_select.setVisibility(View.GONE);
                // Built without zero padding from the wheel fields, so 1990, 3 and 7 give
                // "1990-3-7"; tv_birthday changes only after the server accepts it.
                birthday = year + "-" + month + "-" + day;
                updateBirthday(birthday);
                break;
        }
    }

    /**
     * Posts the birthday with memberId and memberKey. Response code 0 updates the label and posts
     * a MemberInfoChangedEvent, any other code shows the server message, and onError shows a
     * generic error toast.
     */
    private void updateBirthday(final String birthday) {
        Map<String, String> map = new HashMap<>();
        map.put("birthday", birthday);
        map.put("memberId", memberId);
        map.put("memberKey", memberKey);
        addRequest2(HttpClient.post(activity,
                "https://api.example/mall-api-mobile/member/update-member-msg.updateMemberMsg.html",
                map,
                new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        BaseResponse response = (BaseResponse) result;
                        if (response.getCode() == 0) {
                            tv_birthday.setText(DateUtil.formatBirthday(birthday));
                            de.greenrobot.event.EventBus.getDefault().post(new MemberInfoChangedEvent());
                        } else {
                            ToastUtil.showToast(activity, response.getMsg());
                        }
                    }

                    @Override
                    public void onError(String errorMessage) {
                        ToastUtil.showError(activity);
                    }
                },
                BaseResponse.class));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, first goes through
        // ImagePicker.handleActivityResult; only a non-empty photoPath from that picker starts the
        // avatar upload.
        ImagePicker picker = new ImagePicker(activity, 1.0).
                handleActivityResult(requestCode, resultCode, data, activity);
        photoPath = picker.pickImage();
        if (null != photoPath && !photoPath.equals("")) {
            // Previous bitmaps are recycled before being replaced, so repeated picks release the
            // old pixel memory.
            if (photoBitmap != null && !photoBitmap.isRecycled()) {
                photoBitmap.recycle();
            }
            photoBitmap = BitmapFactory.decodeFile(photoPath);
            Matrix m = new Matrix();
            // A scale factor of 1 keeps the decoded width and height.
            float sx = 1f;
            float sy = sx;
            m.postScale(sx, sy);
            if (scaledBitmap != null && !scaledBitmap.isRecycled()) {
                scaledBitmap.recycle();
            }
            scaledBitmap = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(),
                    photoBitmap.getHeight(), m, true);
            // The upload sends the file at photoPath, not the bitmaps.
            uploadAvatar();
        }

        // Profile edits apply only on RESULT_OK: request code 2 carries a "sex" extra and code 1 a
        // "nickName" extra, and other codes are ignored here.
        if (resultCode == RESULT_OK) {
            String result;
            switch (requestCode) {
                case 2:
                    // sex
                    result = data.getStringExtra("sex");
                    // Keeping the new code means a later tap on the sex row passes it back to the
                    // editor.
                    sex = result;
                    if (!TextUtils.isEmpty(sex) && sex.equals("F")) {
                        tv_sex.setText("女");
                    } else {
                        tv_sex.setText("男");
                    }
                    de.greenrobot.event.EventBus.getDefault().post(new MemberInfoChangedEvent());
                    break;
                case 1:
                    result = data.getStringExtra("nickName");
                    tv_nick_name.setText(result);
                    de.greenrobot.event.EventBus.getDefault().post(new MemberInfoChangedEvent());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Created and shown each time uploadAvatar starts, and dismissed on every path through
     * handleResult.
     */
    CustomDialog uploadDialog;  // 上传头像dialog

    /**
     * Uploads photoPath as a one-file list to the same endpoint as the birthday update;
     * onPostExecute forwards the response string to handleResult.
     */
    private void uploadAvatar() {
        if (TextUtils.isEmpty(photoPath)) {
            ToastUtil.showToast(activity, "找不到图片");
        } else {
            uploadDialog = new CustomDialog(this, R.style.CustomDialog, "上传中");
            uploadDialog.show();
            File photoFile = new File(photoPath);
            List<File> images = new ArrayList<>();
            images.add(photoFile);
            new UploadImageTask("https://api.example/mall-api-mobile/member/update-member-msg.updateMemberMsg.html",
                    memberId, memberKey, images) {
                @Override
                protected void onPostExecute(Object o) {
                    handleResult((String) o);
                }

                @Override
                protected void handleResult(String result) {
                    super.handleResult(result);
                    try {
                        // An empty response counts as failure; the dialog is dismissed before
                        // returning because the dismiss at the end is skipped.
                        if (TextUtils.isEmpty(result)) {
                            ToastUtil.showError(activity);
                            uploadDialog.dismiss();
                            return;
                        }
                        // A parse failure or null response is caught below and shows the generic
                        // error toast.
                        BaseResponse response = (BaseResponse) JsonUtils.fromJson(result, BaseResponse.class);
                        int code = response.getCode();
                        if (0 == code) {
                            // On code 0 the avatar view is reloaded from the local file rather
                            // than from the server.
                            Glide.with((Activity) activity).load(photoPath).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_account_picture);  // 设置用户头像
                            de.greenrobot.event.EventBus.getDefault().post(new MemberInfoChangedEvent());
                        } else {
                            ToastUtil.showToast(activity, response.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showError(activity);
                    }
                    uploadDialog.dismiss();
                }
            }.execute();
        }
    }

    /**
     * The month and day indexes are reset because rebuilt lists start at item 0. A year change
     * rebuilds months and days, a month change rebuilds only days, and a day change only stores
     * day.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        monthIndex = 0;
        dayIndex = 0;
        if (wheel == wheel_view_year) { //年份滚动
            // Wheel items are positions in the label arrays, so parsing the label gives the value;
            // for example, item 90 on the year wheel gives 1990.
            year = Integer.parseInt(years[wheel_view_year.getCurrentItem()]);
            initMonthWheel();
        } else if (wheel == wheel_view_month) { // 月份滚动
            month = Integer.parseInt(months[wheel_view_month.getCurrentItem()]);
            initDayWheel();
        } else if (wheel == wheel_view_day) {   // 日期滚动
            day = Integer.parseInt(days[wheel_view_day.getCurrentItem()]);
        }
    }

    /**
     * Receives the avatar source chosen in ChoosePicDialog and starts the gallery or the camera
     * through ImagePicker, with the same 0.6 argument for both.
     */
    public class PicSourceListener implements ChoosePicDialog.PicSourceListener {

        @Override
        public void onPhotoPicked() {
            ImagePicker picker = new ImagePicker(activity, 0.6);
            picker.pickImage();
        }

        @Override
        public void onCameraChosen() {
            ImagePicker picker = new ImagePicker(activity, 0.6);
            picker.startCamera();
        }
    }
}
