/*
 * Shows one product's detail screen from the product id and code passed in the launching Intent.
 * It loads the product detail first, then requests the first comment, and builds the two-page
 * ViewPager only once that second request has finished, whether it succeeded or failed. The detail
 * response also sets the buy button state, the collect toggle, the cover image and the share
 * fields. Cart and collect actions first check the stored "memberKey" login value. EventBus links
 * the screen to its fragments: the activity registers in onCreate, unregisters in onDestroy,
 * reacts to cart, comment-tab and page events, and posts BuyNowEvent from the buy button.
 */
package com.zalbenix.ezf.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;
import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.ShareHelper;
import com.zalbenix.ezf.adapter.FragmentPagerAdapter;
import com.zalbenix.ezf.base.BaseActivity;
import com.zalbenix.ezf.bean.AdListResponse;
import com.zalbenix.ezf.bean.CommentForProduct;
import com.zalbenix.ezf.bean.CommentForProductResponse;
import com.zalbenix.ezf.bean.Img;
import com.zalbenix.ezf.bean.ProductDetailBean;
import com.zalbenix.ezf.bean.ShopcartProductCountBean;
import com.zalbenix.ezf.bean.ShowPageEvent;
import com.zalbenix.ezf.constant.AppConstant;
import com.zalbenix.ezf.event.AddShopCartEvent;
import com.zalbenix.ezf.event.BuyNowEvent;
import com.zalbenix.ezf.event.CartCountEvent;
import com.zalbenix.ezf.event.CommentTabEvent;
import com.zalbenix.ezf.fragment.ImageTextFragment;
import com.zalbenix.ezf.fragment.ProductDetailFragment;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.CartFlyAnimator;
import com.zalbenix.ezf.util.DeviceUtils;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.AddShopListener;
import com.zalbenix.ezf.view.StateView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailActivity extends BaseActivity {
    /**
     * Page indices follow the order in which initViewPager adds fragments: 0 is the product page
     * and 1 the image-text page.
     */
    public static final int IMAGE_TEXT_PAGE = 1;
    public static final int PRODUCT_EVALUATE = 2;
    public static final int PRODUCT_PAGE = 0;

    /**
     * These keys name the Intent extras and also the request parameters in initData and
     * loadComments, so renaming one changes both.
     */
    public static String PRODUCT_ID = "productId";
    public static String PRODUCT_CODE = "productCode";

    /**
     * Packs the two ids under PRODUCT_ID and PRODUCT_CODE so that onCreate can read them back.
     */
    public static void startActivity(Context context, String productId, String productCode) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra(PRODUCT_ID, productId);
        intent.putExtra(PRODUCT_CODE, productCode);
        context.startActivity(intent);
    }

    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @BindView(R.id.rbg_product_page)
    RadioGroup rbg_product_page;

    @BindView(R.id.btn_buy)
    Button btn_buy;

    @BindView(R.id.iv_shop_cart)
    ImageView iv_shop_cart;

    @BindView(R.id.ll_shop_cart)
    RelativeLayout ll_shop_cart;

    @BindView(R.id.tv_count)
    TextView tv_count;

    @BindView(R.id.tv_collect)
    TextView tv_collect;

    @BindView(R.id.iv_collect)
    ImageView iv_collect;
    @BindView(R.id.backBtn)
    LinearLayout backBtn;
    /**
     * Not attached to any layout by this class; Glide loads the cover image into it and
     * CartFlyAnimator receives it as the view that flies to the cart.
     */
    private ImageView placeholderImage;

    private ProductDetailBean productDetail;
    public String productId;
    public String productCode;

    /**
     * Starts from the detail response and flips only after a successful add or cancel response;
     * onClick reads it to choose which collect request to send.
     */
    private boolean isCollected = false;

    @BindView(R.id.rbtn_one)
    RadioButton rbtn_one;

    @BindView(R.id.rbtn_two)
    RadioButton rbtn_two;

    @BindView(R.id.tv_pro_detail)
    TextView tv_pro_detail;

    @BindView(R.id.ll_collect)
    RelativeLayout ll_collect;

    @BindView(R.id.ll_count)
    LinearLayout ll_count;

    private ChatParamsBody chatParams;
    /**
     * Holds the last value returned by startChat; startChat3 logs the zero and non-zero cases
     * differently.
     */
    private int chatResultCode = 0;

    private String productName;

    private String productDesc;
    private int productType;
    /**
     * Set to the first usable image URL found in the detail's image list, then shared with chat,
     * sharing and the fly animation image.
     */
    String coverImageUrl;

    /**
     * Created lazily on the first add-to-cart event and reused for every later one.
     */
    private CartFlyAnimator shopCartAnimHelper;

    /**
     * Views must be bound before initData runs, because its asynchronous callbacks write to the
     * bound views.
     */
    @Override
    protected void onCreate(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        productId = getIntent().getStringExtra(PRODUCT_ID);
        productCode = getIntent().getStringExtra(PRODUCT_CODE);
        initView();
        initData();
        // The cart count is requested only when a non-empty member key is stored; otherwise the
        // badge keeps its layout state.
        if (!TextUtils.isEmpty(PrefsUtils.getString2(activity, "memberKey", ""))) {
            refreshCartCount();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops events from reaching views of a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checking the second radio button moves the pager to the image-text page, but only after
     * initViewPager has installed the radio group listener.
     */
    @Subscribe
    public void Event(CommentTabEvent commentEvent) {


        Log.e("resp", "asdasdasdsa");
        rbtn_two.setChecked(true);
    }

    /**
     * productType is 0 until the detail has loaded; a type of 31 posts 1 and any other type posts
     * 0.
     */
    @OnClick({R.id.btn_buy})
    public void onclick(View v) {
        switch (v.getId()) {
            case R.id.btn_buy:
                EventBus.getDefault().post(new BuyNowEvent(productType == 31 ? 1 : 0));
                break;
        }
    }

    /**
     * stateView is an inherited field; its retry button reruns the whole initData chain, both
     * requests included.
     */
    @Override
    protected void initView() {
        stateView = (StateView) findViewById(R.id.stateView);
        stateView.setOnRetryClickListener(new StateView.OnRetryClickListener() {
            @Override
            public void onRetryClick() {
                initData();
            }
        });
        placeholderImage = null;
        placeholderImage = new ImageView(activity);
        // Fixed 30 by 60 pixel layout params for the off-screen image used by the fly animation.
        placeholderImage.setLayoutParams(new ViewGroup.LayoutParams(30, 60));
        placeholderImage.setImageResource(R.drawable.icon_placeholder);

    }

    /**
     * Receives the detail bean and the first comment, which may be null, and hands them to the
     * product page fragment.
     */
    private void initViewPager(ProductDetailBean productDetailBean, CommentForProduct commentDto) {
        List<Fragment> lists = new ArrayList<Fragment>();

        lists.add(ProductDetailFragment.newInstance(productDetailBean, commentDto));
        lists.add(ImageTextFragment.newInstance(productDetailBean.getResult().getGuaranteeLinks()));

        FragmentPagerAdapter adapter = new FragmentPagerAdapter(
                getSupportFragmentManager(), lists);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Any position other than the image-text page checks the first button.
                switch (position) {

                    case IMAGE_TEXT_PAGE:
                        rbtn_two.setChecked(true);
                        break;
                    default:
                        rbtn_one.setChecked(true);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The pager and the radio group drive each other; the loop settles because setCurrentItem
        // on the page already shown does not report a new selection, and checking a button that is
        // already checked fires no change.
        rbg_product_page.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {

                    case R.id.rbtn_one:
                        viewPager.setCurrentItem(PRODUCT_PAGE);
                        break;
                    case R.id.rbtn_two:
                        viewPager.setCurrentItem(IMAGE_TEXT_PAGE);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Loading stays visible across both requests, because only loadComments' callbacks switch to
     * content; a non-zero code goes to onFailure and shows the retry view.
     */
    @Override
    protected void initData() {
        stateView.showLoading();
        Map<String, String> params = new HashMap<>();
        params.put(PRODUCT_ID, productId);
        params.put(PRODUCT_CODE, productCode);
        addRequest2(HttpClient.buildRequest(activity, "https://api.shop.example/ezf-api-mobile/product/productDetail.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                productDetail = (ProductDetailBean) response;
                if (productDetail.getCode() == 0) {
                    // Only the exact value "Y" counts as collected, and both the icon and
                    // isCollected derive from that same comparison.
                    iv_collect.setImageResource(productDetail.getResult().getIsCollection().equals("Y") ? R.drawable.icon_collect_check : R.drawable.icon_collect);
                    isCollected = productDetail.getResult().getIsCollection().equals("Y");
                    tv_collect.setText(isCollected ? "已收藏" : "收藏");
                    productType = productDetail.getResult().getProductType();
                    // The on-sale flag is checked before stock. For example, on-sale "Y" with
                    // stock 0 takes the second branch and disables the button, while on-sale "N"
                    // disables it whatever the stock is.
                    if (productDetail.getResult().getIsOnsale().equals("N")) {
                        btn_buy.setBackgroundResource(R.drawable.jy_shape_gray);
                        btn_buy.setText("商品已下架");
                        btn_buy.setEnabled(false);
                    } else if (productDetail.getResult().getAvailableStock() <= 0) {
                        btn_buy.setBackgroundResource(R.drawable.jy_shape_gray);
                        btn_buy.setText("正在补货");
                        btn_buy.setEnabled(false);
                    } else {
                        btn_buy.setBackgroundResource(R.drawable.shape_tvhot_red_bg);
                        btn_buy.setText("加入需求清单");
                        btn_buy.setEnabled(true);
                    }
                    // Only the first match is kept: type "10" takes the video image and type "1"
                    // takes the image URL. For example, the list [type "1" A, type "10" B] gives
                    // A, because the later entry is skipped once coverImageUrl is non-empty.
                    for (Img img : productDetail.getResult().getImgList()) {
                        if (TextUtils.isEmpty(coverImageUrl)) {
                            if (img.getImageType().equals("10"))
                                coverImageUrl = img.getVideoImage();
                            if (img.getImageType().equals("1"))
                                coverImageUrl = img.getImageUrl();
                        }
                    }
                    productName = productDetail.getResult().getProductName();
                    shareImageUrl = coverImageUrl;
                    shareUrl = productDetail.getResult().getShareUrl();
                    productDesc = productDetail.getResult().getProductDesc();
                    // shareDesc is copied before the fallback below, so an empty description
                    // leaves shareDesc empty while productDesc gets the default text.
                    shareDesc = productDesc;

                    if (TextUtils.isEmpty(productDesc))
                        productDesc = "我在示例药房发现了一个不错的商品，赶快来看看吧~";

                    // Both disk and memory caching are off, so each load fetches the image again;
                    // the placeholder drawable appears while loading and on error.
                    Glide.with((Activity) activity)
                            .load(coverImageUrl)
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .placeholder(R.drawable.icon_placeholder)
                            .error(R.drawable.icon_placeholder)
                            .into(placeholderImage);

                    // The next request is chained here so that the pager is built only after the
                    // comment result is known.
                    loadComments(productDetail);

                } else {
                    onFailure(productDetail.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                stateView.showRetry();
            }

        }, ProductDetailBean.class));

    }


    /**
     * Requests page 1 with a page size of 1, which is just the first comment. Both callbacks show
     * content and build the pager, so a failed comment load never blocks the product page.
     */
    private void loadComments(ProductDetailBean productDetailBean) {

        Map<String, String> params = new HashMap<>();
        params.put(PRODUCT_ID, productId);
        params.put("pageSize", "1");
        params.put("pageNum", "1");
        addRequest2(HttpClient.buildRequest(activity, "https://api.shop.example/ezf-api-mobile/product/getCommentSuperaddition.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                stateView.showContent();

                CommentForProductResponse commentForProductBeen = (CommentForProductResponse) response;
                if (commentForProductBeen.getCode() == 0) {
                    List<CommentForProduct> commentDto = commentForProductBeen.getResult().getCommentWebDto();
                    CommentForProduct obj = null;
                    // A null or empty comment list leaves obj null, and the fragment receives
                    // null.
                    if (commentDto != null && commentDto.size() != 0) {
                        obj = commentDto.get(0);
                    }
                    initViewPager(productDetailBean, obj);
                } else {
                    initViewPager(productDetailBean, null);
                }
            }

            @Override
            public void onFailure(String msg) {
                stateView.showContent();
                initViewPager(productDetailBean, null);
            }

        }, CommentForProductResponse.class));
    }


    @OnClick({R.id.backBtn, R.id.ll_chat, R.id.ll_shop_cart, R.id.iv_share, R.id.ll_collect})

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                this.finish();
                break;
            case R.id.ll_chat:
                // Opens chat with the device name as the start title, the cover image URL as the
                // start URL and productId as the goods id.
                startChat3(DeviceUtils.getDeviceName(activity), coverImageUrl, productId);
                trackBehavior("contactCustomerService-" + 1, "");
                break;
            case R.id.ll_shop_cart:
                // Without a stored member key, the cart click opens login instead.
                if (TextUtils.isEmpty(PrefsUtils.getString2(activity, "memberKey", ""))) {
                    LoginActivity.goLoginActivity(activity);
                } else {
                    ShopCartActivity.startActivity(activity);
                }
                break;
            case R.id.iv_share:
                share();
                break;
            case R.id.ll_collect:
                // The collect toggle uses the same login check before sending any request.
                if (TextUtils.isEmpty(PrefsUtils.getString2(activity, "memberKey", ""))) {
                    LoginActivity.goLoginActivity(activity);
                } else {
                    // cancelCollection sends the cancel-collection request, and addCollection sends
                    // the add-collection request.
                    if (isCollected) {
                        cancelCollection();
                    } else {
                        addCollection();
                    }
                }
                break;

        }
    }

    /**
     * Sends the product id under "productStr", not the "productId" key used by addCollection. The
     * icon, label and flag change only on a response code of 0; other codes show the server
     * message through onFailure.
     */
    private void cancelCollection() {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("productStr", productId);
        addRequest2(HttpClient.buildRequest(activity, "https://api.shop.example/ezf-api-mobile/product/cancelProductCollection.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                ShopcartProductCountBean bean = (ShopcartProductCountBean) response;
                if (bean.getCode() == 0) {
                    iv_collect.setImageResource(R.drawable.icon_collect);
                    ToastUtil.showSuccess(activity, "取消收藏成功");
                    isCollected = false;
                    tv_collect.setText("收藏");
                } else {
                    onFailure(bean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showError(activity, msg);
            }

        }, ShopcartProductCountBean.class));

    }

    /**
     * Mirrors cancelCollection. Only a code of 0 marks the product as collected; anything else
     * shows the server message as an error toast.
     */
    private void addCollection() {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("productId", productId);
        addRequest2(HttpClient.buildRequest(activity, "https://api.shop.example/ezf-api-mobile/product/productCollection.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                ShopcartProductCountBean bean = (ShopcartProductCountBean) response;
                if (bean.getCode() == 0) {
                    iv_collect.setImageResource(R.drawable.icon_collect_check);
                    ToastUtil.showSuccess(activity, "添加收藏成功");
                    isCollected = true;
                    tv_collect.setText("已收藏");

                } else {
                    onFailure(bean.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showError(activity, msg);
            }

        }, ShopcartProductCountBean.class));
    }


    /**
     * A count of 0 hides the badge; any other count shows it. For example, a count of 3 sets the
     * text to "3".
     */
    private void refreshCartCount() {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        addRequest2(HttpClient.buildRequest(activity, "https://api.shop.example/ezf-api-mobile/shopping/shopCartSumInfo.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                ShopcartProductCountBean bean = (ShopcartProductCountBean) response;
                if (bean.getCode() == 0) {
                    if (bean.getResult().getCount() == 0) {
                        ll_count.setVisibility(View.GONE);
                    } else {
                        ll_count.setVisibility(View.VISIBLE);
                        tv_count.setText(bean.getResult().getCount() + "");
                    }
                } else {
                    onFailure(bean.getMsg());
                }

            }

            @Override
            public void onFailure(String msg) {
                ToastUtil.showError(activity, msg);
            }

        }, ShopcartProductCountBean.class));


    }

    /**
     * Refreshes the count from the server, then animates placeholderImage from the buy button to
     * the cart icon. When that finishes, the badge pulses to 1.3 times its size and back on both
     * axes over 500 ms.
     */
    @Subscribe
    public void addShopCartSuccess(AddShopCartEvent e) {
        refreshCartCount();
        if (null == shopCartAnimHelper) {
            shopCartAnimHelper = new CartFlyAnimator(activity, btn_buy, iv_shop_cart,placeholderImage);
        }
        shopCartAnimHelper.startFly(new AddShopListener() {
            @Override
            public void addSucess() {
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(ll_count, "scaleX", 1.0f, 1.3f, 1.0f);
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(ll_count, "scaleY", 1.0f, 1.3f, 1.0f);
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(animator1).with(animator2);
                animatorSet.setDuration(500);
                animatorSet.start();
            }
        });
    }

    /**
     * Position 0 shows the radio tabs and hides the title text; any other position does the
     * reverse.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showPage(ShowPageEvent pageEvent) {
        if (pageEvent.getPosition() == 0) {
            tv_pro_detail.setVisibility(View.GONE);
            rbg_product_page.setVisibility(View.VISIBLE);
        } else {
            tv_pro_detail.setVisibility(View.VISIBLE);
            rbg_product_page.setVisibility(View.GONE);
        }

    }

    /**
     * Passed to ShareHelper by share() to receive the share library's callbacks for each platform.
     */
    private class ShareResultListener implements UMShareListener {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("UMShareListener-result", platform.toString());
            // Every successful platform is reported before the platform checks below run.
            reportShare(platform);
            if (platform.name().equals("WEIXIN_FAVORITE")) {
            } else if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS
                    || platform == SHARE_MEDIA.EMAIL
                    || platform == SHARE_MEDIA.FLICKR
                    || platform == SHARE_MEDIA.FOURSQUARE
                    || platform == SHARE_MEDIA.TUMBLR
                    || platform == SHARE_MEDIA.POCKET
                    || platform == SHARE_MEDIA.PINTEREST

                    || platform == SHARE_MEDIA.LINKEDIN
                    || platform == SHARE_MEDIA.INSTAGRAM
                    || platform == SHARE_MEDIA.GOOGLEPLUS
                    || platform == SHARE_MEDIA.YNOTE
                    || platform == SHARE_MEDIA.EVERNOTE) {
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.d("UMShareListener-Error", platform.toString());
            Log.d("UMShareListener-Error", t.toString());
            // Only platforms outside the listed set have their throwable message logged again, and
            // only when the throwable is not null.
            if (platform == SHARE_MEDIA.MORE || platform == SHARE_MEDIA.SMS
                    || platform == SHARE_MEDIA.EMAIL
                    || platform == SHARE_MEDIA.FLICKR
                    || platform == SHARE_MEDIA.FOURSQUARE
                    || platform == SHARE_MEDIA.TUMBLR
                    || platform == SHARE_MEDIA.POCKET
                    || platform == SHARE_MEDIA.PINTEREST

                    || platform == SHARE_MEDIA.LINKEDIN
                    || platform == SHARE_MEDIA.INSTAGRAM
                    || platform == SHARE_MEDIA.GOOGLEPLUS
                    || platform == SHARE_MEDIA.YNOTE
                    || platform == SHARE_MEDIA.EVERNOTE) {

            } else {
                if (t != null) {
                    com.umeng.socialize.utils.Log.e("throw", "throw:" + t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    }

    private String shareImageUrl;

    private String shareUrl;

    private String shareDesc;

    /**
     * memberId is reloaded from preferences on each share. Nothing is shared until a non-empty
     * shareUrl has arrived with the detail response. productDesc is passed with its fallback text
     * and shareDesc without it.
     */
    private void share() {
        memberId = PrefsUtils.getString2(this, "memberId", "");
        if (!TextUtils.isEmpty(shareUrl))
            ShareHelper.getInstance().share(this, productName, productDesc, shareUrl, shareImageUrl, shareDesc, new ShareResultListener());
    }

    /**
     * Maps WEIXIN to 1, WEIXIN_CIRCLE to 2, QQ to 3, QZONE to 4 and SINA to 5; any other platform
     * stays 0. For example, QQ sends sharePlatform "3", together with a fixed shareTitle of "2".
     */
    private void reportShare(SHARE_MEDIA share_media) {
        int share_platform = 0;
        switch (share_media) {
            case WEIXIN:
                share_platform = 1;
                break;
            case WEIXIN_CIRCLE:
                share_platform = 2;
                break;
            case QQ:
                share_platform = 3;
                break;
            case QZONE:
                share_platform = 4;
                break;
            case SINA:
                share_platform = 5;
                break;
        }
        Map<String, String> params = new HashMap<>();
        params.put("sharePlatform", share_platform + "");
        params.put("shareTitle", "2");
        addRequest2(HttpClient.buildRequest(this, "https://soa.shop.example/mall-api-mobile/zhuanti/saveMemberShare.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object response) {
                AdListResponse adResponse = (AdListResponse) response;
                // Only a response code of 0 shows the server message; failures stay silent.
                if (adResponse.getCode() == 0) {
                    ToastUtil.showSuccess(ProductDetailActivity.this, adResponse.getMsg());
                }
            }

            @Override
            public void onFailure(String msg) {
            }

        }, AdListResponse.class));

    }

    /**
     * @param startPageTitle 会话起始标题
     * @param startPageUrl   起始页面 URL
     * @param goods_id       商品id
     */
    private void startChat3(String startPageTitle, String startPageUrl, String goods_id) {
        // A new params body is built on every call, so settings from an earlier chat are not
        // carried over.
        chatParams = new ChatParamsBody();
        chatParams.startPageTitle = startPageTitle;// 起始页面标题
        chatParams.startPageUrl = startPageUrl;// 起始页面 URL
        chatParams.erpParam = "";
        chatParams.itemparams.clientgoodsinfo_type = 1;
        chatParams.itemparams.clicktoshow_type = 1;
        chatParams.itemparams.itemparam = "";
        chatParams.itemparams.appgoodsinfo_type = 1;
        chatParams.itemparams.goods_id = goods_id;// 商品ID

        // 发起会话
        chatResultCode = Ntalker.getInstance().startChat(activity, AppConstant.PRE_SALE_SERVICE_ID, AppConstant.PRE_SALE_SERVICE_NAME, null, null, chatParams);
        // The result code from startChat is only logged and never changes the screen.
        if (chatResultCode ==
                0) {
            Log.e("startChat", "打开聊窗成功");

        } else {
            Log.e("startChat", "打开聊窗失败，错误码:" + chatResultCode);
        }
    }

    /**
     * The count is compared as text, so only the exact string "0" hides the badge; any other
     * string is shown as it is.
     */
    @Subscribe
    public void upDataCount(CartCountEvent event) {
        if (!event.getCount().equals("0")) {
            ll_count.setVisibility(View.VISIBLE);
            tv_count.setText(event.getCount());
        } else {
            ll_count.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackPressed() {
        // When JZVideoPlayer.backPress() returns true, the press goes no further and the activity stays
        // open.
        if (JZVideoPlayer.backPress()) {

        } else {
            super.onBackPressed();
        }
    }

    /**
     * Releasing all video players whenever the activity leaves the foreground stops playback from
     * going on behind other screens.
     */
    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }
}
