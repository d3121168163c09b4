/*
 * Shared base for fragments. It reloads the stored member id when the view is created, on each
 * resume, and on each show through onHiddenChanged. It pairs page-start and page-end analytics
 * with attach and detach. It tags requests sent through addRequest3 with the fragment and cancels
 * them in onDestroy. trackBehavior sends the same parameter set as the activity version, using the
 * host activity for device data.
 */
package com.zalbenix.ezf.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.zalbenix.ezf.constant.App;
import com.zalbenix.ezf.constant.AppConstant;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.view.StateView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseFragment extends Fragment {
    /**
     * Empty until onCreateView or onResume reads the stored value; also empty when nothing is
     * stored.
     */
    protected String memberId = "";

    protected StateView stateView;

    /**
     * 添加网络请求
     */
    protected void addRequest3(Request<?> request) {
        // The fragment is the tag, so cancelAll(this) in onDestroy cancels what is still pending.
        App.getInstance().addRequest(request, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d("BaseFragment", getClass().getSimpleName() + "-onCreateView");
        // Uses getActivity(), so it depends on the fragment being attached, which holds once
        // onCreateView runs.
        memberId = PrefsUtils.getString(getActivity(), "memberId", "");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * 初始化视图
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    @Override
    public void onAttach(Context context) {
        //友盟统计 开始分析Activity页面
        MobclickAgent.onPageStart(getClass().getName());
        Log.d("BaseFragment", getClass().getSimpleName() + "-onAttach");
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        MobclickAgent.onPageEnd(getClass().getName());
        Log.d("BaseFragment", getClass().getSimpleName() + "-onDetach");
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        Log.d("BaseFragment", getClass().getSimpleName() + "-onDestroyView");
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("BaseFragment", getClass().getSimpleName() + "-onDestroy");
        // Cancels only the requests that addRequest3 tagged with this fragment.
        App.getInstance().cancelAll(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Log.d("BaseFragment", getClass().getSimpleName() + "onHiddenChanged-hidden:" + hidden);
        // Hide and show in a FragmentManager do not trigger onResume or onPause by themselves.
        // They are called here so that showing a fragment refreshes memberId like a real resume.
        if (hidden == false) {
            onResume();
        } else {
            onPause();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        memberId = PrefsUtils.getString(getActivity(), "memberId", "");
        Log.d("BaseFragment", getClass().getSimpleName() + "-onResume");
        super.onResume();
    }


    @Override
    public void onPause() {
        Log.d("BaseFragment", getClass().getSimpleName() + "-onPause");
        super.onPause();
    }

    /**
     * Fire-and-forget: both callbacks are empty. It needs the fragment to be attached, because
     * every device value comes from getActivity().
     */
    protected void trackBehavior(String currentUrl, String referUrl) {
        Map params = new HashMap();
        params.put("_uuid", DeviceUtils.getUuid(getActivity()));
        params.put("_memberId", memberId);
        params.put("_sessionId", AppConstant.LAUNCH_TIME);
        params.put("_currentURL", currentUrl);
        params.put("_browser", Build.VERSION.RELEASE);
        if (TextUtils.isEmpty(Build.MODEL)) {
            params.put("_platform", DeviceUtils.getPlatform(getActivity()));
        } else {
            params.put("_platform", DeviceUtils.getPlatform(getActivity()) + "-" + Build.MODEL);
        }
        addRequest3(HttpClient.createRequest(getActivity(),
                "https://tracker.example/behavior.img", params, new ResponseCallback() {

            @Override
            public void onSuccess(Object t) {

            }

            @Override
            public void onError(String object) {
            }
        }, String.class));
    }
}
