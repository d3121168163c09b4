/*
 * Lets a user view and edit the medication-user record tied to the current member. On creation it
 * binds views, reads an optional buy-now flag from the launching intent, wires the form listeners,
 * then loads the existing record from the server and fills the form with it. The gender radio
 * group keeps the gender field in step, whether the user taps a button or the loaded record checks
 * one. Submitting validates phone and name, posts the form, and on a zero result code broadcasts
 * an update event and closes.
 */
package com.zalbenix.ezf.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.PatientInfoBean;
import com.zalbenix.ezf.bean.PatientInfoEditBean;
import com.zalbenix.ezf.dialog.DataPickeDialog;
import com.zalbenix.ezf.event.PatientInfoUpdateEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.util.ValidateUtil;
import com.zalbenix.ezf.view.HeaderLayout;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

public class PatientInfoActivity extends BaseActivity {

    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.tv_user_name)
    EditText tvUserName;
    @BindView(R.id.rb_man)
    RadioButton rbMan;
    @BindView(R.id.rb_women)
    RadioButton rbWomen;
    @BindView(R.id.rg_sex)
    RadioGroup rgSex;
    @BindView(R.id.btn_submit)
    Button btnSubmit;
    @BindView(R.id.user_birth)
    TextView userBirth;
    @BindView(R.id.user_phone)
    EditText userPhone;

    /**
     * Starts as "M" and changes only through the radio group listener, so a save made without
     * loading a record or touching the radios sends "M".
     */
    String gender = "M";
    /**
     * Forwarded to the load request as isBuyNow; stays "false" when the launching intent carries
     * no such extra.
     */
    String buyNowFlag = "false";
    /**
     * Empty until a load returns a record; once set, the save carries it as id, and while empty
     * the save omits id.
     */
    String patientId = "";

    /**
     * Starts this screen, passing the buy-now flag as a string extra that onCreate reads back
     * under the same key.
     */
    public static void startActivuty(Context context, String isBuyNow) {
        Intent intent = new Intent(context, PatientInfoActivity.class);
        intent.putExtra("isBuyNow", isBuyNow);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_info);
        // Must run after setContentView so the bound ids exist in the inflated layout.
        ButterKnife.bind(this);
        String isBuyNow = getIntent().getStringExtra("isBuyNow");
        if (isBuyNow != null) {
            buyNowFlag = isBuyNow;
        }
        initHeader();
        // initView runs before initData so the radio group listener is already in place when the
        // loaded record checks a radio button.
        initView();
        initData();
    }

    private void initHeader() {
        headerLayout.showTitle("用药人信息");
        headerLayout.showLeftBackButton();
    }

    @Override
    protected void initView() {
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks run in this order and stop at the first failure, showing one warning:
                // empty phone, badly formed phone, then empty name; the birthday is not checked
                // and is sent as whatever text the field holds.
                if (TextUtils.isEmpty(userPhone.getText().toString())) {
                    ToastUtil.showWarning(activity, "请输入手机号码");
                } else if (!ValidateUtil.isMobileNumber(userPhone.getText().toString())) {
                    ToastUtil.showWarning(activity, "请输入正确的手机号码");
                } else if (TextUtils.isEmpty(tvUserName.getText().toString())) {
                    ToastUtil.showWarning(activity, "请输入姓名");
                } else {
                    savePatientInfo();
                }
            }
        });

        rgSex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // Maps the checked button id to the code sent on save, e.g. checking rb_women sets
                // gender to "F".
                switch (checkedId) {
                    case R.id.rb_man:
                        gender = "M";
                        break;
                    case R.id.rb_women:
                        gender = "F";
                        break;
                }
            }
        });

        userBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new picker dialog, and the picked string is written into the
                // birthday field as it comes.
                DataPickeDialog dialog = new DataPickeDialog(activity, R.style.MyDialogStyle);
                dialog.show();
                dialog.setListener(new DataPickeDialog.OnDatePickedListener() {
                    @Override
                    public void onDatePicked(String currentTime) {
                        userBirth.setText(currentTime);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<>();
        // memberId is inherited from the base activity, since this class does not declare it.
        params.put("memberId", memberId);
        params.put("isBuyNow", buyNowFlag);
        addRequest2(HttpClient.createRequest(activity, "https://pharmacy.example/api-mobile/shopping/patientInfo.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                PatientInfoBean patientInfoBean = (PatientInfoBean) data;
                // A null result leaves the form empty and patientId blank, so the next save goes
                // out without an id.
                if (patientInfoBean.getResult() != null) {
                    patientId = patientInfoBean.getResult().getId();
                    tvUserName.setText(patientInfoBean.getResult().getName());
                    userBirth.setText(patientInfoBean.getResult().getBirthday());
                    userPhone.setText(patientInfoBean.getResult().getContactPhone());
                    // Checking a radio button fires the group listener, so a loaded gender of "F"
                    // checks rbWomen and also sets gender to "F"; any value other than "M" is
                    // shown as women.
                    if (patientInfoBean.getResult().getGender().equals("M")) {
                        rbMan.setChecked(true);
                    } else {
                        rbWomen.setChecked(true);
                    }
                }
            }

            @Override
            public void onFailure(String errMsg) {
                stateView.showRetry();
            }
        }, PatientInfoBean.class));
    }

    protected void savePatientInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("name", tvUserName.getText().toString());
        params.put("gender", gender);
        // Adds id only when a record was loaded, e.g. after a load returning id "12" the save
        // carries id=12; otherwise no id key is sent.
        if (!TextUtils.isEmpty(patientId)) {
            params.put("id", patientId);
        }
        params.put("birthday", userBirth.getText().toString());
        params.put("contactPhone", userPhone.getText().toString());
        addRequest2(HttpClient.createRequest(activity, "https://pharmacy.example/api-mobile/shopping/patient.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                PatientInfoEditBean patientInfoEditBean = (PatientInfoEditBean) data;
                // Only code 0 counts as saved: it confirms, tells EventBus subscribers the record
                // changed, then closes; any other code leaves the screen open.
                if (patientInfoEditBean.getCode() == 0) {
                    ToastUtil.showSuccess(activity, "修改用药人信息成功");
                    EventBus.getDefault().post(new PatientInfoUpdateEvent());
                    finish();
                }
            }

            @Override
            public void onFailure(String errMsg) {
                // A failed save shows the same retry view as a failed load.
                stateView.showRetry();
            }
        }, PatientInfoEditBean.class));
    }
}
