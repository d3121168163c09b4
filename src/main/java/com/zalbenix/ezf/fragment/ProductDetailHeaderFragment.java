/*
 * Fills the header of a product detail screen from a ProductDetailBean and an optional
 * CommentForProduct passed as fragment arguments: image banner, price and labels, promotions,
 * parameters, the latest comment and the process and gift rows. onCreateView binds the views,
 * registers with EventBus, reads the arguments in initView, then starts the ad, process-list and
 * coupon requests. The request callbacks only change the visibility or content of views bound at
 * that point. EventBus events from the process and gift dialogs and from other screens update the
 * shared selection fields (processId and the gift ids), and those fields are read again whenever a
 * dialog is reopened.
 */
package com.zalbenix.ezf.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.adapter.ImagePagerAdapter;
import com.zalbenix.ezf.adapter.PhotoGridAdapter;
import com.zalbenix.ezf.adapter.ProductParamsAdapter;
import com.zalbenix.ezf.adapter.PromotionAdapter;
import com.zalbenix.ezf.activity.ProductCommentListActivity;
import com.zalbenix.ezf.base.BaseFragment;
import com.zalbenix.ezf.bean.AdContentList;
import com.zalbenix.ezf.bean.AdListResponse;
import com.zalbenix.ezf.bean.CommentForProduct;
import com.zalbenix.ezf.bean.DiscountForProduct;
import com.zalbenix.ezf.bean.Img;
import com.zalbenix.ezf.bean.LoadAdBean;
import com.zalbenix.ezf.bean.ProductBean;
import com.zalbenix.ezf.bean.ProductCouponMobileDtoBean;
import com.zalbenix.ezf.bean.ProductDetailBean;
import com.zalbenix.ezf.bean.ProductProcessBean;
import com.zalbenix.ezf.bean.ShowPageEvent;
import com.zalbenix.ezf.bean.UseAbleListBean;
import com.zalbenix.ezf.event.BuyNowEvent;
import com.zalbenix.ezf.event.CommentTabEvent;
import com.zalbenix.ezf.event.ItemInfo;
import com.zalbenix.ezf.event.ProcessSelectedEvent;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.AdLinkHandler;
import com.zalbenix.ezf.util.JsonUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.dialog.ProductDetailGiftDialog;
import com.zalbenix.ezf.dialog.ProductDetailPmtDialog;
import com.zalbenix.ezf.dialog.ProductDetailProcessDialog;
import com.zalbenix.ezf.dialog.ReceiveCouponDialog;
import com.zalbenix.ezf.view.ExpandableTextView;
import com.zalbenix.ezf.view.FlowLayout2;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductDetailHeaderFragment extends BaseFragment {

    /**
     * Bundle keys that initView reads: the product detail under the first, the optional first
     * comment under the second. They are public and not final, so any caller that builds the
     * arguments must use these same values.
     */
    public static String productDetailKey = "productDetail";
    public static String productCommentKey = "productComment";
    @BindView(R.id.vp_product_detail)
    ViewPager vp_product_detail;
    @BindView(R.id.tv_product_name)
    TextView tv_product_name;
    @BindView(R.id.tv_product_desc)
    TextView tv_product_desc;
    @BindView(R.id.tv_place)
    TextView tv_place;
    @BindView(R.id.tv_saleCount)
    TextView tv_saleCount;
    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.special_price)
    TextView special_price;
    @BindView(R.id.tv_product_type)
    TextView tv_product_type;
    @BindView(R.id.tv_gift)
    TextView tv_gift;
    @BindView(R.id.tv_process)
    TextView tv_process;
    @BindView(R.id.rlv_gift)
    RelativeLayout rlv_gift;
    @BindView(R.id.ll_process)
    RelativeLayout ll_process;

    /**
     * Built once in initView with the product's stock, cover image and price. Each open first
     * passes in the current processId and reloads its list.
     */
    private ProductDetailProcessDialog processDialog;

    @BindView(R.id.tv_free_post_process)
    TextView tv_free_post_process;
    @BindView(R.id.rlv_product_param)
    RecyclerView rlv_product_param;
    @BindView(R.id.tv_good)
    TextView tv_good;
    @BindView(R.id.tv_bad)
    TextView tv_bad;
    @BindView(R.id.free_post)
    TextView free_post;
    @BindView(R.id.ll_good_bad)
    RelativeLayout ll_good_bad;
    @BindView(R.id.tv_page)
    TextView tv_page;
    @BindView(R.id.iv_arrow_state)
    ImageView iv_arrow_state;

    // comment
    @BindView(R.id.iv_user)
    ImageView iv_user;
    @BindView(R.id.rlv_comment_img)
    RecyclerView rlv_comment_img;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.rtb_count)
    RatingBar rtb_count;
    @BindView(R.id.ll_comment)
    LinearLayout ll_comment;
    @BindView(R.id.expand_text_view)
    ExpandableTextView expand_text_view;
    @BindView(R.id.tv_comment_time)
    TextView tv_comment_time;
    // comment
    @BindView(R.id.expand_morecommenttext_view)
    ExpandableTextView expand_morecommenttext_view;
    @BindView(R.id.ll_more_comment)
    LinearLayout ll_more_comment;
    @BindView(R.id.rlv_more_comment_img)
    RecyclerView rlv_more_comment_img;
    @BindView(R.id.tv_more_comment_time)
    TextView tv_more_comment_time;
    @BindView(R.id.iv_product_flag)
    ImageView iv_product_flag;
    @BindView(R.id.tv_vp_num)
    TextView tv_vp_num;

    @BindView(R.id.expandable_text)
    TextView expandable_text;
    @BindView(R.id.ll_use_able_list)
    LinearLayout ll_use_able_list;
    @BindView(R.id.iv_pmt)
    ImageView iv_pmt;
    @BindView(R.id.flow_pmt)
    FlowLayout2 flow_pmt;
    /**
     * Short coupon labels shown as chips in flow_pmt. Each successful coupon load rebuilds the
     * list and keeps at most three.
     */
    private List<String> couponTexts;
    @BindView(R.id.iv_product_ad)
    ImageView iv_product_ad;

    /**
     * Created anew on every open, from the ids the user has selected so far.
     */
    private ProductDetailGiftDialog giftDialog;

    /**
     * Set in initView by string concatenation, so a numeric id becomes its decimal text. The
     * process, comment and coupon requests send these strings.
     */
    public String productId;
    private ProductDetailBean productDetail;
    private CommentForProduct comment;
    private String imageUrl;
    private View rootView;
    private List<Img> imgList;
    public String productCode;
    public String productType;
    /**
     * Last coupon result from loadCoupons, stored even when the response code is non-zero. Every
     * ReceiveCouponDialog opened from this header receives whatever value it holds at click time.
     */
    private DiscountForProduct discount;

    //套装、礼品、加工
    String groupId = "";
    String packId = "";
    String bagId = "";
    String cardId = "";
    /**
     * Selected process id, set by ProcessSelectedEvent and handed to processDialog before each
     * show. The four gift ids above start empty and are filled by ItemInfo events.
     */
    String processId = "0";

    /**
     * Order matters here. Views must be bound before initView touches them, and the EventBus
     * registration happens before any request can finish. loadProcessStatus runs after initView
     * because it sends productId and productCode, which initView sets.
     */
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_product_detal_header, container, false);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        initView();
        loadAdContent();
        initData();
        loadProcessStatus();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases every player that JZVideoPlayer manages, so no video keeps playing once this
        // header is no longer in the foreground.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void initView() {
        // The detail argument is required. Without it the call to getResult below throws a
        // NullPointerException. The comment argument may be absent and is checked later.
        productDetail = (ProductDetailBean) getArguments().getSerializable(productDetailKey);
        comment = (CommentForProduct) getArguments().getSerializable(productCommentKey);
        productId = "" + productDetail.getResult().getProductId();
        productCode = "" + productDetail.getResult().getProductCode();
        productType = "" + productDetail.getResult().getProductType();
        List<Img> img = productDetail.getResult().getImgList();
        // Keeps the URL of the first image whose type is "1", because imageUrl starts null and is
        // only set while it is still empty. Example: types 2, 1, 1 store the second image's URL.
        // If no image has type 1, imageUrl stays null and the process dialog gets null.
        for (Img image : img) {
            if (TextUtils.isEmpty(imageUrl) && (image.getImageType().equals("1"))) {
                this.imageUrl = image.getImageUrl();
            }
        }

        // The price goes in as text built from getEcPrice, and imageUrl must be resolved before
        // this point, because the dialog keeps these values.
        processDialog = new ProductDetailProcessDialog(getActivity(), R.style.MyDialogStyle, productId,
                productCode, productType, productDetail.getResult().getAvailableStock(), imageUrl,
                productDetail.getResult().getEcPrice() + "", productDetail.getResult().getUnit());
        setupBanner();

        // The flag badge is shown only when a flag image URL exists; an empty or null URL hides
        // the view.
        if (TextUtils.isEmpty(productDetail.getResult().getFlagImage1())) {
            iv_product_flag.setVisibility(View.GONE);
        } else {
            iv_product_flag.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(productDetail.getResult().getFlagImage1()).diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.icon_placeholder).error(R.drawable.icon_placeholder).into(iv_product_flag);
        }
        fillProductInfo();

        couponTexts = new ArrayList<>();
        // Tapping the coupon row opens the receive dialog with the current discount. Receiving a
        // coupon calls loadCoupons again, so the chips reflect what is still available.
        ll_use_able_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReceiveCouponDialog dialog = new ReceiveCouponDialog();
                Bundle bundle = new Bundle();
                bundle.putSerializable("discount_for_product", discount);
                dialog.setArguments(bundle);
                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogStyle);
                dialog.show(getFragmentManager(), "");
                dialog.setOnCouponReceivedListener(new ReceiveCouponDialog.OnCouponReceivedListener() {
                    @Override
                    public void onCouponReceived() {
                        loadCoupons();
                    }
                });
            }
        });
        // First coupon load. The row's visibility is decided only when the response arrives.
        loadCoupons();
        // The comment block appears only when a comment argument was passed. showComment assumes
        // it is non-null.
        if (comment != null) {
            ll_comment.setVisibility(View.VISIBLE);
            showComment();
        } else {
            ll_comment.setVisibility(View.GONE);
        }
    }

    @Subscribe
    public void event(ProcessSelectedEvent event) {
        // An empty process name shows the selection prompt. Otherwise the name is shown with a
        // price part: a price of exactly 0.0 gives the free label, any other price goes through
        // PriceFormatter. Example: name "A" and price 5.0 give the selected prefix, then "A/",
        // then the formatted 5.0.
        tv_process.setText(TextUtils.isEmpty(event.getProcessName()) ? "请选择加工服务" : "已选：" + event.getProcessName() + "/"
                + (event.getPrice() == 0.0 ? "免费" : PriceFormatter.format(event.getPrice() + "")));
        // Remembered so that the next open of processDialog, from the row or from a BuyNowEvent,
        // starts from this choice.
        processId = event.getProcessId();
    }

    @Subscribe
    public void event(ItemInfo itemInfo) {
        // ItemInfo fields are reused as carriers: title holds the group id, image the pack id, url
        // the bag id and desc the card id.
        groupId = itemInfo.getTitle();
        packId = itemInfo.getImage();
        bagId = itemInfo.getUrl();
        cardId = itemInfo.getDesc();
        // The selection label appears only when both pack and bag ids are present and neither is
        // "0". Example: pack "5" with bag "0" resets the prompt text, although all four ids are
        // still stored. A price of 0 shows the free label.
        if (!TextUtils.isEmpty(packId) && !packId.equals("0") && !TextUtils.isEmpty(bagId) && !bagId.equals("0")) {
            tv_gift.setText("已选：" + itemInfo.getCode() + "/" + (itemInfo.getPrice() != 0 ? PriceFormatter.format(itemInfo.getPrice() + "") : "免费"));
        } else {
            tv_gift.setText("请选择包装服务");
        }
    }

    /**
     * Asks the server whether this product has any process options and shows the process row only
     * when it is worth offering.
     */
    public void loadProcessStatus() {
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("productCode", productCode);
        addRequest3(HttpClient.request(getContext(), "https://shop.example/ezf-api-mobile/productProcess/processList.html",
                map, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                ProductProcessBean bean = (ProductProcessBean) data;
                // The row becomes visible only if the code is 0, the list is non-empty, the
                // product is on sale ("Y") and stock is non-zero. A non-zero code leaves the row
                // as it was.
                if (bean.getCode() == 0) {
                    if (bean.getResult() != null && bean.getResult().size() != 0) {
                        if (productDetail.getResult().getIsOnsale().equals("Y") && productDetail.getResult().getAvailableStock() != 0) {
                            ll_process.setVisibility(View.VISIBLE);
                        } else {
                            ll_process.setVisibility(View.GONE);
                        }
                    } else {
                        ll_process.setVisibility(View.GONE);
                    }
                }
            }

            // Failures are ignored, so the row keeps its layout default.
            @Override
            public void onError(String msg) {
            }
        }, ProductProcessBean.class));
    }

    /**
     * One handler for three views. The process row opens the process dialog, the more-comments row
     * opens the comment list, and the gift row opens the gift dialog with the current selection.
     */
    @OnClick({R.id.ll_process, R.id.ll_show_more_comment, R.id.rlv_gift})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.ll_process:
                processDialog.setProcessId(processId);
                processDialog.loadProcessList();
                processDialog.show();
                break;
            case R.id.ll_show_more_comment:
                ProductCommentListActivity.startActivity(getActivity(), productId);
                break;
            case R.id.rlv_gift:
                // The gift dialog receives a ProductBean copied from the detail plus the four
                // selected ids. The boolean "source" is always false from this fragment.
                giftDialog = new ProductDetailGiftDialog();
                ProductBean productBean = new ProductBean();
                productBean.setProductId(productDetail.getResult().getProductId());
                productBean.setProductCode(productDetail.getResult().getProductCode());
                productBean.setAvailableStock(productDetail.getResult().getAvailableStock());
                productBean.setEcPrice(productDetail.getResult().getEcPrice());
                productBean.setUnit(productDetail.getResult().getUnit());
                // Empty ids become "0" before parsing. Any other value must be a decimal integer
                // string, otherwise Integer.valueOf throws NumberFormatException.
                productBean.setGroupId(Integer.valueOf(TextUtils.isEmpty(groupId) ? "0" : groupId));
                productBean.setBagId(Integer.valueOf(TextUtils.isEmpty(bagId) ? "0" : bagId));
                productBean.setPackId(Integer.valueOf(TextUtils.isEmpty(packId) ? "0" : packId));
                productBean.setCardId(Integer.valueOf(TextUtils.isEmpty(cardId) ? "0" : cardId));
                Bundle bundle = new Bundle();
                bundle.putSerializable("productBean", productBean);
                bundle.putBoolean("source", false);
                giftDialog.setArguments(bundle);
                giftDialog.show(getChildFragmentManager(), "");
                break;
        }
    }

    /**
     * Lets other components open the same dialogs as the rows: type 0 acts like tapping the
     * process row, type 1 like tapping the gift row, and any other type does nothing.
     */
    @Subscribe
    public void event(BuyNowEvent event) {
        switch (event.getType()) {
            case 0:
                //process
                processDialog.setProcessId(processId);
                processDialog.loadProcessList();
                processDialog.show();
                break;
            case 1:
                //gift
                giftDialog = new ProductDetailGiftDialog();
                ProductBean productBean = new ProductBean();
                productBean.setProductId(productDetail.getResult().getProductId());
                productBean.setProductCode(productDetail.getResult().getProductCode());
                productBean.setAvailableStock(productDetail.getResult().getAvailableStock());
                productBean.setEcPrice(productDetail.getResult().getEcPrice());
                productBean.setUnit(productDetail.getResult().getUnit());
                productBean.setGroupId(Integer.valueOf(TextUtils.isEmpty(groupId) ? "0" : groupId));
                productBean.setBagId(Integer.valueOf(TextUtils.isEmpty(bagId) ? "0" : bagId));
                productBean.setPackId(Integer.valueOf(TextUtils.isEmpty(packId) ? "0" : packId));
                productBean.setCardId(Integer.valueOf(TextUtils.isEmpty(cardId) ? "0" : cardId));
                Bundle bundle = new Bundle();
                bundle.putSerializable("productBean", productBean);
                bundle.putBoolean("source", false);
                giftDialog.setArguments(bundle);
                giftDialog.show(getChildFragmentManager(), "");
                break;
        }
    }

    /**
     * Requests one ad slot as a JSON list with a single entry with client type 1. The first
     * returned ad drives iv_product_ad.
     */
    private void loadAdContent() {
        List<LoadAdBean> adBeans = new ArrayList<>();
        LoadAdBean bean = new LoadAdBean();
        bean.setClientType(1);
        bean.setCode("EZFPRODUCT01");
        adBeans.add(bean);
        String adCodeAndClientType = JsonUtils.toJson(adBeans);
        Map<String, String> map = new HashMap<>();
        map.put("adCodeAndClientType", adCodeAndClientType);
        addRequest3(HttpClient.request(getActivity(), "https://mall.example/mall-api-mobile/ad/adContent3.html", map,
                new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                AdListResponse adListResponse = (AdListResponse) data;
                // The image is hidden when the code is non-zero or the first ad has no content. A
                // successful call assumes getAdList holds at least one entry.
                if (adListResponse.getCode() == 0 && adListResponse.getAdList().get(0).getAdContentList().size() != 0) {
                    showAdImage(adListResponse);
                } else {
                    iv_product_ad.setVisibility(View.GONE);
                }
            }

            // Failures leave the ad view in its layout state.
            @Override
            public void onError(String msg) {
            }
        }, AdListResponse.class));
    }

    private void showAdImage(AdListResponse adListResponse) {
        // Only the first content item of the first ad is shown. It is final so that the click
        // listener can read it later.
        final AdContentList adContent = adListResponse.getAdList().get(0).getAdContentList().get(0);
        Glide.with(getActivity()).load(adContent.getContent()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.icon_placeholder2)
                .error(R.drawable.icon_placeholder2).into(iv_product_ad);
        iv_product_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click passes the item's link type, link value, name and image URL, with an
                // empty string and 1 as the remaining arguments.
                AdLinkHandler.handleLink(getActivity(), adContent.getLinkType(), adContent.getLinkValue(),
                        adContent.getName(), "", adContent.getContent(), 1);
            }
        });
    }

    /**
     * Fills the single comment preview: avatar, score, name, time and text, plus an optional
     * follow-up block. Each image list scrolls horizontally.
     */
    private void showComment() {
        Glide.with(getActivity()).load(comment.getHeadPic()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.icon_user_head)
                .error(R.drawable.icon_user_head).into(iv_user);
        rtb_count.setRating(comment.getCommentScore());
        tv_user_name.setText(comment.getMemberName());
        tv_comment_time.setText(comment.getCommentTime());
        // An empty comment body is replaced with a fixed placeholder sentence. The follow-up text
        // below uses the same rule.
        expand_text_view.setText(TextUtils.isEmpty(comment.getCommentContent()) ? "此用户没有填写评价." : comment.getCommentContent());
        // The follow-up block and its image list are set up only when a follow-up object exists.
        // Otherwise the whole block is hidden.
        if (comment.getCommentSuperadditionDto() != null) {
            ll_more_comment.setVisibility(View.VISIBLE);
            expand_morecommenttext_view.setText(TextUtils.isEmpty(comment.getCommentSuperadditionDto().getCommentContent()) ? "此用户没有填写评价." : comment.getCommentSuperadditionDto().getCommentContent());
            tv_more_comment_time.setText(comment.getCommentSuperadditionDto().getCommentTime());

            LinearLayoutManager gridLayoutManager = new LinearLayoutManager(getActivity());
            gridLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            rlv_more_comment_img.setLayoutManager(gridLayoutManager);
            PhotoGridAdapter adapter = new PhotoGridAdapter(getActivity(), comment.getCommentSuperadditionDto().getImgUrl());
            rlv_more_comment_img.setAdapter(adapter);
        } else {
            ll_more_comment.setVisibility(View.GONE);
        }
        // The main comment images are bound in every case. PhotoGridAdapter receives the comment's
        // image URL list as given.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rlv_comment_img.setLayoutManager(layoutManager);
        PhotoGridAdapter photoGridAdapter = new PhotoGridAdapter(getActivity(), comment.getImgUrl());
        rlv_comment_img.setAdapter(photoGridAdapter);
    }

    /**
     * Maps the detail fields onto the header views. Several rows are shown or hidden by field
     * values compared with fixed codes.
     */
    private void fillProductInfo() {
        if (productDetail.getResult().getPmtDtoList() == null || productDetail.getResult().getPmtDtoList().size() == 0) {
            llPmtDto.setVisibility(View.GONE);
        } else {
            llPmtDto.setVisibility(View.VISIBLE);
            rlvPmtDto.setLayoutManager(new LinearLayoutManager(getActivity()));
            // The list shows at most the first three promotions. Example: five promotions give
            // three rows, while a tap still opens the dialog with all five.
            PromotionAdapter promotionAdapter = new PromotionAdapter(R.layout.item_pmtdto_ist,
                    productDetail.getResult().getPmtDtoList().size() > 3 ?
                            productDetail.getResult().getPmtDtoList().subList(0, 3) :
                            productDetail.getResult().getPmtDtoList());
            rlvPmtDto.setAdapter(promotionAdapter);
            promotionAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    ProductDetailPmtDialog promotionStrategyDialog = new ProductDetailPmtDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("productId", productId);
                    // Passes the full promotion list. The cast requires the list to be an
                    // ArrayList at run time.
                    bundle.putSerializable("pmtList", (ArrayList) productDetail.getResult().getPmtDtoList());
                    promotionStrategyDialog.setArguments(bundle);
                    promotionStrategyDialog.show(getChildFragmentManager(), "");
                }
            });
        }
        // The free-post label shows only for the value 11, and the special-price label below only
        // for 12. Any other value hides them.
        if (productDetail.getResult().getFreePost() == 11) {
            free_post.setVisibility(View.VISIBLE);
        } else {
            free_post.setVisibility(View.GONE);
        }
        if (productDetail.getResult().getSpecialPrice() == 12) {
            special_price.setVisibility(View.VISIBLE);
        } else {
            special_price.setVisibility(View.GONE);
        }
        tv_product_type.setText(productDetail.getResult().getProductTypeName());
        // Types 31, 32 and 33 show the type label. 31 shows the gift row only when the product is
        // on sale and in stock; otherwise its visibility stays unchanged. 32 and 33 hide the gift
        // row.
        if (productDetail.getResult().getProductType() == 31) {
            tv_product_type.setVisibility(View.VISIBLE);
            if (productDetail.getResult().getIsOnsale().equals("Y") && productDetail.getResult().getAvailableStock() != 0) {
                rlv_gift.setVisibility(View.VISIBLE);
            }
        } else if (productDetail.getResult().getProductType() == 32) {
            tv_product_type.setVisibility(View.VISIBLE);
            rlv_gift.setVisibility(View.GONE);

        } else if (productDetail.getResult().getProductType() == 33) {
            tv_product_type.setVisibility(View.VISIBLE);
            rlv_gift.setVisibility(View.GONE);

        } else {
            // For any other type only the label is hidden, and the gift row keeps its layout
            // visibility.
            tv_product_type.setVisibility(View.GONE);
        }
        tv_product_desc.setText(productDetail.getResult().getProductDesc());
        tv_product_name.setText(productDetail.getResult().getProductName());
        PriceFormatter.setPriceText(getContext(), tv_price, productDetail.getResult().getEcPrice() + "", 18, 12);
        // The sold count is followed directly by the product unit, with no separator.
        tv_saleCount.setText("已售:" + productDetail.getResult().getSaleCount() + productDetail.getResult().getUnit());
        tv_place.setText(productDetail.getResult().getOrigin());
        tv_free_post_process.setText(productDetail.getResult().getFreePostPriceStr());
        rlv_product_param.setLayoutManager(new LinearLayoutManager(getActivity()));
        ProductParamsAdapter productParamsAdapter = new ProductParamsAdapter(R.layout.item_product_params,
                productDetail.getResult().getProductParams());
        rlv_product_param.setAdapter(productParamsAdapter);
        // The suitable and taboo section is hidden only when both fields equal the same
        // placeholder text. If either differs, both texts are shown.
        if (productDetail.getResult().getTaboo().equals("暂无") && productDetail.getResult().getSuitable().equals("暂无")) {
            ll_good_bad.setVisibility(View.GONE);
        } else {
            ll_good_bad.setVisibility(View.VISIBLE);
            tv_good.setText(productDetail.getResult().getSuitable());
            tv_bad.setText(productDetail.getResult().getTaboo());
        }

    }

    /**
     * Sets the counter before attaching the adapter, so the first image shows as 1 of n right
     * away.
     */
    private void setupBanner() {
        imgList = productDetail.getResult().getImgList();
        updatePageCounter(1, imgList.size());
        vp_product_detail.setAdapter(new ImagePagerAdapter(getActivity(), imgList));
        vp_product_detail.addOnPageChangeListener(new onPageSelectListener());
    }

    /**
     * Only onPageSelected does any work. It keeps the counter in step and turns a swipe past the
     * last image into a request for the comment tab.
     */
    public class onPageSelectListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // A position equal to the image count lies one past the last image. Selecting it posts
            // CommentTabEvent and snaps back to position minus 1. Example: with 4 images,
            // positions 0 to 3 show 1/4 to 4/4, and position 4 posts the event and returns to 3.
            if (position == imgList.size()) {
                EventBus.getDefault().post(new CommentTabEvent());
                vp_product_detail.setCurrentItem(position - 1);
            } else {
                updatePageCounter(position + 1, imgList.size());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Loads the coupons this member can use on the product. It runs on start and again after each
     * coupon is received, and each run rebuilds the chips from scratch.
     */
    private void loadCoupons() {
        Map<String, String> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("productId", productId);
        params.put("productCode", productCode);
        addRequest3(HttpClient.request(getActivity(),
                "https://shop.example/ezf-api-mobile/member/coupon/productUseAbleList.html", params, new ResponseCallback() {
            @Override
            public void onSuccess(Object data) {
                UseAbleListBean listBean = (UseAbleListBean) data;
                // The whole result is kept before the code is checked, so the receive dialogs
                // always get the latest response body.
                discount = listBean.getResult();
                if (listBean.getCode() == 0) {
                    // Cleared first so that a reload never adds to the chips from the previous
                    // run.
                    couponTexts.clear();
                    // Order-level coupons come first, then product coupons. Each becomes a
                    // threshold-and-discount label built from getUsableAmt and getCouponAmt.
                    for (ProductCouponMobileDtoBean bean : listBean.getResult().getMemberOrderUsableCouponMobileDto()) {
                        couponTexts.add("满" + bean.getUsableAmt() + "减" + bean.getCouponAmt());
                    }
                    for (ProductCouponMobileDtoBean bean : listBean.getResult().getProductCouponMobileDto()) {
                        couponTexts.add("满" + bean.getUsableAmt() + "减" + bean.getCouponAmt());
                    }
                    // Keeps the first three labels. Example: two order coupons and two product
                    // coupons give both order labels and the first product label.
                    if (couponTexts.size() > 3) {
                        couponTexts = couponTexts.subList(0, 3);
                    }
                    // The coupon row is hidden when there are no labels and shown otherwise.
                    if (couponTexts.size() == 0) {
                        ll_use_able_list.setVisibility(View.GONE);
                    } else {
                        ll_use_able_list.setVisibility(View.VISIBLE);
                    }
                    // Old chips are removed before inflating new ones, one TextView per label,
                    // each limited to one line with an ellipsis at the end.
                    flow_pmt.removeAllViews();
                    for (int i = 0; i < couponTexts.size(); i++) {
                        LayoutInflater inflater = LayoutInflater.from(getContext());
                        TextView textView = (TextView) inflater.inflate(R.layout.item_pmt, flow_pmt, false);
                        textView.setMaxLines(1);
                        textView.setEllipsize(TextUtils.TruncateAt.END);
                        textView.setText(couponTexts.get(i));
                        // Each chip opens the same receive dialog as the row and reloads after a
                        // coupon is received.
                        textView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ReceiveCouponDialog dialog = new ReceiveCouponDialog();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("discount_for_product", discount);
                                dialog.setArguments(bundle);
                                dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogStyle);
                                dialog.show(getFragmentManager(), "");
                                dialog.setOnCouponReceivedListener(new ReceiveCouponDialog.OnCouponReceivedListener() {
                                    @Override
                                    public void onCouponReceived() {
                                        loadCoupons();
                                    }
                                });
                            }
                        });
                        // This check is always true inside the loop. iv_pmt gets the same dialog
                        // listener once per chip, and the last one set is the one that stays.
                        if (couponTexts.size() != 0) {
                            iv_pmt.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ReceiveCouponDialog dialog = new ReceiveCouponDialog();
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("discount_for_product", discount);
                                    dialog.setArguments(bundle);
                                    dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.MyDialogStyle);
                                    dialog.show(getFragmentManager(), "");
                                    dialog.setOnCouponReceivedListener(new ReceiveCouponDialog.OnCouponReceivedListener() {
                                        @Override
                                        public void onCouponReceived() {
                                            loadCoupons();
                                        }
                                    });
                                }
                            });
                        }
                        flow_pmt.addView(textView);
                    }

                } else {
                    // A non-zero code goes to onError, which shows the server message.
                    onError(listBean.getMsg());
                }
            }

            @Override
            public void onError(String msg) {
                // Errors from both the network and the server code are shown as a toast with the
                // message text.
                ToastUtil.showToast(getActivity(), msg);
            }
        }, UseAbleListBean.class));
    }

    @Override
    protected void initData() {

    }

    /**
     * Delivered on the main thread because it changes views. Position 0 shows the prompt to pull
     * up for details with an up arrow; any other position shows the prompt to pull down back to
     * the product with a down arrow.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void showPage(ShowPageEvent event) {
        if (event.getPosition() == 0) {
            tv_page.setText("上拉查看详情");
            iv_arrow_state.setImageResource(R.drawable.icon_arrow_up);
        } else {
            tv_page.setText("下拉回到商品");
            iv_arrow_state.setImageResource(R.drawable.icon_arrow_down);
        }
    }

    /**
     * Shows "current/total" only when there is more than one image. Example: (2, 5) shows "2/5",
     * while a total of 1 or 0 hides the counter.
     */
    public void updatePageCounter(int current, int total) {
        if (total > 1) {
            tv_vp_num.setVisibility(View.VISIBLE);
            tv_vp_num.setText(current + "/" + total);
        } else {
            tv_vp_num.setVisibility(View.GONE);
        }
    }

    /**
     * The promotion list and its container are bound like the fields above. fillProductInfo uses
     * them to show up to three promotions or to hide the container.
     */
    @BindView(R.id.rlv_pmt_dto)
    RecyclerView rlvPmtDto;
    @BindView(R.id.ll_pmt_dto)
    LinearLayout llPmtDto;

    /**
     * Unregisters here because registration happens in onCreateView. Each new view registers
     * again, so the two calls stay paired.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
