/*
 * Splits a product page into two stacked child fragments inside a DragLayout. The header is built
 * from the product and comment beans, and the footer shows the product's web detail link.
 * newInstance packs both beans into the arguments. initView unpacks them, builds the children's
 * arguments and adds the children only if none exist yet. Dragging to the second page makes the
 * footer start its lazy load and posts ShowPageEvent 1; returning posts ShowPageEvent 0.
 */
package com.zalbenix.ezf.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zalbenix.ezf.R;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.bean.CommentForProduct;
import com.zalbenix.ezf.bean.ProductDetailBean;
import com.zalbenix.ezf.bean.ShowPageEvent;
import com.zalbenix.ezf.view.DragLayout;

import de.greenrobot.event.EventBus;

public class ProductDetailFragment extends BaseFragment {

    private View rootView;
    private ProductDetailBean productBean;
    private ProductDetailHeaderFragment headerFragment;
    private ProductDetailFooterFragment footerFragment;
    private DragLayout dragLayout;

    /**
     * Both beans travel as Serializable under keys defined by the header fragment.
     */
    public static ProductDetailFragment newInstance(ProductDetailBean productBean, CommentForProduct mCommentForProduct) {
        Bundle args = new Bundle();
        args.putSerializable(ProductDetailHeaderFragment.productDetailKey, productBean);
        args.putSerializable(ProductDetailHeaderFragment.productCommentKey, mCommentForProduct);
        ProductDetailFragment fragment = new ProductDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_product_detail, container, false);
        ButterKnife.bind(this, rootView);
        // initData does nothing; initView needs rootView already set for its DragLayout lookup.
        initData();
        initView();
        return rootView;
    }

    @Override
    protected void initView() {
        productBean = (ProductDetailBean) getArguments().getSerializable(ProductDetailHeaderFragment.productDetailKey);

        footerFragment = new ProductDetailFooterFragment();
        Bundle bundle = new Bundle();
        // The footer takes only the detail link, under its own ARG_URL key.
        bundle.putString(ProductDetailFooterFragment.ARG_URL, productBean.getResult().getDetailLinks());
        footerFragment.setArguments(bundle);
        headerFragment = new ProductDetailHeaderFragment();
        Bundle bundle1 = new Bundle();

        bundle1.putSerializable(ProductDetailHeaderFragment.productDetailKey, productBean);
        // Both branches leave the header reading null when no comment was passed.
        if (getArguments().getSerializable(ProductDetailHeaderFragment.productCommentKey) != null) {
            bundle1.putSerializable(ProductDetailHeaderFragment.productCommentKey,
                    getArguments().getSerializable(ProductDetailHeaderFragment.productCommentKey));
        } else {
            bundle1.putSerializable(ProductDetailHeaderFragment.productCommentKey, null);
        }
        headerFragment.setArguments(bundle1);
        // The child fragment manager may already hold a header, for example after it has restored
        // its fragments. In that case the existing children are reused and the ones just built are
        // dropped, so no duplicates are added.
        if (getChildFragmentManager().findFragmentById(R.id.first) == null) {
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.first, headerFragment)
                    .add(R.id.second, footerFragment)
                    .commit();
        } else {
            headerFragment = (ProductDetailHeaderFragment) getChildFragmentManager().findFragmentById(R.id.first);
            footerFragment = (ProductDetailFooterFragment) getChildFragmentManager().findFragmentById(R.id.second);
        }
        dragLayout = (DragLayout) rootView.findViewById(R.id.draglayout);
        dragLayout.setNextPageListener(nextPageNotifier);
    }

    @Override
    protected void initData() {

    }

    /**
     * Created with the fragment, so it exists before initView hands it to the DragLayout.
     */
    DragLayout.ShowNextPageNotifier nextPageNotifier = new DragLayout.ShowNextPageNotifier() {
        @Override
        public void onDragNext() {
            // The footer loads its page only on the first drag; later drags re-apply its settings
            // without reloading.
            footerFragment.initView();
            EventBus.getDefault().post(new ShowPageEvent(1));
        }

        @Override
        public void onShowFirst() {
            EventBus.getDefault().post(new ShowPageEvent(0));
        }
    };
}
