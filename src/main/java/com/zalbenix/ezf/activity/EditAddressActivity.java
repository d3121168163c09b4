/*
 * Lets the user edit a saved delivery address and send the changes to the server. onCreate loads a
 * province/city/county tree, taking cached data first and the bundled asset second. initData
 * flattens that tree into parallel name and id arrays held in four maps, and initView fills the
 * form from the Intent extras and places the province wheel on the address's province. The three
 * wheels cascade: a province change rebuilds the city wheel, which rebuilds the county wheel, and
 * each step sets the selected name and id fields that confirm displays and the save request sends.
 * A successful save posts an AddressChangedEvent and closes the activity.
 */
package com.zalbenix.ezf.activity;

import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.NewAddressResponse;
import com.zalbenix.ezf.event.AddressChangedEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DataCache;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.widget.OnWheelChangedListener;
import com.zalbenix.ezf.view.widget.WheelView;
import com.zalbenix.ezf.view.widget.adapters.ArrayWheelAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditAddressActivity extends BaseActivity implements
        OnWheelChangedListener {

    @BindView(R.id.id_province)
    WheelView mProvince;
    @BindView(R.id.id_city)
    WheelView mCity;
    @BindView(R.id.id_area)
    WheelView mArea;
    /**
     * Reassigned to a new array for each province in initData and stored in provinceIdToCityIds.
     * After parsing, it still refers to the array of the last province whose city list was read.
     */
    String[] cityIds;
    @BindView(R.id.et_edit_name)
    EditText etEditName;
    @BindView(R.id.et_edit_phone)
    EditText etEditPhone;
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.tv_address_selects)
    TextView tvAddressSelects;
    @BindView(R.id.ll_address_select)
    LinearLayout llAddressEditSelect;
    @BindView(R.id.et_edit_detail)
    EditText etEditDetail;
    @BindView(R.id.bt_address_edit_save)
    Button btAddressEditSave;
    /**
     * Parallel arrays in the order of the data's rows, so one province wheel index selects both a
     * name and an id.
     */
    private String[] provinceNames;
    private String[] provinceIds;
    private DataCache dataLoader;
    /**
     * Holds the parsed tree only until initData has copied it into the maps.
     */
    private JSONObject areaJson;
    /**
     * Name-keyed and id-keyed maps are filled side by side with arrays of equal length and order,
     * so one wheel index reads the same entry from both. County names are keyed by city id, so a
     * city name repeated across provinces keeps its own county list.
     */
    private Map<String, String[]> provinceToCities = new HashMap<>();
    private Map<String, String[]> provinceIdToCityIds = new HashMap<>();
    private Map<String, String[]> cityToCounties = new HashMap<>();
    private Map<String, String[]> cityIdToCountyIds = new HashMap<>();
    /**
     * Set by updateCityWheel, updateAreaWheel and onChanged. Confirm shows these values and
     * updateData sends the ids.
     */
    private String selectedProvinceName;
    private String selectedProvinceId;
    private String selectedCityName;
    private String selectedCityId;
    private String selectedAreaName = "";
    private String selectedAreaId = "";
    /**
     * Ids of the last confirmed selection. They start from the extras and are replaced on confirm,
     * and each wheel is placed on the matching id when its parent matches.
     */
    private String initialProvinceId;
    private String initialCityId;
    private String initialAreaId;
    private String memberId = "";
    /**
     * True while the form and save button are shown, false while the picker is open.
     */
    private boolean editMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_edit);
        ButterKnife.bind(this);
        dataLoader = DataCache.get(activity);
        // Area data cached under the area-list URL is preferred. With nothing cached, or cached
        // data that does not parse, the bundled city.json is parsed instead.
        String cachedData = dataLoader
                .getAsString("https://mall.api.example/mall-api-mobile/baseinfo/area/getAllData.html");
        if (TextUtils.isEmpty(cachedData)) {
            loadCityDataFromAssets();
        } else {
            try {
                areaJson = new JSONObject(cachedData);
            } catch (Exception e) {
                e.printStackTrace();
                loadCityDataFromAssets();
            }
        }
        // Order matters: initData needs areaJson set above, initView needs the arrays initData
        // fills, and the wheel updates read the province index that initView sets.
        initData();
        initView();
        updateCityWheel();
        updateAreaWheel();
    }

    @Override
    protected void initView() {
        headerLayout.showTitle("编辑收货地址");
        headerLayout.showLeftBackButton();
        // Prefixing with "" turns each extra into a String; an absent key gives the text "null".
        String provinceNameExtra = "" + getIntent().getExtras().get("provinceName");
        String cityNameExtra = "" + getIntent().getExtras().get("cityIdName");
        String areaNameExtra = "" + getIntent().getExtras().get("areaIdName");
        initialProvinceId = "" + getIntent().getExtras().get("provinceId");
        initialCityId = "" + getIntent().getExtras().get("cityId");
        initialAreaId = "" + getIntent().getExtras().get("areaId");
        etEditName.setText("" + getIntent().getExtras().get("consignee"));
        etEditPhone.setText("" + getIntent().getExtras().get("mobile"));
        etEditDetail.setText("" + getIntent().getExtras().get("fullAddress"));
        // The label is the three names joined with no separator, the same form that confirm
        // writes.
        tvAddressSelects.setText(provinceNameExtra + cityNameExtra + areaNameExtra);

        ArrayWheelAdapter<String> provinceAdapter = new ArrayWheelAdapter<String>(
                this, provinceNames);
        provinceAdapter.setTextColor(R.color.black_66);
        provinceAdapter.setTextSize(15);
        mProvince.setViewAdapter(provinceAdapter);
        mProvince.setCurrentItem(0);
        List<String> provinceIdList = Arrays.asList(provinceIds);
        // indexOf compares ids as strings, so the extra must match the data's areaId text exactly.
        int provinceIndex = provinceIdList.indexOf(initialProvinceId);
        mProvince.setCurrentItem(provinceIndex);
        // Listeners are added after the initial setCurrentItem calls, so that first positioning
        // does not run onChanged.
        mProvince.addChangingListener(this);
        mCity.addChangingListener(this);
        mArea.addChangingListener(this);
        mProvince.setVisibleItems(3);
        mCity.setVisibleItems(3);
        mArea.setVisibleItems(3);
        // Added after the setText calls above, so the prefilled values do not run the check. Each
        // field gets its own watcher, but every watcher rechecks all four fields, so the order of
        // edits does not matter.
        etEditName.addTextChangedListener(new AddressFieldWatcher());
        etEditPhone.addTextChangedListener(new AddressFieldWatcher());
        etEditDetail.addTextChangedListener(new AddressFieldWatcher());
        tvAddressSelects.addTextChangedListener(new AddressFieldWatcher());
    }

    public void changeSwitchStatus() {
        setSwitchStatus(!editMode);
    }

    /**
     * Cancel and confirm hide the picker with GONE and set editMode back to true, so the next
     * toggle opens the picker.
     */
    public void setSwitchStatus(boolean isEditMode) {
        editMode = isEditMode;
        // INVISIBLE keeps the hidden view's space in the layout.
        if (editMode) {
            llAddressEditSelect.setVisibility(View.INVISIBLE);
            btAddressEditSave.setVisibility(View.VISIBLE);
        } else {
            llAddressEditSelect.setVisibility(View.VISIBLE);
            btAddressEditSave.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick({R.id.rl_address_select_edit, R.id.bt_address_edit_save, R.id.bt_address_cancel, R.id
            .bt_address_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_address_select_edit:
                changeSwitchStatus();
                break;
            case R.id.bt_address_edit_save:
                // The checks run in order and stop at the first failure, whose toast is shown. The
                // update is sent only when all four checks pass.
                String detailAddress = etEditDetail.getText().toString();
                if (etEditName.getText().toString().trim().equals("")) {
                    Toast.makeText(this, "收货人姓名不能为空", Toast.LENGTH_SHORT).show();
                } else if (etEditPhone.getText().toString().equals("")) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (this.selectedProvinceName.equals("") || selectedCityName
                        .equals("") || selectedAreaName.equals("")) {
                    Toast.makeText(this, "省/市/区不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(detailAddress.trim())) {
                    Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    updateData();
                }
                break;
            case R.id.bt_address_cancel:
                // Cancel places the province wheel back on the last confirmed province and
                // rebuilds the wheels below it. Because the province and city then match the
                // initial ids, the city and county wheels return to the confirmed choices too.
                llAddressEditSelect.setVisibility(View.GONE);
                btAddressEditSave.setVisibility(View.VISIBLE);
                editMode = true;
                mProvince.setCurrentItem(Arrays.asList(provinceIds).indexOf(initialProvinceId));
                updateCityWheel();
                break;
            case R.id.bt_address_confirm:
                Log.i("NewAddress:", this.selectedProvinceName + selectedCityName +
                        selectedAreaName);
                llAddressEditSelect.setVisibility(View.GONE);
                btAddressEditSave.setVisibility(View.VISIBLE);
                editMode = true;
                // Confirm makes the current selection the new reference, so a later cancel returns
                // to this choice and not to the address's original area.
                initialProvinceId = selectedProvinceId;
                initialCityId = selectedCityId;
                initialAreaId = selectedAreaId;
                tvAddressSelects.setText(this.selectedProvinceName + selectedCityName +
                        selectedAreaName);
                break;
        }
    }

    /**
     * Sends the form as string parameters. memberAddressId and isDefault are passed through from
     * the extras, and address is the label text joined from the three names.
     */
    public void updateData() {
        Map<String, String> params = new HashMap<>();
        params.put("memberAddressId", "" + getIntent().getExtras().get("memberAddressId"));
        params.put("memberId", memberId);
        params.put("consignee", etEditName.getText().toString());
        params.put("provinceId", selectedProvinceId);
        params.put("cityId", selectedCityId);
        params.put("areaId", selectedAreaId);
        params.put("fullAddress", etEditDetail.getText().toString());
        params.put("mobile", etEditPhone.getText().toString());
        params.put("isDefault", "" + getIntent().getExtras().get("isDefault"));
        params.put("address", tvAddressSelects.getText().toString());
        String url = "https://api.mall.example/mall-api-mobile/member/update-member-address" +
                ".updateMemberAddress.html";
        addRequest(HttpClient.createRequest(this, url, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                // object is cast to NewAddressResponse, the same class given to createRequest
                // below.
                NewAddressResponse response = (NewAddressResponse) object;
                // Code 0 posts AddressChangedEvent before finishing, so subscribers are told
                // before the activity closes. Any other code shows the server's message and keeps
                // the form open.
                if (response.getCode() == 0) {
                    AddressChangedEvent event = new AddressChangedEvent();
                    de.greenrobot.event.EventBus.getDefault().post(event);
                    finish();
                } else {
                    Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
            }
        }, NewAddressResponse.class));
    }

    @Override
    protected void initData() {
        memberId = PrefsUtils.getString(this, "memberId", "");
        try {
            // Expected shape: rows is an array of provinces, each with areaName, areaId and citys;
            // each city has areaName, areaId and county.
            JSONArray provinceArray = areaJson.getJSONArray("rows");
            provinceNames = new String[provinceArray.length()];
            provinceIds = new String[provinceArray.length()];
            for (int i = 0; i < provinceArray.length(); i++) {
                JSONObject provinceObj = provinceArray.getJSONObject(i);
                String provinceName = provinceObj.getString("areaName");
                String provinceId = provinceObj.getString("areaId");
                provinceNames[i] = provinceName;
                provinceIds[i] = provinceId;
                JSONArray cityArray;
                // A province with no citys array still appears on the wheel but gets no map
                // entries. updateCityWheel then gives it a single blank city.
                try {
                    cityArray = provinceObj.getJSONArray("citys");
                } catch (Exception e) {
                    continue;
                }
                String[] cityNames = new String[cityArray.length()];
                cityIds = new String[cityArray.length()];
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject cityObj = cityArray.getJSONObject(j);
                    String cityName = cityObj.getString("areaName");
                    String cityId = cityObj.getString("areaId");
                    // Replace the names of some cities by id
                    if (!TextUtils.isEmpty(cityId)) {
                        if (cityId.equals("220300")) {
                            cityName = "四平市";
                        } else if (cityId.equals("231000")) {
                            cityName = "牡丹江市";
                        } else if (cityId.equals("431100")) {
                            cityName = "永州市";
                        } else if (cityId.equals("341300")) {
                            cityName = "宿州市";
                        } else if (cityId.equals("441700")) {
                            cityName = "阳江市";
                        } else if (cityId.equals("654300")) {
                            cityName = "阿勒泰地区";
                        }
                    }
                    // The replaced name, not the one read from the data, becomes the entry in
                    // provinceToCities.
                    cityNames[j] = cityName;
                    cityIds[j] = cityId;
                    JSONArray countyArray;
                    try {
                        // A city with no county array keeps its name and id in its province's
                        // arrays but gets no county entries. updateAreaWheel later gives it a
                        // single blank county.
                        countyArray = cityObj.getJSONArray("county");
                    } catch (Exception e) {
                        continue;
                    }
                    String[] countyNames = new String[countyArray.length()];
                    String[] countyIdArray = new String[countyArray.length()];
                    for (int k = 0; k < countyArray.length(); k++) {
                        String countyName = countyArray.getJSONObject(k).getString("areaName");
                        String countyId = countyArray.getJSONObject(k).getString("areaId");
                        if (!TextUtils.isEmpty(countyId)) {
                            if (countyId.equals("522726")) {
                                countyName = "独山县";
                            } else if (countyId.equals("610501")) {
                                countyName = "市辖区";
                            }
                        }
                        countyNames[k] = countyName;
                        countyIdArray[k] = countyId;
                    }
                    cityToCounties.put(cityId, countyNames);
                    cityIdToCountyIds.put(cityId, countyIdArray);
                }
                provinceToCities.put(provinceName, cityNames);
                provinceIdToCityIds.put(provinceId, cityIds);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Released once the maps hold the data; nothing reads areaJson after this.
        areaJson = null;
    }

    /**
     * Depends on updateCityWheel having set selectedProvinceName and selectedProvinceId. Example:
     * with the city wheel at 2, the city becomes index 2 of the province's name and id arrays, and
     * the county wheel is rebuilt from that city's arrays.
     */
    private void updateAreaWheel() {
        int cityIndex = mCity.getCurrentItem();
        selectedCityName = provinceToCities.get(selectedProvinceName)[cityIndex];
        selectedCityId = provinceIdToCityIds.get(selectedProvinceId)[cityIndex];
        String[] counties = cityToCounties.get(selectedCityId);
        String[] countyIds = cityIdToCountyIds.get(selectedCityId);
        // A missing county list is replaced with {""} and stored. The wheel then shows one blank
        // row, and the selected county name and id become "".
        if (counties == null) {
            counties = new String[]{""};
            cityToCounties.put(selectedCityId, counties);
        }
        if (countyIds == null) {
            countyIds = new String[]{""};
            cityIdToCountyIds.put(selectedCityId, countyIds);
        }
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(this, counties);
        adapter.setTextColor(R.color.black_66);
        adapter.setTextSize(15);
        mArea.setViewAdapter(adapter);
        // Starts on the first county. Only when this city is the initially selected one does the
        // wheel move to the initial county's index.
        mArea.setCurrentItem(0);
        if (selectedCityId.equals(initialCityId)) {
            List<String> countyIdList = Arrays.asList(countyIds);
            int areaIndex = countyIdList.indexOf(initialAreaId);
            mArea.setCurrentItem(areaIndex);
        }
        // The index is read back from the wheel, so both the default position and the
        // initial-county position go through one lookup.
        int areaIndex = mArea.getCurrentItem();
        // Guards against an empty county array from the data; in that case the selected county
        // fields keep their earlier values.
        if (counties.length > 0) {
            selectedAreaName = cityToCounties.get(selectedCityId)[areaIndex];
            selectedAreaId = cityIdToCountyIds.get(selectedCityId)[areaIndex];
        }
    }

    /**
     * Example: with the province wheel at 0, the province becomes provinceNames[0] and
     * provinceIds[0]. If that id equals initialProvinceId, the city wheel moves to initialCityId's
     * index in that province's city ids; otherwise it stays at 0. The method ends by rebuilding
     * the county wheel for the chosen city.
     */
    private void updateCityWheel() {
        int provinceIndex = mProvince.getCurrentItem();
        selectedProvinceName = provinceNames[provinceIndex];
        selectedProvinceId = provinceIds[provinceIndex];
        String[] cities = provinceToCities.get(selectedProvinceName);
        String[] cityIdArray = provinceIdToCityIds.get(selectedProvinceId);
        if (cities == null) {
            cities = new String[]{""};
            provinceToCities.put(selectedProvinceName, cities);
        }
        if (cityIdArray == null) {
            cityIdArray = new String[]{""};
            provinceIdToCityIds.put(selectedProvinceId, cityIdArray);
        }
        ArrayWheelAdapter<String> cityAdapter = new ArrayWheelAdapter<>(this, cities);
        cityAdapter.setTextColor(R.color.black_66);
        cityAdapter.setTextSize(15);
        mCity.setViewAdapter(cityAdapter);
        mCity.setCurrentItem(0);
        if (selectedProvinceId.equals(initialProvinceId)) {
            List<String> cityIdList = Arrays.asList(cityIdArray);
            int cityIndex = cityIdList.indexOf(initialCityId);
            mCity.setCurrentItem(cityIndex);
        } else {
            mCity.setCurrentItem(0);
        }
        updateAreaWheel();
    }

    /**
     * Reads the asset into memory in 1024-byte chunks. If reading or parsing fails, the error is
     * logged and areaJson is left unchanged.
     */
    private void loadCityDataFromAssets() {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            InputStream is = getAssets().open("city.json");
            byte[] buf = new byte[1024];
            int len;
            while ((len = is.read(buf)) != -1) {
                buffer.write(buf, 0, len);
            }
            is.close();
            // Decode once so multi-byte characters are not split between reads
            areaJson = new JSONObject(new String(buffer.toByteArray()));
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Changes cascade downward only: province rebuilds city and county, city rebuilds county, and
     * a county change only copies the entry at newValue from the current city's arrays.
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == mProvince) {
            updateCityWheel();
        } else if (wheel == mCity) {
            updateAreaWheel();
        } else if (wheel == mArea) {
            selectedAreaName = cityToCounties.get(selectedCityId)[newValue];
            selectedAreaId = cityIdToCountyIds.get(selectedCityId)[newValue];
        }
    }

    /**
     * On each touch-down outside the focused EditText, the soft keyboard is hidden. The event is
     * still passed on, so the tap also reaches the view underneath.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (isTouchOutsideEditText(currentFocus, event)) {
                hideKeyboard(currentFocus.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch point lies outside its
     * bounds in window coordinates. The comparisons are strict, so a point on an edge counts as
     * outside. A null or non-EditText focus returns false.
     */
    private boolean isTouchOutsideEditText(View view, MotionEvent event) {
        boolean outside = false;
        if (view != null && (view instanceof EditText)) {
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            if (!(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom)) {
                outside = true;
            }
        }
        return outside;
    }

    private void hideKeyboard(IBinder token) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // With HIDE_NOT_ALWAYS, a keyboard that was forced open stays up.
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Only afterTextChanged acts. It ignores which field changed, rechecks all four lengths, and
     * switches the save button's background and enabled state together. Length counts spaces, so
     * fields of blanks enable the button, and onClick's trimmed checks catch blank name and
     * detail.
     */
    class AddressFieldWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (etEditName.length() > 0 && etEditPhone.length() > 0
                    && etEditDetail.length() > 0 && tvAddressSelects.length() > 0) {
                btAddressEditSave.setBackgroundResource(R.drawable.jy_btn_red);
                btAddressEditSave.setEnabled(true);
            } else {
                btAddressEditSave.setBackgroundResource(R.drawable.jy_btn_disabled);
                btAddressEditSave.setEnabled(false);
            }
        }
    }
}
