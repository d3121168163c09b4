/*
 * Drives an address form with a three-level region picker. initData gets the area JSON from
 * DataCache or from the network and hands it to showAreas. showAreas fills parallel name and id
 * arrays for each level. When a higher wheel turns, onChanged cascades through updateCities and
 * updateAreas. Only confirmRegion copies the wheel positions into provinceId, cityId and areaId.
 * The save click checks the form before saveAddress posts it.
 */
package com.zalbenix.ezf.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.NewAddressResponse;
import com.zalbenix.ezf.constant.ApiUrls;
import com.zalbenix.ezf.event.AddressChangedEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DataCache;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.widget.OnWheelChangedListener;
import com.zalbenix.ezf.view.widget.WheelView;
import com.zalbenix.ezf.view.widget.adapters.ArrayWheelAdapter;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds a delivery address: consignee, mobile, province / city / area from three wheels, and the
 * detailed address. The area data is the one AddressActivity caches under the area-list URL; when
 * nothing is cached it is requested here and cached the same way. A saved address posts
 * AddressChangedEvent and returns RESULT_OK (with no "addressId", so a checkout caller reloads).
 */
public class NewAddressActivity extends BaseActivity implements OnWheelChangedListener {

    /**
     * The URL AddressActivity fetches the area data from and caches it under.
     */
    private static final String AREA_URL = "https://mall.api.example/mall-api-mobile/baseinfo/area/getAllData.html";

    /**
     * Filled by ButterKnife.bind in onCreate, and null before that call.
     */
    @BindView(R.id.id_province)
    WheelView mProvince;
    @BindView(R.id.id_city)
    WheelView mCity;
    @BindView(R.id.id_area)
    WheelView mArea;
    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;
    @BindView(R.id.ll_address_select)
    LinearLayout llAddressSelect;
    @BindView(R.id.bt_address_save)
    Button btAddressSave;
    @BindView(R.id.tv_address_select)
    TextView tvAddressSelect;
    @BindView(R.id.et_address_name)
    EditText etAddressName;
    @BindView(R.id.et_address_phone)
    EditText etAddressPhone;
    @BindView(R.id.et_address_full)
    EditText etAddressFull;
    @BindView(R.id.bt_address_saves)
    Button btAddressSaves;

    /**
     * Names and ids side by side, in the order of the area data, so one wheel index reads both.
     */
    private String[] provinceNames = new String[0];
    /**
     * provinceIds[i] is the province shown at wheel index i, and it is the key into both province
     * maps.
     */
    private String[] provinceIds = new String[0];
    /**
     * Keyed by province id; each value pairs with the matching ids array below and has the same
     * length.
     */
    private Map<String, String[]> provinceIdToCityNames = new HashMap<>();
    private Map<String, String[]> provinceIdToCityIds = new HashMap<>();
    /**
     * Keyed by city id and holding the county lists of every city of every province.
     */
    private Map<String, String[]> cityIdToAreaNames = new HashMap<>();
    private Map<String, String[]> cityIdToAreaIds = new HashMap<>();
    /**
     * The lists the city and area wheels show now, replaced by updateCities and updateAreas;
     * confirmRegion indexes them by wheel position.
     */
    private String[] cityNames = new String[0];
    private String[] cityIds = new String[0];
    private String[] areaNames = new String[0];
    private String[] areaIds = new String[0];
    /**
     * The region confirmed with the picker's OK button; empty until then.
     */
    private String provinceId = "";
    private String cityId = "";
    private String areaId = "";
    /**
     * "Y" makes the new address the default one. AddressActivity passes "Y" when the member has
     * no address yet.
     */
    private String isDefault = "N";

    /**
     * Opened from a checkout with no address: the first address becomes the default one, and the
     * result comes back under requestCode.
     */
    public static void goNewAddressActivity(Activity activity, int requestCode) {
        // initView reads this extra, and any value other than "Y" leaves isDefault at "N".
        Intent intent = new Intent(activity, NewAddressActivity.class);
        intent.putExtra("isDefault1", "Y");
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_new);
        // Binding must come before initView, which uses the bound views at once.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        headerLayout.showTitle("新建收货地址");
        headerLayout.showLeftBackButton();
        if ("Y".equals(getIntent().getStringExtra("isDefault1"))) {
            isDefault = "Y";
        }
        // Each wheel shows three rows, and the listeners route every wheel change to onChanged.
        mProvince.setVisibleItems(3);
        mCity.setVisibleItems(3);
        mArea.setVisibleItems(3);
        mProvince.addChangingListener(this);
        mCity.addChangingListener(this);
        mArea.addChangingListener(this);
    }

    @Override
    protected void initData() {
        final DataCache dataCache = DataCache.getInstance(activity);
        // A non-empty cached string skips the request; when parsing fails, showAreas stores an
        // empty string, so the next visit fetches again.
        String cachedData = dataCache.getAsString(AREA_URL);
        if (!TextUtils.isEmpty(cachedData)) {
            showAreas(cachedData);
            return;
        }
        addRequest2(HttpClient.getRequest(activity, AREA_URL, new HashMap<String, String>(), new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                // The raw body is cached before it is parsed, so a body that fails parsing is
                // stored and then emptied again by showAreas.
                dataCache.saveData(AREA_URL, response.toString());
                showAreas(response.toString());
            }

            @Override
            public void onFailure(String message) {
                // On failure the arrays stay empty, so confirmRegion leaves every id empty and the
                // region check blocks saving.
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }, String.class));
    }

    /**
     * Reads the area data: "rows" of provinces, each with "citys", each with "county"; every entry
     * has "areaName" and "areaId". A province or city without its list gets an empty one.
     */
    private void showAreas(String data) {
        try {
            // getJSONArray and getString throw when rows, areaName or areaId is missing, which
            // jumps to the catch; optJSONArray gives null instead, which becomes a count of zero.
            JSONArray provinces = new JSONObject(data).getJSONArray("rows");
            provinceNames = new String[provinces.length()];
            provinceIds = new String[provinces.length()];
            for (int i = 0; i < provinces.length(); i++) {
                JSONObject province = provinces.getJSONObject(i);
                provinceNames[i] = province.getString("areaName");
                provinceIds[i] = province.getString("areaId");
                JSONArray cities = province.optJSONArray("citys");
                // For example, a province whose "citys" key is missing gets two empty arrays, so
                // its city wheel shows nothing.
                int cityCount = cities == null ? 0 : cities.length();
                String[] names = new String[cityCount];
                String[] ids = new String[cityCount];
                for (int j = 0; j < cityCount; j++) {
                    JSONObject city = cities.getJSONObject(j);
                    names[j] = city.getString("areaName");
                    ids[j] = city.getString("areaId");
                    JSONArray areas = city.optJSONArray("county");
                    int areaCount = areas == null ? 0 : areas.length();
                    String[] areaNameArray = new String[areaCount];
                    String[] areaIdArray = new String[areaCount];
                    for (int k = 0; k < areaCount; k++) {
                        areaNameArray[k] = areas.getJSONObject(k).getString("areaName");
                        areaIdArray[k] = areas.getJSONObject(k).getString("areaId");
                    }
                    cityIdToAreaNames.put(ids[j], areaNameArray);
                    cityIdToAreaIds.put(ids[j], areaIdArray);
                }
                provinceIdToCityNames.put(provinceIds[i], names);
                provinceIdToCityIds.put(provinceIds[i], ids);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            provinceNames = new String[0];
            provinceIds = new String[0];
            provinceIdToCityNames.clear();
            provinceIdToCityIds.clear();
            cityIdToAreaNames.clear();
            cityIdToAreaIds.clear();
            DataCache.getInstance(activity).saveData(AREA_URL, "");
        }
        // Runs after both the parsed and the failed path, so the wheels always match the arrays,
        // which are empty after an error.
        mProvince.setViewAdapter(wheelAdapter(provinceNames));
        // Resetting to the first province cascades to the first city and area through
        // updateCities.
        mProvince.setCurrentItem(0);
        updateCities();
    }

    private ArrayWheelAdapter<String> wheelAdapter(String[] items) {
        ArrayWheelAdapter<String> adapter = new ArrayWheelAdapter<>(this, items);
        adapter.setTextColor(R.color.black_66);
        adapter.setTextSize(15);
        return adapter;
    }

    /**
     * Fills the city wheel for the province at the wheel's position, then the area wheel.
     */
    private void updateCities() {
        // An index outside provinceIds, such as 0 with no provinces, leaves both city arrays
        // empty.
        int index = mProvince.getCurrentItem();
        cityNames = new String[0];
        cityIds = new String[0];
        if (index >= 0 && index < provinceIds.length) {
            cityNames = provinceIdToCityNames.get(provinceIds[index]);
            cityIds = provinceIdToCityIds.get(provinceIds[index]);
        }
        mCity.setViewAdapter(wheelAdapter(cityNames));
        // updateAreas is called directly rather than left to the wheel listener, so the area wheel
        // always follows the new city list.
        mCity.setCurrentItem(0);
        updateAreas();
    }

    /**
     * Fills the area wheel for the city at the wheel's position.
     */
    private void updateAreas() {
        int index = mCity.getCurrentItem();
        areaNames = new String[0];
        areaIds = new String[0];
        if (index >= 0 && index < cityIds.length) {
            areaNames = cityIdToAreaNames.get(cityIds[index]);
            areaIds = cityIdToAreaIds.get(cityIds[index]);
        }
        mArea.setViewAdapter(wheelAdapter(areaNames));
        mArea.setCurrentItem(0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // The area wheel has nothing to cascade to; its position is read only when confirming.
        if (wheel == mProvince) {
            updateCities();
        } else if (wheel == mCity) {
            updateAreas();
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            // Opening the picker hides the save button, and INVISIBLE keeps the button's space in
            // the layout.
            case R.id.rl_address_select:
                llAddressSelect.setVisibility(View.VISIBLE);
                btAddressSave.setVisibility(View.INVISIBLE);
                break;
            // Closing without confirming leaves the earlier confirmed ids unchanged.
            case R.id.bt_address_cancel:
            case R.id.tv_close_address:
                llAddressSelect.setVisibility(View.GONE);
                btAddressSave.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_address_confirm:
                // The region is read from the wheels before the picker is hidden.
                confirmRegion();
                llAddressSelect.setVisibility(View.GONE);
                btAddressSave.setVisibility(View.VISIBLE);
                break;
            case R.id.bt_address_save:
                // Checks run in order, and only the first failing one shows a toast.
                if (TextUtils.isEmpty(etAddressName.getText().toString().trim())) {
                    Toast.makeText(this, "收货人姓名不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etAddressPhone.getText().toString())) {
                    Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(provinceId) || TextUtils.isEmpty(cityId) || TextUtils.isEmpty(areaId)) {
                    Toast.makeText(this, "省/市/区不能为空", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etAddressFull.getText().toString().trim())) {
                    Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    saveAddress();
                }
                break;
        }
    }

    /**
     * Takes the three wheel positions as the address region; a wheel without entries leaves its
     * part empty.
     */
    private void confirmRegion() {
        // For example, with positions 2, 0 and 5 and only three areas in the current city, the
        // province and city are taken, areaId becomes empty, and saving is refused.
        int p = mProvince.getCurrentItem();
        int c = mCity.getCurrentItem();
        int a = mArea.getCurrentItem();
        boolean hasProvince = p >= 0 && p < provinceIds.length;
        boolean hasCity = c >= 0 && c < cityIds.length;
        boolean hasArea = a >= 0 && a < areaIds.length;
        provinceId = hasProvince ? provinceIds[p] : "";
        cityId = hasCity ? cityIds[c] : "";
        areaId = hasArea ? areaIds[a] : "";
        // The names are joined with no separator, and saveAddress sends this label as the address
        // parameter.
        tvAddressSelect.setText((hasProvince ? provinceNames[p] : "") + (hasCity ? cityNames[c] : "")
                + (hasArea ? areaNames[a] : ""));
    }

    private void saveAddress() {
        // Disabled while the request runs; every path except success enables it again, and on
        // success the screen closes.
        btAddressSave.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("memberId", PrefsUtils.getString2(activity, "memberId", ""));
        params.put("consignee", etAddressName.getText().toString());
        params.put("mobile", etAddressPhone.getText().toString());
        params.put("provinceId", provinceId);
        params.put("cityId", cityId);
        params.put("areaId", areaId);
        params.put("fullAddress", etAddressFull.getText().toString());
        params.put("address", tvAddressSelect.getText().toString());
        params.put("isDefault", isDefault);
        addRequest2(HttpClient.post(activity, ApiUrls.addMemberAddressUrl, params, new ResponseCallback() {
            @Override
            public void onSuccess(Object object) {
                NewAddressResponse response = (NewAddressResponse) object;
                if (response.getCode() == 0) {
                    // The event goes out on the default EventBus, and RESULT_OK with an empty
                    // intent answers a caller that used startActivityForResult.
                    EventBus.getDefault().post(new AddressChangedEvent());
                    setResult(RESULT_OK, new Intent());
                    finish();
                } else {
                    btAddressSave.setEnabled(true);
                    Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(String message) {
                btAddressSave.setEnabled(true);
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        }, NewAddressResponse.class));
    }
}
