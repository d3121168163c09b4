/*
 * Shows the signed-in member's saved addresses in a list and lets the member add, edit, delete or
 * mark one as default. Delete and set-default are posted from here, and both reload the list
 * through initData afterwards. onCreate starts a background fetch of the full area data into
 * DataCache, then wires the views and issues the first list query. EventBus events drive the other
 * updates: AddressChangedEvent and DeleteAddressEvent trigger reloads, while BindFinishedEvent
 * rereads the member id. When opened with type 1 the screen works as a picker, returning RESULT_OK
 * to the caller, with the tapped row's id under ADDRESS_ID on a row tap.
 */
package com.zalbenix.ezf.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.event.AddressChangedEvent;
import com.zalbenix.ezf.event.BindFinishedEvent;
import com.zalbenix.ezf.event.DeleteAddressEvent;
import com.zalbenix.ezf.adapter.CommonViewHolder;
import com.zalbenix.ezf.adapter.GenericListAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.AddressIsdefaultResponse;
import com.zalbenix.ezf.bean.AddressList;
import com.zalbenix.ezf.bean.AddressListResponse;
import com.zalbenix.ezf.bean.DeleteAddressResponse;
import com.zalbenix.ezf.util.DataCache;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.dialog.DeleteAddressDialog;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.view.HeaderLayout;
import com.zalbenix.ezf.view.StateView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Result extra key under which a row tap in pick mode returns the chosen memberAddressId.
     */
    public static final String ADDRESS_ID = "addressId";
    /**
     * Request code that goAddressActivity passes to startActivityForResult.
     */
    public static final int TYPE = 1;

    @BindView(R.id.bt_address_new)
    Button btAddressNew;

    @BindView(R.id.ll_address_empty)
    LinearLayout llAddressEmpty;

    @BindView(R.id.ll_address_list)
    LinearLayout llAddressList;

    @BindView(R.id.bt_address_news)
    Button btAddressNews;

    @BindView(R.id.headerLayout)
    HeaderLayout headerLayout;

    @BindView(R.id.lv_address_list)
    ListView lvAddressList;

    @BindView(R.id.ll_loading)
    LinearLayout ll_loading;

    private AddressAdapter adapter;
    /**
     * Set by initData to Y when the latest query returned no addresses and to N otherwise, then
     * forwarded to NewAddressActivity as the isDefault1 extra.
     */
    private String defaultFlag = "N";
    /**
     * Read from the type extra in initView. A value of 1 puts the screen in pick mode, where back
     * and row taps set RESULT_OK; any other value, or 0 when the extra is absent, just finishes.
     */
    private int sourceType = 0;

    /**
     * Member id from PrefsUtils, read in initView and again on BindFinishedEvent. It is sent with
     * the list, delete and set-default requests but not with the area fetch.
     */
    private String memberId2 = "";

    /**
     * Last list from a successful query; it is null until then, and the adapter is built while it
     * is still null.
     */
    private List<AddressList> addressList;
    /**
     * Set by a row's delete button before the dialog opens and read by deleteAddress, which runs
     * on DeleteAddressEvent.
     */
    private int deleteAddressId;
    /**
     * The row's default checkbox sets this right before setDefaultAddress sends it.
     */
    private int defaultAddressId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        // The area fetch needs neither memberId2 nor the views, so it can start first. initData
        // must come after initView because it uses memberId2 and the adapter that initView sets
        // up.
        loadAreaData();
        initView();
        initData();
    }

    /**
     * The int given becomes the type extra, so passing 1 opens the screen in pick mode.
     */
    public static void goAddressActivity(Activity activity, int addressActivity) {
        Intent intent = new Intent(activity, AddressActivity.class);
        intent.putExtra("type", addressActivity);
        activity.startActivityForResult(intent, TYPE);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackBehavior("address", "");
    }

    @Override
    protected void initView() {
        // Read before initData runs, since the list query sends this id.
        memberId2 = PrefsUtils.getString2(this, "memberId", "");
        LinearLayout leftBackButton = headerLayout.getLeftBackButton();
        leftBackButton.setVisibility(View.VISIBLE);
        leftBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In pick mode, going back still returns RESULT_OK but with an empty intent, so
                // the caller gets no ADDRESS_ID extra.
                if (sourceType == 1) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    activity.finish();
                } else {
                    activity.finish();
                }
            }
        });
        headerLayout.showTitle("我的地址");

        // Must be read before any click can fire, because back, onBackPressed and row taps all
        // branch on it.
        sourceType = getIntent().getIntExtra("type", 0);

        // The adapter starts with a null list and gets real rows only through setData on a
        // successful query.
        adapter = new AddressAdapter(activity, addressList, R.layout.item_my_address);
        lvAddressList.setAdapter(adapter);
        lvAddressList.setOnItemClickListener(this);
        // Registered here and unregistered in onDestroy, so the onEvent handlers receive events
        // only between the two.
        EventBus.getDefault().register(this);

        // The StateView covers the content with a loading view until initData calls showContent or
        // showRetry. Retry shows loading again and repeats the query.
        stateView = StateView.inject(activity);
        stateView.showLoading();
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                stateView.showLoading();
                initData();
            }
        });

        // Both add buttons open NewAddressActivity with the same isDefault1 flag. initData hides
        // btAddressNew whenever the list is empty.
        btAddressNew.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), NewAddressActivity.class);
                intent.putExtra("isDefault1", defaultFlag);
                startActivity(intent);
            }
        });

        btAddressNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), NewAddressActivity.class);
                intent.putExtra("isDefault1", defaultFlag);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Same rule as the header back button: pick mode returns RESULT_OK with no address id, and
        // any other mode just closes.
        if (sourceType == 1) {
            Intent intent = new Intent();
            setResult(RESULT_OK, intent);
            activity.finish();
        } else {
            activity.finish();
        }
    }

    DataCache dataCache;
    /**
     * Fetches all area data as a plain string and stores it in DataCache, keyed by the same URL
     * string it was fetched from. A failure does nothing and leaves the cache as it was.
     */
    private void loadAreaData() {
        dataCache = DataCache.getInstance(activity);
        Map<String, String> params = new HashMap<>();
        addRequest2(HttpClient.getRequest(activity, "https://mall.api.example/mall-api-mobile/baseinfo/area/getAllData.html",
                params, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object response) {
                        Log.d("PROVINCES", response.toString());
                        final String results = response.toString();
                        dataCache.saveData("https://mall.api.example/mall-api-mobile/baseinfo/area/getAllData.html", results);
                    }

                    @Override
                    public void onFailure(String message) {

                    }
                }, String.class));
    }

    /**
     * Queries the member's addresses with isDefault sent as N and hands the result to the adapter.
     * An empty or null list switches the page to the empty layout; otherwise the add button is
     * shown.
     */
    @Override
    protected void initData() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberId", memberId2);
        params.put("isDefault", "N");
        addRequest2(HttpClient.postRequest(this, "https://mall.api.example/mall-api-mobile/member/query-member-address.queryMemberAddress.html",
                params, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        AddressListResponse response = (AddressListResponse) result;
                        // Code 0 means success. Any other code toasts the server message and ends
                        // on the retry view.
                        if (response.getCode() == 0) {
                            addressList = response.getMemberAddress();
                            adapter.setData(addressList);
                            // Example: with no addresses, defaultFlag becomes Y, the empty layout
                            // shows, and the list and btAddressNew hide. With 3 addresses,
                            // defaultFlag becomes N and btAddressNew shows, while the empty and
                            // list layouts keep their current visibility.
                            if (addressList == null || addressList.size() < 1) {
                                defaultFlag = "Y";
                                llAddressEmpty.setVisibility(View.VISIBLE);
                                llAddressList.setVisibility(View.GONE);
                                btAddressNew.setVisibility(View.GONE);
                            } else {
                                defaultFlag = "N";
                                btAddressNew.setVisibility(View.VISIBLE);
                            }
                            stateView.showContent();
                        } else {
                            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                            btAddressNew.setVisibility(View.GONE);
                            llAddressList.setVisibility(View.VISIBLE);
                            btAddressNew.setVisibility(View.VISIBLE);
                            stateView.showRetry();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        btAddressNew.setVisibility(View.GONE);
                        stateView.showRetry();
                    }
                }, AddressListResponse.class));

    }
    /**
     * Reloads the list and switches straight back to the list layout without waiting for the
     * reply. initData switches to the empty layout again if the reloaded list is empty.
     */
    @Subscribe
    public void onEvent(AddressChangedEvent event) {
        initData();
        llAddressEmpty.setVisibility(View.INVISIBLE);
        llAddressList.setVisibility(View.VISIBLE);
        btAddressNew.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the delete for deleteAddressId and queries the list right away. deleteAddress reloads
     * again once its own reply succeeds.
     */
    @Subscribe
    public void onEvent(DeleteAddressEvent event) {
        deleteAddress();
        initData();
    }

    /**
     * Posts deleteAddressId together with the member id. Success toasts and reloads, a non-zero
     * code toasts the server message, and a network failure shows the retry view.
     */
    public void deleteAddress(){
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberAddressId", deleteAddressId + "");
        params.put("memberId", memberId2);
        addRequest2(HttpClient.postRequest(this, "https://mall.api.example/mall-api-mobile/member/delete-member-address.deleteMemberAddress.html",
                params, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        DeleteAddressResponse response = (DeleteAddressResponse) result;
                        if (response.getCode() == 0) {
                            Toast.makeText(activity, "地址删除成功", Toast.LENGTH_SHORT).show();
                            initData();
                        } else {
                            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                        }
                    }
                    @Override
                    public void onFailure(String message) {
                        stateView.showRetry();
                    }
                }, DeleteAddressResponse.class));
    }

    /**
     * Shows the ll_loading overlay and posts defaultAddressId as the new default. It reloads on
     * both zero and non-zero codes, so the checkbox the member tapped is reset from the server's
     * isDefault. The overlay is hidden on every outcome.
     */
    private void setDefaultAddress() {
        ll_loading.setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<String, String>();
        params.put("memberAddressId", defaultAddressId + "");
        params.put("memberId", memberId2);
        addRequest2(HttpClient.postRequest(this, "https://mall.api.example/mall-api-mobile/member/updateAddress.html",
                params, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        AddressIsdefaultResponse response = (AddressIsdefaultResponse) result;
                        if (response.getCode() == 0) {
                            initData();
                            ll_loading.setVisibility(View.GONE);
                        } else {
                            ll_loading.setVisibility(View.GONE);
                            Toast.makeText(activity, response.getMsg(), Toast.LENGTH_SHORT).show();
                            initData();
                        }
                    }

                    @Override
                    public void onFailure(String message) {
                        ll_loading.setVisibility(View.GONE);
                        stateView.showRetry();
                    }
                }, AddressIsdefaultResponse.class));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so events posted after destruction no longer reach
        // this activity's views.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stays empty because the adapter's isEnabled returns false for every row; row taps are
     * handled by the ll_bg listener set in convert.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    /**
     * Runs on the main thread and only refreshes memberId2, without reloading the list; later
     * requests send the new id.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(BindFinishedEvent event) {
        memberId2 = PrefsUtils.getString2(this, "memberId", "");
    }

    /**
     * Binds each AddressList row and attaches its edit, delete, default and pick handlers. data is
     * the list held by GenericListAdapter.
     */
    class AddressAdapter extends GenericListAdapter<AddressList> {

        public AddressAdapter(Context context, List<AddressList> data, int layoutId) {
            super(context, data, layoutId);
        }

        @Override
        public boolean isEnabled(int position) {
            // Disables list-level selection for every row, so only the listeners on the row's
            // inner views react to taps.
            return false;
        }

        @Override
        public void convert(CommonViewHolder holder, AddressList item, final int position) {
            // Listeners are set again on each convert call because row views are reused; each one
            // captures the current position.
            holder.findView(R.id.ll_address_edit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the whole row to EditAddressActivity as separate extras rather than
                    // only an id.
                    Intent intent = new Intent(AddressActivity.this,EditAddressActivity.class);
                    intent.putExtra("memberAddressId",data.get(position).getMemberAddressId());
                    intent.putExtra("memberId",memberId2);
                    intent.putExtra("consignee",data.get(position).getConsignee());
                    intent.putExtra("mobile",data.get(position).getMobile());
                    intent.putExtra("fullAddress",data.get(position).getFullAddress());
                    intent.putExtra("provinceName",data.get(position).getProvinceName());
                    intent.putExtra("cityIdName",data.get(position).getCityIdName());
                    intent.putExtra("areaIdName",data.get(position).getAreaIdName());
                    intent.putExtra("provinceId",data.get(position).getProvinceId());
                    intent.putExtra("cityId",data.get(position).getCityId());
                    intent.putExtra("areaId",data.get(position).getAreaId());
                    intent.putExtra("isDefault",data.get(position).getIsDefault());
                    startActivity(intent);
                }
            });
            holder.findView(R.id.ll_address_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is stored before the dialog shows, because deletion happens later
                    // through DeleteAddressEvent and reads only this field.
                    deleteAddressId = data.get(position).getMemberAddressId();
                    DeleteAddressDialog dialog = new DeleteAddressDialog();
                    dialog.setStyle(DeleteAddressDialog.STYLE_NORMAL, R.style.ActionSheetDialogStyle);
                    dialog.show(getSupportFragmentManager(), "");
                }
            });
            String consignee = item.getConsignee();
            // Names longer than 5 characters are cut: a 7-character name is shown as its first 5
            // characters followed by three dots.
            if (consignee.length() > 5) {
                consignee = consignee.substring(0,5) + "...";
            }
            holder.setText2(R.id.tv_address_name, consignee);
            String mobile = item.getMobile();
            // An 11-character mobile is masked in the middle: 13812345678 becomes 138****5678
            // (characters 0–2, four stars, then characters 7–10). Any other length is shown
            // unchanged.
            if (mobile.length() == 11) {
                holder.setText2(R.id.tv_address_phone, mobile.substring(0, 3) + "****" + mobile.substring(7, mobile.length()));
            } else {
                holder.setText2(R.id.tv_address_phone, mobile);
            }

            holder.setText2(R.id.tv_address_provice, item.getProvinceName() + " " + item.getCityIdName() + " " + item.getAreaIdName() + " "+ item.getFullAddress());

            CheckBox checkBox = (CheckBox) holder.findView(R.id.cb_address_default);
            // Only the exact string Y counts as default. The box is set both ways because the view
            // may be reused from another row.
            if (item.getIsDefault().equals("Y")) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
            // The click toggles the box locally before this runs. setDefaultAddress then reloads
            // the list, which sets every box again from the server's data.
            holder.findView(R.id.cb_address_default).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    defaultAddressId = data.get(position).getMemberAddressId();
                    setDefaultAddress();
                }
            });
            holder.findView(R.id.ll_bg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A row tap does something only in pick mode: it returns the row's
                    // memberAddressId under ADDRESS_ID and closes.
                    if (sourceType == 1) {
                        Intent intent = new Intent();
                        intent.putExtra(ADDRESS_ID, addressList.get(position).getMemberAddressId());
                        setResult(RESULT_OK, intent);
                        activity.finish();
                    }
                }
            });
        }

    }
}
