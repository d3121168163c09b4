/*
 * Runs the prescription home tab: an ad carousel, the member's prescription history list, and
 * entry points for pharmacist contact, writing a prescription and uploading prescription photos.
 * Every server call is an HTTP post registered through addRequest3, and its callback moves the
 * StateView between loading, content and retry and ends any running pull-to-refresh. EventBus
 * events for cart removal, login and cleared history empty the adapter and, except for cleared
 * history, reload it. A photo upload runs in a fixed order: source dialog, gallery picker,
 * compression on a worker thread, main-thread handler, multipart upload task, then a second post
 * that records the returned URLs. Login state is read from the stored "memberKey" and "memberId"
 * preferences, and without memberKey the history request is skipped.
 */
package com.zalbenix.ezf.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.jude.rollviewpager.RollPagerView;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.event.CartRemovedEvent;
import com.zalbenix.ezf.event.HistoryClearedEvent;
import com.zalbenix.ezf.event.LoginEvent;
import com.zalbenix.ezf.activity.CompilePrescriptionActivity;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.activity.SubmitSuccessActivity;
import com.zalbenix.ezf.adapter.TestLoopAdapter;
import com.zalbenix.ezf.adapter.PrescriptionHistoryAdapter;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.bean.AdList;
import com.zalbenix.ezf.bean.AdListResponse;
import com.zalbenix.ezf.bean.AddPhotoResponse;
import com.zalbenix.ezf.bean.BaseResponse;
import com.zalbenix.ezf.bean.CommentPhoto;
import com.zalbenix.ezf.bean.ImageEdit;
import com.zalbenix.ezf.bean.LoadAdBean;
import com.zalbenix.ezf.bean.PrescriptionBean;
import com.zalbenix.ezf.bean.PrescriptionHistoryBean;
import com.zalbenix.ezf.util.AdLinkHandler;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.JsonUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.BitmapUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.constant.AppConstant;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.http.UploadImageTask;
import com.zalbenix.ezf.dialog.CallServiceDialog;
import com.zalbenix.ezf.dialog.ChoosePicDialog;
import com.zalbenix.ezf.dialog.GetUserPhoneDialog;
import com.zalbenix.ezf.dialog.PharmacistDialog;
import com.zalbenix.ezf.dialog.PrescriptionIsShoppingDialog;
import com.zalbenix.ezf.view.CustomDialog;
import com.zalbenix.ezf.view.GlideImageLoader;
import com.zalbenix.ezf.view.HintView;
import com.zalbenix.ezf.view.StateView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Views are bound by ButterKnife in onCreateView, so every bound field is null before that call;
 * results and visibleResults are the two lists the adapter switches between when the history is
 * expanded or collapsed.
 */
public class HomeZhuaFangFragment extends BaseFragment {
    @BindView(R.id.roll_view_pager)
    RollPagerView roll_view_pager;
    @BindView(R.id.rl_service)
    RelativeLayout rl_service;
    @BindView(R.id.rlv_prescription)
    RecyclerView rlv_prescription;
    @BindView(R.id.ll_add_prescription)
    LinearLayout ll_add_prescription;
    @BindView(R.id.rl_showmore)
    RelativeLayout rl_showmore;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.stateiew)
    StateView stateView;
    @BindView(R.id.tv_showmore)
    TextView tv_showmore;
    @BindView(R.id.iv_showmore)
    ImageView iv_showmore;
    @BindView(R.id.rl_up_image)
    RelativeLayout rl_up_image;
    private View rootView;
    private PrescriptionHistoryAdapter prescriptionAdapter;
    /**
     * Last history response; item clicks index into its result list, which is the same list whose
     * prefix or whole the adapter shows.
     */
    PrescriptionHistoryBean prescriptionHistory;
    private ChatParamsBody chatParams;
    private HintView hintView;
    private TestLoopAdapter loopAdapter;
    /**
     * Either a subList view of the first three entries of results or results itself, so it shares
     * storage with results.
     */
    List<PrescriptionHistoryBean.ResultBean> visibleResults;

    /**
     * Full history list from the last successful response; null until one arrives.
     */
    List<PrescriptionHistoryBean.ResultBean> results;
    /**
     * Built by initGalleryListener and handed to the gallery config, which calls it back with the
     * picked file paths.
     */
    private com.yancy.gallerypick.inter.IHandlerCallBack galleryListener;

    private com.yancy.gallerypick.config.GalleryConfig imageConfig;

    /**
     * Replaced on every gallery pick; the worker thread swaps each entry's path for its compressed
     * copy before the list reaches the handler.
     */
    private List<CommentPhoto> photos;
    private CustomDialog uploadDialog;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_zhuafang, container, false);
        ButterKnife.bind(this, rootView);
        // greenrobot EventBus throws when an already registered subscriber registers again, so the
        // check keeps a recreated view from failing here.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Must run before the config is built, because the builder takes galleryListener and would
        // otherwise get null.
        initGalleryListener();
        // Gallery picker configuration
        imageConfig
                =new com.yancy.gallerypick.config.GalleryConfig.Builder()
                .imageLoader(new GlideImageLoader())
                .iHandlerCallBack(galleryListener)
                .provider("com.zalbenix.ezf.fileprovider")
                .multiSelect(false)
                .multiSelect(true, 5)
                .maxSize(5)
                .crop(false)
                .crop(false, 1.0F, 1.0F, 500, 500)
                .isShowCamera(true)
                .filePath("/ezf")
                .build();

        // Creates loopAdapter and must come before initData, since the ad responses started by
        // both calls are written into loopAdapter through showAdContent.
        initRollPager();

        initView();
        initData();
        return rootView;
    }

    @Override
    protected void initView() {
        rlv_prescription.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows appear only after a history response calls setNewData.
        prescriptionAdapter = new PrescriptionHistoryAdapter(R.layout.item_prescrition_history, null);
        rlv_prescription.setAdapter(prescriptionAdapter);

        // A pull-to-refresh rebuilds the carousel and empties the list before reloading; initData
        // ends the refresh animation on each of its paths.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新操作
                initRollPager();
                prescriptionAdapter.setNewData(null);
                initData();
            }
        });
        prescriptionAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                Log.e("aaaaa","aaaaaaaaaaa");
                // An entry with isEdit 0 only shows a dialog; any other value opens the editor for
                // that prescription id, passed as a string.
                if(prescriptionHistory.getResult().get(position).getIsEdit() == 0){
                    PrescriptionIsShoppingDialog prescriptionIsShoppingDialog = new PrescriptionIsShoppingDialog();
                    prescriptionIsShoppingDialog.setStyle(0, R.style.ActionSheetDialogStyle);
                    prescriptionIsShoppingDialog.show(getFragmentManager(), "");
                } else {
                    CompilePrescriptionActivity.startActivity(getContext(), prescriptionHistory.getResult().get(position).getPrescriptionId()+"");
                }
            }
        });
    }

    /**
     * Posts the prescription id with amount "0" for the stored memberId; code 0 shows a toast and
     * reloads the list, any other code goes through onFailure so both error paths show the server
     * message the same way.
     */
    protected void deletePrescription(String prescriptionId) {
        Map<String,String> params = new HashMap<>();
        params.put("prescriptionId",prescriptionId);
        params.put("memberId", PrefsUtils.getString2(getContext(),"memberId",""));
        params.put("amount","0");
        addRequest3(HttpClient.post(getContext(), "https://rx.shop.example/ezf-api-mobile/shopCartPrescription/prescription.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                PrescriptionBean prescriptionBean = (PrescriptionBean) result;
                if(prescriptionBean.getCode() == 0){
                    ToastUtil.showToast(getContext(),"删除成功");
                    initData();
                } else {
                    onFailure(prescriptionBean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showToast(getContext(),msg);
            }
        },PrescriptionBean.class));
    }

    @Subscribe
    public void event(CartRemovedEvent event) {
        // The adapter check skips the reload when initView has not yet run, since registration
        // happens before it in onCreateView.
        if(prescriptionAdapter != null){
            prescriptionAdapter.setNewData(null);
            initData();
        }
    }

    @Subscribe
    public void event(LoginEvent event) {
        if(prescriptionAdapter != null){
            prescriptionAdapter.setNewData(null);
            // visibleResults may be a sub list of results, so it is cleared first
            if(visibleResults != null){
                visibleResults.clear();
            }
            if(results != null){
                results.clear();
            }
            initData();
        }
    }

    /**
     * Only empties the list and hides the show-more row; no request is made.
     */
    @Subscribe
    public void event(HistoryClearedEvent event) {
        if(prescriptionAdapter != null){
            prescriptionAdapter.setNewData(null);
            rl_showmore.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        stateView.showLoading();
        // Ads load on every call, logged in or not.
        loadAds();
        String memberKey = PrefsUtils.getString2(getContext(), "memberKey", "");
        // No memberKey means no logged-in member: the list stays empty, the loading view is
        // replaced by content and the show-more row is hidden.
        if(TextUtils.isEmpty(memberKey)){
            if (refreshLayout != null && refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            }
            stateView.showContent();
            rl_showmore.setVisibility(View.GONE);
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("memberId", PrefsUtils.getString2(getContext(), "memberId", ""));
        addRequest3(HttpClient.post(getContext(), "https://rx.shop.example/ezf-api-mobile/shopCartPrescription/history.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                // The refresh is finished before the code check so that both the success and error
                // branches stop the spinner.
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
                prescriptionHistory = (PrescriptionHistoryBean) result;
                if (prescriptionHistory.getCode() == 0) {
                    stateView.showContent();
                    HomeZhuaFangFragment.this.results = prescriptionHistory.getResult();
                    if (results != null && results.size() != 0) {
                        // For example, 5 entries show the row and set visibleResults to entries 0
                        // to 2, while 3 entries hide the row and make visibleResults the whole
                        // list.
                        if (results.size() > 3) {
                            rl_showmore.setVisibility(View.VISIBLE);
                            HomeZhuaFangFragment.this.visibleResults = results.subList(0, 3);
                            prescriptionAdapter.setNewData(visibleResults);
                        } else {
                            visibleResults = results;
                            rl_showmore.setVisibility(View.GONE);
                            prescriptionAdapter.setNewData(results);
                        }

                        // The expanded flag decides the final data, so a reload while expanded
                        // keeps the full list on screen.
                        if (!expanded) {
                            prescriptionAdapter.setNewData(visibleResults);
                        } else {
                            prescriptionAdapter.setNewData(results);
                        }
                    }
                // Runs for every code 0 response, including an empty or null result, where it
                // hides the show-more row.
                updateShowMore();
                } else {
                    // A non-zero code shows the server message as an error toast and switches to
                    // the retry view.
                    onFailure(prescriptionHistory.getMsg());
                    stateView.showRetry();
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showErrorToast(getContext(), msg);
                stateView.showRetry();
                if (refreshLayout != null && refreshLayout.isRefreshing()) {
                    refreshLayout.finishRefresh();
                }
            }
        }, PrescriptionHistoryBean.class));
    }
    /**
     * Set only by the show-more click and kept across reloads, so initData can restore the
     * expanded or collapsed view.
     */
    boolean expanded = false;
    private void updateShowMore() {
        // At least 4 entries is the same cutoff as the "more than 3" test in initData.
        if (results != null && results.size() >= 4) {
            rl_showmore.setVisibility(View.VISIBLE);
        } else {
            rl_showmore.setVisibility(View.GONE);
        }
        // Each call sets a new listener that replaces the previous one, so repeated reloads leave
        // one handler on the row.
        rl_showmore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen from the label text, and each branch changes the text, the
                // arrow icon, the flag and the adapter data together so they stay in step.
                if (tv_showmore.getText().equals("查看更多")){
                    expanded = true;
                    tv_showmore.setText("收起");
                    iv_showmore.setImageResource(R.drawable.icon_arrow_up);
                    prescriptionAdapter.setNewData(results);
                } else {
                    expanded = false;
                    tv_showmore.setText("查看更多");
                    iv_showmore.setImageResource(R.drawable.icon_arrow_down);
                    prescriptionAdapter.setNewData(visibleResults);
                }
            }
        });
    }

    /**
     * Asks for a single ad slot, code "EZFZHUAFANG01" with client type 1, sent as a JSON array in
     * one form field; a failed request is ignored and the carousel keeps what it shows.
     */
    private void loadAds() {
        List<LoadAdBean> adsCode = new ArrayList<>();
        LoadAdBean loadAdBean6 = new LoadAdBean();
        loadAdBean6.setClientType(1);
        loadAdBean6.setCode("EZFZHUAFANG01");
        adsCode.add(loadAdBean6);

        String json = JsonUtils.toJson(adsCode);
        Map<String, String> params = new HashMap<>();
        params.put("adCodeAndClientType", json);
        addRequest3(HttpClient.post(getContext(), "https://mall.shop.example/mall-api-mobile/ad/adContent3.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                AdListResponse adListResponse = (AdListResponse) result;
                showAds(adListResponse);
            }

            @Override
            public void onFailure(String msg) {
            }
        }, AdListResponse.class));
    }

    /**
     * Rebuilds the carousel with an empty adapter and a fresh hint view, then requests ads to fill
     * it.
     */
    private void initRollPager() {
        loopAdapter = new TestLoopAdapter(roll_view_pager, null, getContext());
        roll_view_pager.setAdapter(loopAdapter);
        hintView = new HintView(getContext(), Color.parseColor("#f12d2d"), Color.parseColor("#323035"));
        roll_view_pager.setHintView(hintView);
        loadAds();
    }

    private void showAds(AdListResponse adListResponse) {
        // A null response, null list or empty list returns before the code is checked.
        if (adListResponse == null || adListResponse.getAdList() == null || adListResponse.getAdList().isEmpty()) {
            return;
        }
        if (adListResponse.getCode() == 0) {
            for (int i = 0; i < adListResponse.getAdList().size(); i++) {
                AdList adList = adListResponse.getAdList().get(i);
                // Only the slot whose code matches the one requested in loadAds is shown; others
                // in the response are skipped.
                if (adList.getCode().equals("EZFZHUAFANG01")) {
                    showAdContent(adList);
                }
            }
        }
    }


    private void showAdContent(AdList adList){
        // An empty content list returns early, leaving the previous ads in the carousel.
        if (adList.getAdContentList().isEmpty()){
            return;
        }
        loopAdapter.setAds(adList.getAdContentList());
        // With one ad the page hint is removed and auto-play paused; with two or more the hint is
        // set again and play resumes, so a refresh from one ad to three restores the dots.
        if (adList.getAdContentList().size() <= 1) {
            roll_view_pager.removeView(hintView);
            roll_view_pager.pause();
        } else {
            roll_view_pager.setHintView(hintView);
            roll_view_pager.resume();
        }
        roll_view_pager.setOnItemClickListener(new com.jude.rollviewpager.OnItemClickListener() {
            @Override
            public void onItemClick(int point) {
                // The clicked index selects an entry of this slot's content list, whose link type,
                // value, name and content are passed to AdLinkHandler with an empty fourth
                // argument and 1 as the last.
                AdLinkHandler.handleLink(getContext(), adList.getAdContentList().get(point).getLinkType(), adList.getAdContentList().get(point).getLinkValue(), adList.getAdContentList().get(point).getName(), "", adList.getAdContentList().get(point).getContent(), 1);
            }
        });
    }
    @OnClick({R.id.rl_service, R.id.ll_add_prescription, R.id.rl_up_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_service:
                // The pharmacist dialog offers three actions: online chat, a call-back request
                // that needs a login, and a phone-call dialog.
                final PharmacistDialog dialog = new PharmacistDialog(getContext(), R.style.MyDialogStyle);
                dialog.show();
                dialog.setListener(new PharmacistDialog.PharmacistActionListener() {

                    @Override
                    public void onCustomerService() {
                        // The device id is passed as the chat start page title, with empty url and
                        // goods id.
                        startChat5(DeviceUtils.getDeviceId(getContext()), "", "");
                    }

                    @Override
                    public void onBackToDial() {
                        // A call-back request needs memberKey; without it the login screen opens
                        // instead of the phone dialog.
                        if (TextUtils.isEmpty(PrefsUtils.getString2(getContext(), "memberKey", ""))) {
                            LoginActivity.goLoginActivity(getContext());
                        } else {
                            applyMemberBuy();
                        }
                    }

                    @Override
                    public void onCallPharmacist() {
                        new CallServiceDialog(getContext(), R.style.MyDialogStyle).show();
                    }
                });
                break;
            case R.id.ll_add_prescription:
                // Writing a prescription checks memberId, while the photo upload below checks
                // memberKey.
                if (TextUtils.isEmpty(PrefsUtils.getString2(getContext(), "memberId", ""))) {
                    LoginActivity.goLoginActivity(getContext());
                    return;
                }
                CompilePrescriptionActivity.startActivity(getContext());
                break;
            case R.id.rl_up_image:
                if (TextUtils.isEmpty(PrefsUtils.getString2(getContext(), "memberKey", ""))) {
                    LoginActivity.goLoginActivity(getContext());
                    return;
                }
                showChoosePicDialog();
                break;
        }
    }

    /**
     * Collects a phone number and posts it with memberId as a member purchase request; code 0
     * opens the success screen, another code shows the server message, and a transport failure
     * shows a generic network error.
     */
    private void applyMemberBuy() {
        final GetUserPhoneDialog getUserPhoneDialog = new GetUserPhoneDialog(getContext(), R.style.ActionSheetDialogStyle);
        getUserPhoneDialog.show();
        getUserPhoneDialog.setListener(new GetUserPhoneDialog.PhoneListener() {
            @Override
            public void onSubmit(final String phone) {
                Map<String, String> params = new HashMap<>();
                params.put("reservedMobile", phone);
                // Uses the memberId field rather than reading the preference as initData does.
                params.put("memberId", memberId);
                addRequest3(HttpClient.post(getContext(), "https://rx.shop.example/ezf-api-mobile/shopCartPrescription/memberBuyApply.html", params, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object result) {
                        BaseResponse response = (BaseResponse) result;
                        if (response.getCode() == 0) {
                            startActivity(new Intent(getContext(), SubmitSuccessActivity.class));
                        } else {
                            ToastUtil.showErrorToast(getContext(), response.getMsg());
                        }
                    }

                    @Override
                    public void onFailure(String msg) {
                        ToastUtil.showNetworkError(getContext());
                    }
                }, BaseResponse.class));
            }
        });
    }
    private void initGalleryListener() {
        galleryListener = new GalleryListener();
    }

    /**
     * Cleared and refilled with the raw picked paths on each successful pick.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private class GalleryListener implements com.yancy.gallerypick.inter.IHandlerCallBack {

        @Override
        public void onStart() {

        }

        @Override
        public void onSuccess(List<String> path) {
            // A new photos list is made per pick, so the worker thread below works on this pick's
            // list only.
            selectedPaths.clear();
            photos = new ArrayList<>();
            for (String p : path) {
                selectedPaths.add(p);
                CommentPhoto photo = new CommentPhoto();
                photo.setPath(p);
                photos.add(photo);
            }

            // Compress the picked images off the main thread, then hand them to the handler
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Each image is compressed to a newly generated path and its entry is updated
                    // in place, so the list sent on holds only compressed paths.
                    for (int i = 0; i < photos.size(); i++) {
                        String originPath = photos.get(i).getPath();
                        String compressedPath = BitmapUtils.generateImagePath();
                        BitmapUtils.compressImage(originPath, compressedPath);
                        photos.get(i).setPath(compressedPath);
                    }
                    // Message.obtain takes a pooled message; the compressed list goes to the main
                    // thread through obj.
                    Message message = Message.obtain();
                    message.obj = photos;
                    resultHandler.sendMessage(message);
                }
            }).start();

        }

        @Override
        public void onFinish() {
        }

        @Override
        public void onError() {
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Created with the no-argument constructor while the fragment is built, so it is tied to the
     * main thread's looper and uploadPhotos can show a dialog from handleMessage.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            uploadPhotos((List<CommentPhoto>) msg.obj);
        }
    };

    /**
     * Shown through the child fragment manager; the source listener is attached right after show.
     */
    private void showChoosePicDialog() {
        ChoosePicDialog dialog = new ChoosePicDialog();
        dialog.setStyle(0, R.style.MyDialogStyle);
        dialog.show(getChildFragmentManager(), "");
        dialog.setListener(new ChoosePicHandler());
    }

    public class ChoosePicHandler implements ChoosePicDialog.PicSourceListener {
        @Override
        public void onPhotoPicked() {
            // The shared config is rebuilt with the camera turned off before the gallery opens;
            // the camera choice opens the camera directly with the same config.
            imageConfig.getBuilder().isOpenCamera(false).build();
            com.yancy.gallerypick.config.GalleryPick.getInstance().setGalleryConfig(imageConfig).open(getActivity());
        }

        @Override
        public void onCameraChosen() {
            com.yancy.gallerypick.config.GalleryPick.getInstance().setGalleryConfig(imageConfig).openCamera(getActivity());
        }
    }

    /**
     * Shows a progress dialog, turns each compressed path into a File and uploads them all in one
     * task under memberId and the stored memberKey.
     */
    private void uploadPhotos(List<CommentPhoto> photos) {
        uploadDialog = new CustomDialog(getContext(), R.style.CustomDialog, "上传中");
        uploadDialog.show();
        List<File> files = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {
            files.add(new File(photos.get(i).getPath()));
        }
        new UploadImageTask("https://mall.shop.example/mall-api-mobile/baseinfo/image/memberUpload.html", memberId, PrefsUtils.getString2(getContext(), "memberKey", ""), files) {
            @Override
            protected void onPostExecute(Object result) {
                // The task's result is treated as the raw response string and forwarded to
                // handleResult.
                handleResult((String) result);
            }

            @Override
            protected void handleResult(String result) {
                super.handleResult(result);
                try {
                    // An empty response shows a network error and dismisses the dialog itself,
                    // since the return skips the dismiss at the end.
                    if (TextUtils.isEmpty(result)) {
                        ToastUtil.showNetworkError(getContext());
                        uploadDialog.dismiss();
                        return;
                    }
                    AddPhotoResponse addPhotoResponse = JsonUtils.fromJson(result, AddPhotoResponse.class);
                    if (addPhotoResponse.getCode() == 0) {
                        List<String> imageUrls = new ArrayList<>();
                        // The uploaded image URLs are collected in server order and then recorded
                        // against the member by a second request.
                        for (int i = 0; i < addPhotoResponse.getUrls().size(); i++) {
                            imageUrls.add(addPhotoResponse.getUrls().get(i).getUrl());
                        }
                        submitPrescriptionPics(imageUrls);
                    } else {
                        ToastUtil.showErrorToast(getContext(), addPhotoResponse.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showNetworkError(getContext());
                }
                // Dismissed on every path that reaches here, whether the upload succeeded or not.
                uploadDialog.dismiss();
            }
        }.execute();
    }

    /**
     * Joins the URLs with commas and drops the trailing one: ["a", "b"] builds "a,b," and sends
     * "a,b", while an empty list sends "".
     */
    private void submitPrescriptionPics(List<String> imageUrls) {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        String urls = "";
        for (String url : imageUrls) {
            urls += url + ",";
        }
        params.put("urls", !TextUtils.isEmpty(urls) ? urls.substring(0, urls.length() - 1) : urls);
        addRequest3(HttpClient.post(getContext(), "https://rx.shop.example/ezf-api-mobile/shopCartPrescription/prescriptionPic.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                ImageEdit imageEdit = (ImageEdit) result;
                if (imageEdit.getCode() == 0) {
                    ToastUtil.showToast(getContext(), "图片上传成功");
                } else {
                    onFailure(imageEdit.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showErrorToast(getContext(), msg);
            }
        }, ImageEdit.class));
    }
    /**
     * Fills the chat parameters with the given title, url and goods id, with the goods-info type
     * flags set to 1, and opens the pharmacist consultation window under the fixed id and name
     * from AppConstant.
     */
    private void startChat5(String title, String url, String goods_id) {
        chatParams = new ChatParamsBody();
        chatParams.startPageTitle = title;
        chatParams.startPageUrl = url;
        chatParams.erpParam = "";

        chatParams.itemparams.clientgoodsinfo_type = 1;
        chatParams.itemparams.clicktoshow_type = 1;
        chatParams.itemparams.itemparam = "";
        chatParams.itemparams.appgoodsinfo_type = 1;
        chatParams.itemparams.goods_id = goods_id;
        int result = Ntalker.getInstance().startChat(getContext(), AppConstant.CONSULT_PHARMACIST_ID, AppConstant.CONSULT_PHARMACIST_NAME, null, null, chatParams);//启动咨询窗口
        Ntalker.getBaseInstance().startChat(getContext(), AppConstant.CONSULT_PHARMACIST_ID, AppConstant.CONSULT_PHARMACIST_NAME, chatParams);
        // Only the return code of the first startChat call is checked; 0 is logged as success and
        // anything else with its code.
        if (result == 0) {
            Log.e("startChat", "打开聊窗成功");
        } else {
            Log.e("startChat", "打开聊窗失败，错误码:" + result);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreateView so the destroyed fragment no longer receives
        // cart, login or history events.
        EventBus.getDefault().unregister(this);
    }
}
