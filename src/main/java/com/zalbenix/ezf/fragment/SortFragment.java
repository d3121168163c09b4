/*
 * Hosts two SortChildFragment instances in one container, one for catalog type 2 and one for
 * catalog type 1. A two-button radio group switches between them by showing one and hiding the
 * other. The children are added once with tags, and after recreation they are found by tag instead
 * of being added again. A CategoryTabEvent from the EventBus checks the matching button, which
 * triggers the same show/hide through the radio group listener. The fragment registers for events
 * in onCreateView and unregisters in onDestroy.
 */
package com.zalbenix.ezf.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.event.CategoryTabEvent;
import com.zalbenix.ezf.activity.HistoryRecordActivity;
import com.zalbenix.ezf.base.BaseFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

/**
 * 分类fragment
 */
public class SortFragment extends BaseFragment {


    @BindView(R.id.rbg_sort)
    RadioGroup rbg_sort;
    @BindView(R.id.rbtn_one)
    RadioButton rbtn_one;
    @BindView(R.id.rbtn_two)
    RadioButton rbtn_two;
    @BindView(R.id.iv_search)
    ImageView iv_search;
    private View rootView;
    private SortChildFragment firstChildFragment;
    private SortChildFragment secondChildFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_sort, container, false);
        // The check skips a second register call when the view is recreated while the fragment is
        // still registered, because EventBus rejects double registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ButterKnife.bind(this, rootView);
        // The child fragments must exist before initView, because its listener shows and hides
        // them.
        initChildFragments();
        initView();
        initData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        trackBehavior("catalog","");
    }


    /**
     * Type 2 selects the first tab and type 1 the second, matching the catalog types given to the
     * children; any other type changes nothing.
     */
    @Subscribe
    public void event(CategoryTabEvent categoryEvent) {
        Log.e("resp", "gosort" + categoryEvent.getType());

        if (categoryEvent.getType() == 2) {
            // setChecked fires the radio group listener when the checked button changes, and that
            // listener switches the fragments.
            rbtn_one.setChecked(true);
        } else if (categoryEvent.getType() == 1) {
            rbtn_two.setChecked(true);
        }
    }

    @Override
    protected void initView() {
        rbg_sort.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_one: {
                        FragmentManager fragmentManager = getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();

                        // Show and hide run in one transaction so both children change together.
                        transaction.show(firstChildFragment).hide(secondChildFragment);
                        transaction.commit();
                        break;
                    }
                    case R.id.rbtn_two: {
                        FragmentManager fragmentManager = getChildFragmentManager();
                        FragmentTransaction transaction = fragmentManager.beginTransaction();
                        transaction.show(secondChildFragment).hide(firstChildFragment);
                        transaction.commit();
                        break;
                    }
                    default:
                        break;
                }
            }
        });

        iv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search icon opens the history record screen for the hosting activity.
                HistoryRecordActivity.startActivity(getActivity());
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initChildFragments() {
        FragmentManager fragmentManager = getChildFragmentManager();
        // A lookup by tag finds children that the child fragment manager restored after
        // recreation.
        firstChildFragment = (SortChildFragment) fragmentManager.findFragmentByTag("sort_child_first");
        secondChildFragment = (SortChildFragment) fragmentManager.findFragmentByTag("sort_child_second");
        // Creation is skipped only when both children are found; if either is missing, two new
        // ones are created and added.
        if (firstChildFragment != null && secondChildFragment != null) {
            return;
        }
        firstChildFragment = new SortChildFragment();
        Bundle bundle = new Bundle();
        // The first child lists catalog type 2 and the second catalog type 1, the same values the
        // event handler maps to rbtn_one and rbtn_two.
        bundle.putInt(SortChildFragment.CATALOG_TYPE_KEY, 2);
        firstChildFragment.setArguments(bundle);
        secondChildFragment = new SortChildFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putInt(SortChildFragment.CATALOG_TYPE_KEY, 1);
        secondChildFragment.setArguments(bundle2);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.flv_sort, firstChildFragment, "sort_child_first");
        transaction.add(R.id.flv_sort, secondChildFragment, "sort_child_second");
        // The type 2 child is visible first.
        transaction.show(firstChildFragment).hide(secondChildFragment);
        transaction.commit();
    }

}
