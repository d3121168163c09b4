/*
 * Shows a bottom-sheet dialog where the user picks a gift pack group for a product, then a pack, a
 * bag and a greeting card within it, and either adds the product to the cart or reports the
 * changed choice for an existing cart line. onCreateView binds the views, then initData reads the
 * ProductBean argument and wires the pager and amount listeners, and then loadPackList fetches the
 * group list. From the group list, setupPager builds one page per group. Every page change, tag
 * tap or count change calls loadGroupDetail, whose reply goes through showPackGroup to redraw the
 * tags. The four id strings groupId, packId, bagId and cardId are shared by all these steps and by
 * the final button handler.
 */
package com.zalbenix.ezf.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalbenix.ezf.R;
import com.zalbenix.ezf.event.AddShopCartEvent;
import com.zalbenix.ezf.event.CartRefreshEvent;
import com.zalbenix.ezf.event.ItemInfo;
import com.zalbenix.ezf.event.ShoppingCartAddEvent;
import com.zalbenix.ezf.activity.LoginActivity;
import com.zalbenix.ezf.adapter.FragmentPagerAdapter;
import com.zalbenix.ezf.bean.GiftDialogBean;
import com.zalbenix.ezf.bean.ProductAddShopCartBean;
import com.zalbenix.ezf.bean.ProductBean;
import com.zalbenix.ezf.constant.App;
import com.zalbenix.ezf.fragment.GiftVpItemFragment;
import com.zalbenix.ezf.http.HttpClient;
import com.zalbenix.ezf.http.ResponseCallback;
import com.zalbenix.ezf.util.PrefsUtils;
import com.zalbenix.ezf.util.PriceFormatter;
import com.zalbenix.ezf.util.ToastUtil;
import com.zalbenix.ezf.view.AmountViewout;
import com.zalbenix.ezf.view.ClipViewPager;
import com.zalbenix.ezf.view.FlowLayout;
import com.zalbenix.ezf.view.ScalePageTransformer;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * In product mode (argument "source" false), the confirm button adds the product through
 * addToCart. In cart mode (source true), it posts a ShoppingCartAddEvent and closes.
 */
public class ProductDetailGiftDialog extends DialogFragment {
    @BindView(R.id.ll_count)
    RelativeLayout ll_count;
    @BindView(R.id.amoun)
    AmountViewout amoun;
    @BindView(R.id.flow_pack)
    FlowLayout flow_pack;

    @BindView(R.id.iv_close)
    ImageView iv_close;

    @BindView(R.id.iv_product)
    ImageView iv_product;
    /**
     * Holds the parsed reply of the last add-to-cart request, which the success callback checks.
     */
    ProductAddShopCartBean addCartBean;

    @BindView(R.id.rl1)RelativeLayout contentLayout;

    @BindView(R.id.flow_bag)
    FlowLayout flow_bag;

    @BindView(R.id.flow_card)
    FlowLayout flow_card;

    @BindView(R.id.l1)RelativeLayout giftContainer;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_unit) TextView tvUnit;
    @BindView(R.id.tv_unit2) TextView tvUnit2;
    @BindView(R.id.tv_gift_name2) TextView tv_gift_name2;
    @BindView(R.id.btn_add_shop_cart) Button btn_add_shop_cart;
    @BindView(R.id.vp_gift) ClipViewPager vp_gift;
    @BindView(R.id.t3) TextView label3;
    @BindView(R.id.scl1)NestedScrollView scrollView;
    @BindView(R.id.t4)TextView giftHint;
    @BindView(R.id.line)View line;
    @BindView(R.id.ll_ivproduct)LinearLayout ll_ivproduct;
    @BindView(R.id.ll_red_line)LinearLayout ll_red_line;
    /**
     * Copied from the ProductBean argument in initData and sent with every request.
     */
    private String productId, productCode;
    /**
     * Available stock, passed to the amount view as its upper limit.
     */
    private int stock;
    private String ecPrice,unit;
    /**
     * Quantity sent with every request. It starts at 1 and is replaced whenever the amount view
     * reports a change.
     */
    private int count = 1;
    /**
     * Pack groups from the loadPackList reply, one per pager page, in reply order. onPageSelected
     * indexes this list by page position.
     */
    private List<GiftDialogBean.ResultBean.PackGroupListBean> packGroups;
    private FragmentPagerAdapter pagerAdapter;
    /**
     * One GiftVpItemFragment per entry of packGroups, at the same index. It is null until
     * setupPager runs, and the image updates in loadGroupDetail check for that.
     */
    private List<Fragment> fragments;
    /**
     * Key of the gift choice as it was when the dialog opened. It is posted with the new choice in
     * cart mode, so the receiver can tell which cart line changed.
     */
    private String cartKey;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated again here even though onCreateDialog also sets a content view. The
        // ButterKnife bindings point at this returned view.
        View view = inflater.inflate(R.layout.dialog_gift, container, false);
        ButterKnife.bind(this,view);
        // initData must run before loadPackList, because it fills productId, productCode and
        // fromCart, which the request reads.
        initData();
        loadPackList();
        return view;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a dialog with no title, pinned to the bottom of the screen at full width, that
        // closes when the user touches outside it.
        Dialog dialog = new Dialog(getContext(), R.style.MyDialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_gift);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        return dialog;
    }

    private void initData() {
        // Reads the product passed in the "productBean" argument. Each id is turned into a string,
        // and any id equal to "0" becomes an empty string, meaning nothing is chosen.
        ProductBean productBean = (ProductBean) (getArguments().getSerializable("productBean"));
        groupId=productBean.getGroupId()+"";
        cardId=productBean.getCardId()+"";
        packId=productBean.getPackId()+"";
        bagId=productBean.getBagId()+"";;
        productId=productBean.getProductId()+"";
        productCode= productBean.getProductCode()+"";
        stock=productBean.getAvailableStock();
        ecPrice= productBean.getEcPrice()+"";
        unit= productBean.getUnit()+"";
        // fromCart picks the mode for the whole dialog: the request URLs, which views are visible
        // and what the confirm button does.
        fromCart=getArguments().getBoolean("source");
        groupId=groupId.equals("0")?"":productBean.getGroupId()+"";
        cardId=cardId.equals("0")?"":productBean.getCardId()+"";
        packId=packId.equals("0")?"":productBean.getPackId()+"";
        bagId=bagId.equals("0")?"":productBean.getBagId()+"";

        // Cart mode hides the price, product image, quantity row and gift summary, and shows the
        // hint instead. Product mode does the opposite.
        if(fromCart){
            tvPrice.setVisibility(View.GONE);
            ll_ivproduct.setVisibility(View.GONE);
            ll_count.setVisibility(View.GONE);
            label3.setVisibility(View.GONE);
            tv_gift_name2.setVisibility(View.GONE);
            tvUnit2.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
            giftHint.setVisibility(View.VISIBLE);
            btn_add_shop_cart.setText("确定");
        }else {
            tvPrice.setVisibility(View.VISIBLE);
            ll_ivproduct.setVisibility(View.VISIBLE);
            ll_count.setVisibility(View.VISIBLE);
            label3.setVisibility(View.VISIBLE);
            tv_gift_name2.setVisibility(View.VISIBLE);
            tvUnit2.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
            giftHint.setVisibility(View.GONE);
            btn_add_shop_cart.setText("加入需求清单");
        }
        // Each id is encoded as "0" when empty and the four are joined with underscores in the
        // order group, pack, bag, card. For example, group 5, no pack, bag 7 and no card gives
        // "5_0_7_0".
        cartKey=(TextUtils.isEmpty(groupId)?"0":groupId)+"_"+(TextUtils.isEmpty(packId)?"0":packId)+"_"+(TextUtils.isEmpty(bagId)?"0":bagId)+"_"+(TextUtils.isEmpty(cardId)?"0":cardId);
        tvPrice.setText(PriceFormatter.format(ecPrice));
        tvUnit.setText(unit);
        tvUnit2.setText("/"+unit);
        // Sets the space between pages and scales pages while scrolling, so the side pages show as
        // smaller items next to the current one.
        vp_gift.setPageMargin(30);
        vp_gift.setPageTransformer(true, new ScalePageTransformer());
        // Touches on the container around the pager are forwarded to the pager. This lets the user
        // swipe from the visible edges outside the pager's own bounds.
        giftContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vp_gift.dispatchTouchEvent(event);
            }
        });
        vp_gift.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Redraws the container on each scroll step so the side pages drawn outside the
                // pager's bounds follow the movement.
                if(giftContainer!=null){
                    giftContainer.invalidate();
                }
            }
            @Override
            public void onPageSelected(int position) {
                // Choosing a page selects that group and resets the summary text. The group's
                // details are then loaded from the server.
                selectedPosition=position;
                groupId = ""+packGroups.get(position).getGroupId();
                groupName=packGroups.get(position).getGroupName();
                tv_gift_name2.setText("无");
                // The first selection keeps the pack, bag and card ids from the ProductBean, so a
                // pre-chosen gift survives opening the dialog. Every later page change clears
                // them.
                if(pageChangeCount==0){
                }else {
                    cardId="";
                    bagId="";
                    packId="";
                }
                pageChangeCount++;
                loadGroupDetail();
            }
            @Override
            public void onPageScrollStateChanged(int state) {
                // The indicator line is shown only while the pager is at rest, and hidden while it
                // is being dragged or is settling.
                switch (state){
                    case ViewPager.SCROLL_STATE_IDLE:
                        ll_red_line.setVisibility(View.VISIBLE);
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        ll_red_line.setVisibility(View.GONE);
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        ll_red_line.setVisibility(View.GONE);
                        break;
                }
            }
        });
        //make fragment pager
        pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager(), null);
        vp_gift.setAdapter(pagerAdapter);
        amoun.setGoods_storage(stock);
        // A new quantity changes the price, so the group detail, and with it the sum price, is
        // requested again.
        amoun.setOnAmountChangeListener(new AmountViewout.OnAmountChangeListener() {
            @Override
            public void onAmountChange(View view, int amount) {
                count = amount;
                loadGroupDetail();
            }
        });
    }

    String groupId="";
    String groupName = "";
    String packId="";
    String bagId="";
    String cardId="";
    boolean fromCart=false;
    /**
     * Requests price and tag data for the current group and current choices. Pack, bag and card
     * ids are sent only when set, so an empty id leaves the key out instead of sending an empty
     * value.
     */
    private void loadGroupDetail(){
        Map<String, String> map = new HashMap<>();
        map.put("productId",productId);
        map.put("productCode",productCode);
        map.put("count",""+count);
        map.put("groupId",groupId);
        if(!TextUtils.isEmpty(packId)){
        map.put("packId",packId);}
        if(!TextUtils.isEmpty(bagId))
        map.put("bagId",bagId);
        if(!TextUtils.isEmpty(cardId))
        map.put("cardId",cardId);
        // Cart mode uses the same cart pack-list endpoint as loadPackList. Product mode uses the
        // group detail endpoint.
        addRequest4(HttpClient.createRequest(getContext(),
                fromCart ? "https://shop.example/mobile-api/shopping/shopCartPackList.html" : "https://shop.example/mobile-api/productPack/packGroup.html",
                map, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        GiftDialogBean bean = (GiftDialogBean) t;
                        if (bean.getCode() == 0) {
                            // The displayed price is replaced with the sumPrice from the reply.
                            // For example, after the quantity goes from 1 to 2, the newly returned
                            // sum is shown.
                            tvPrice.setText(PriceFormatter.format(bean.getResult().getSumPrice()+""));
                            // packPrice is stored before showPackGroup runs, because showPackGroup
                            // reads it for the summary text.
                            packPrice=bean.getResult().getPackPrice();
                            List<GiftDialogBean.ResultBean.PackGroupListBean> list = bean.getResult().getPackGroupList();
                            if(list==null||list.size()==0) {
                            }else {
                            // In cart mode, each group flagged with isSelect 1 gets its tags shown
                            // and its page image reloaded. The image is updated only when the
                            // fragment list lines up with the reply list index for index.
                            if (fromCart) {
                                for (int i = 0; i < list.size(); i++) {
                                    if(list.get(i).getIsSelect() == 1){
                                        showPackGroup(list.get(i));
                                        //get the only bean;show the only bean's pack tags;make images fragments
                                        list=bean.getResult().getPackGroupList();
                                        if(fragments!=null&&fragments.size()==list.size()){
                                            GiftVpItemFragment f = (GiftVpItemFragment) fragments.get(i);
                                            f.loadImage( list.get(i).getImageUrl());
                                            pagerAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }
                            } else {
                                List<GiftDialogBean.ResultBean.PackGroupListBean> packageList = bean.getResult().getPackGroupList();
                                showPackGroup(packageList.get(0));
                                // In product mode the response carries the chosen group as its
                                // first entry, and its image goes to the page currently selected.
                                // This is skipped until setupPager has filled fragments.
                                if (fragments != null) {
                                    GiftVpItemFragment f = (GiftVpItemFragment) fragments.get(selectedPosition);
                                    f.loadImage( packageList.get(0).getImageUrl());
                                    pagerAdapter.notifyDataSetChanged();
                                }
                            }
                           }

                        } else {
                            onError(bean.getMsg());
                        }
                    }

                    // Errors from this request produce no message, and the current tags and price
                    // stay as they are.
                    @Override
                    public void onError(String msg) {

                    }
                }, GiftDialogBean.class));

    }

    /**
     * Hands a request to the application-wide queue held by App, registered with this fragment.
     */
    protected void addRequest4(Request<?> request) {
        App.getInstance().addRequest(request, this);
    }

    /**
     * Loads the pack groups offered for the product.
     */
    public void loadPackList() {
        // Only product id, code and count are sent. The group list does not depend on the current
        // gift choice.
        Map<String, String> map = new HashMap<>();
        map.put("productId",productId);
        map.put("productCode",productCode);
        map.put("count",""+count);
        addRequest4(HttpClient.createRequest(getContext(), fromCart ? "https://shop.example/mobile-api/shopping/shopCartPackList.html" : "https://shop.example/mobile-api/productPack/packList.html", map, new ResponseCallback() {
            @Override
            public void onSuccess(Object t) {
                GiftDialogBean bean = (GiftDialogBean) t;
                if (bean.getCode() == 0) {
                    // The product image is loaded into the header, with the placeholder drawable
                    // used both while loading and on failure.
                    Glide.with(getContext())
                            .load(bean.getResult().getProductImg())
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.drawable.icon_placeholder)
                            .error(R.drawable.icon_placeholder)
                            .into(iv_product);
                    packGroups = bean.getResult().getPackGroupList();
                    // An empty or missing group list hides the whole selection area.
                    if(packGroups==null||packGroups.size()==0) {
                        scrollView.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.GONE);
                    }else {
                        // setupPager may select a page here, which triggers onPageSelected and a
                        // detail request of its own.
                        setupPager();
                        // A group id carried in from the ProductBean is kept, and its detail is
                        // fetched. Otherwise the first group becomes current, and its tags are
                        // drawn straight from this reply without another request.
                        if(!TextUtils.isEmpty(groupId)) {
                            loadGroupDetail();
                        }else {
                            groupId = ""+packGroups.get(0).getGroupId();
                            groupName=""+packGroups.get(0).getGroupName();
                            // In cart mode, the group flagged with isSelect 1 is drawn. In product
                            // mode, the first group is drawn.
                            if(fromCart){
                                for (int i = 0; i < packGroups.size(); i++) {
                                    if(packGroups.get(i).getIsSelect()==1){

                                        showPackGroup(packGroups.get(i));
                                    }
                                }
                            }else {
                                showPackGroup(packGroups.get(0));
                            }
                        }
                    }
                } else {
                    // A failed reply shows its message and also hides the selection area.
                    onError(bean.getMsg());
                    scrollView.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String msg) {
                // Error messages from this request are shown as a toast.
                ToastUtil.showError(getContext(), msg);

            }
        }, GiftDialogBean.class));
    }

    /**
     * Counts page selections. onPageSelected reads it to skip the reset of pack, bag and card ids
     * on the very first selection.
     */
    private int pageChangeCount = 0;
    /**
     * Rebuilds the three tag rows (packs, bags, greeting cards) for one group, makes that group
     * current, and announces the resulting choice with an ItemInfo event.
     */
    private void showPackGroup(GiftDialogBean.ResultBean.PackGroupListBean itemResult) {
    groupId=""+itemResult.getGroupId();
    groupName = ""+itemResult.getGroupName();
    //包装
    //lable pack
    flow_pack.removeAllViews();
    LayoutInflater inflater=LayoutInflater.from(getContext());
    // Each pack tag toggles packId: a tap on the selected pack clears it, and a tap on another
    // pack replaces it. A new detail request follows either way.
    for (int i = 0; i <itemResult.getPackList().size() ; i++) {
        final GiftDialogBean.ResultBean.PackGroupListBean.PackListBean packItem = itemResult.getPackList().get(i);
        TextView textView = (TextView) inflater.inflate(R.layout.item_gift_select, flow_pack, false);
        textView.setMaxLines(1);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setText(packItem.getPackName());
        String content = textView.getText().toString();
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (packId.equals(packItem.getPackId()+"")) {
                        packId="";
                    } else {
                        packId = packItem.getPackId()+"";
                    }
                loadGroupDetail();
            }
        });
        // The selected style is used when the server says canUse 1 and isSelected 1, the normal
        // style for canUse 1 and isSelected 0, and a disabled style otherwise. Disabled tags do
        // not receive clicks.
        if(packItem.getCanUse()==1&&packItem.getIsSelected()==1){
            textView.setEnabled(true);
            textView.setBackgroundResource(R.drawable.shape_sliding_sort_red);
            textView.setTextColor(Color.parseColor("#fa0325"));
        }else if(packItem.getCanUse()==1&&packItem.getIsSelected()==0){
            textView.setEnabled(true);
            textView.setBackgroundResource(R.drawable.shape_sliding_sort_black);
            textView.setTextColor(Color.parseColor("#333333"));
        }else {
            textView.setEnabled(false);
            textView.setBackgroundResource(R.drawable.shape_sliding_sort_gray);
            textView.setTextColor(Color.parseColor("#999999"));
        }
        flow_pack.addView(textView);
    }
        //手提袋
        flow_bag.removeAllViews();
        // Bag tags work like pack tags but toggle bagId. Unlike pack and card tags, they are not
        // limited to one line.
        for (int i = 0; i <itemResult.getBagList().size() ; i++) {
            final GiftDialogBean.ResultBean.PackGroupListBean.BagListBean bagList = itemResult.getBagList().get(i);
            TextView textView = (TextView) inflater.inflate(R.layout.item_gift_select, flow_bag, false);

            textView.setText(bagList.getBagName());
            String content = textView.getText().toString();
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bagId.equals(bagList.getBagId()+"")) {
                        bagId="";
                    } else {
                        bagId = bagList.getBagId()+"";
                    }
                    loadGroupDetail();

                }
            });
            if(bagList.getCanUse()==1&&bagList.getIsSelected()==1){
                textView.setEnabled(true);
                textView.setBackgroundResource(R.drawable.shape_sliding_sort_red);
                textView.setTextColor(Color.parseColor("#fa0325"));
            }else if(bagList.getCanUse()==1&&bagList.getIsSelected()==0){
                textView.setEnabled(true);
                textView.setBackgroundResource(R.drawable.shape_sliding_sort_black);
                textView.setTextColor(Color.parseColor("#333333"));
            }else {
                textView.setEnabled(false);
                textView.setBackgroundResource(R.drawable.shape_sliding_sort_gray);
                textView.setTextColor(Color.parseColor("#999999"));
            }
            flow_bag.addView(textView);
        }
        //贺卡
        flow_card.removeAllViews();
        // Card tags show the card text, limited to one ellipsized line, and toggle cardId the same
        // way.
        for (int i = 0; i <itemResult.getGreetingCardList().size() ; i++) {
            final GiftDialogBean.ResultBean.PackGroupListBean.GreetingCardListBean greetingCardItem = itemResult.getGreetingCardList().get(i);
            TextView textView = (TextView) inflater.inflate(R.layout.item_gift_select, flow_card, false);
            textView.setMaxLines(1);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setText(greetingCardItem.getCardContent());
            String content = textView.getText().toString();
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (cardId.equals(greetingCardItem.getCardId()+"")) {
                        cardId="";
                    } else {
                        cardId = greetingCardItem.getCardId()+"";
                    }
                    loadGroupDetail();
                }
            });
            if(greetingCardItem.getCanUse()==1&&greetingCardItem.getIsSelected()==1){
                textView.setEnabled(true);
                textView.setBackgroundResource(R.drawable.shape_sliding_sort_red);
                textView.setTextColor(Color.parseColor("#fa0325"));
            }else if(greetingCardItem.getCanUse()==1&&greetingCardItem.getIsSelected()==0){
                textView.setEnabled(true);
                textView.setBackgroundResource(R.drawable.shape_sliding_sort_black);
                textView.setTextColor(Color.parseColor("#333333"));
            }else {
                textView.setEnabled(false);
                textView.setBackgroundResource(R.drawable.shape_sliding_sort_gray);
                textView.setTextColor(Color.parseColor("#999999"));
            }
            flow_card.addView(textView);
        }
        // The summary shows "groupName/price" only when both a pack and a bag are chosen, with the
        // free text used when packPrice is 0. For example, with packPrice 12.5, it shows the group
        // name, a slash and 12.5 formatted by PriceFormatter. Otherwise it shows the no-gift text.
        if(!TextUtils.isEmpty(packId)&&!packId.equals("0")&&!TextUtils.isEmpty(bagId)&&!bagId.equals("0")){
        tv_gift_name2.setText(groupName+"/"+(packPrice!=0?PriceFormatter.format(packPrice+""):"免费"));}
        else {
        tv_gift_name2.setText("无");}
        // Posted on every redraw, so listeners always get the latest group, price and ids,
        // including empty ones.
        EventBus.getDefault().post(new ItemInfo(groupId,groupName,packPrice,packId,bagId,cardId));
    }
    /**
     * Pack price from the latest group detail reply. It is read by the summary text in
     * showPackGroup and sent in ItemInfo.
     */
    double packPrice;

    private void setupPager() {
        // Builds one page fragment per group, passing the group under "date". Only the first page
        // gets isVis 1.
        fragments = new ArrayList<>();
        int selectPosition = 0;
        for (int i = 0; i < packGroups.size(); i++) {
            // When a group id is already known, the page whose group id matches becomes the start
            // page. The loop does not stop at the first match, so the last matching index wins.
            if(!TextUtils.isEmpty(groupId)) {
                if ((packGroups.get(i).getGroupId() + "").equals(groupId)) {
                    selectPosition = i;
                }
            }
            GiftVpItemFragment fragment = new GiftVpItemFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("date", packGroups.get(i));
            if (i == 0) {
                bundle.putInt("isVis",1);
            }else {
                bundle.putInt("isVis",0);
            }
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // The offscreen limit equals the page count, so every page fragment stays alive while the
        // user swipes.
        vp_gift.setOffscreenPageLimit(fragments.size());
        pagerAdapter.updateFragments(fragments);
        // ViewPager reports a selection only when the item actually changes, so moving to page 0
        // fires no onPageSelected. The counter is bumped here so later page changes still reset
        // the choices.
        if(selectPosition==0){
            pageChangeCount++;
        }
        vp_gift.setCurrentItem(selectPosition);
    }
    /**
     * Position of the current page. In product mode, loadGroupDetail uses it to pick which
     * fragment gets the new image.
     */
    private int selectedPosition=0;
    @OnClick({R.id.iv_close, R.id.btn_add_shop_cart,R.id.ll_close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
            case R.id.ll_close:
                dismiss();
                break;
            case R.id.btn_add_shop_cart:
            // Without a stored memberKey, the user is sent to login and nothing is added.
            if(TextUtils.isEmpty(PrefsUtils.getString2(getContext(),"memberKey",""))){
                LoginActivity.goLoginActivity(getContext());
                return;}
                // The flag is set when exactly one of pack and bag is chosen, or when only a card
                // is chosen. For example, packId "3" with an empty bagId sets it and selects the
                // missing-bag message. The user must confirm before the action goes ahead.
                boolean typePackAndBag_Empty = false;
                if(!TextUtils.isEmpty(packId)&&TextUtils.isEmpty(bagId)){
                    typePackAndBag_Empty=true;
                }
                if(TextUtils.isEmpty(packId)&&!TextUtils.isEmpty(bagId)){
                    typePackAndBag_Empty=true;
                }
                if(TextUtils.isEmpty(packId)&&TextUtils.isEmpty(bagId)&&!TextUtils.isEmpty(cardId)){
                    typePackAndBag_Empty=true;
                }
                // Product mode adds through the server, after confirmation when the choice is
                // incomplete.
                if (!fromCart){
                    if (typePackAndBag_Empty) {
                        UpdateGiftDialog giftDialog;
                        if(!TextUtils.isEmpty(packId)&&TextUtils.isEmpty(bagId)){
                             giftDialog= new UpdateGiftDialog(getContext(), R.style.ActionSheetDialogStyle, "您没有选择手提袋,此套餐无效！确定继续？");
                        }else if(TextUtils.isEmpty(packId)&&!TextUtils.isEmpty(bagId)){
                             giftDialog= new UpdateGiftDialog(getContext(), R.style.ActionSheetDialogStyle, "您没有选择精选包装,此套餐无效！确定继续？");
                        }else {
                            giftDialog = new UpdateGiftDialog(getContext(), R.style.ActionSheetDialogStyle, "贺卡属于套餐的增值服务，因此您的贺卡无效！确定继续？");
                        }
                        giftDialog.show();
                        giftDialog.setConfirmListener(new UpdateGiftDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                addToCart();
                            }
                        });

                    } else {
                                    addToCart();}
                } else {
                        // Encodes the new choice like cartKey, for example "5_3_0_0". It is posted
                        // with the old cartKey so the receiver can replace that cart line, and
                        // then the dialog closes.
                        String gift = (TextUtils.isEmpty(groupId)?"0":groupId) + "_" + (TextUtils.isEmpty(packId)?"0":packId) + "_" + (TextUtils.isEmpty(bagId)?"0":bagId) + "_" +  (TextUtils.isEmpty(cardId)?"0":cardId);
                    if (typePackAndBag_Empty) {
                        UpdateGiftDialog giftDialog;
                        if(!TextUtils.isEmpty(packId)&&TextUtils.isEmpty(bagId)){
                            giftDialog= new UpdateGiftDialog(getContext(), R.style.ActionSheetDialogStyle, "您没有选择手提袋,此套餐无效！确定继续？");
                        }else if(TextUtils.isEmpty(packId)&&!TextUtils.isEmpty(bagId)){
                            giftDialog= new UpdateGiftDialog(getContext(), R.style.ActionSheetDialogStyle, "您没有选择精选包装,此套餐无效！确定继续？");
                        }else {
                            giftDialog = new UpdateGiftDialog(getContext(), R.style.ActionSheetDialogStyle, "贺卡属于套餐的增值服务，因此您的贺卡无效！确定继续？");
                        }
                        giftDialog.show();
                        giftDialog.setConfirmListener(new UpdateGiftDialog.ConfirmListener() {
                            @Override
                            public void onConfirm() {
                                EventBus.getDefault().post(new ShoppingCartAddEvent(cartKey, gift, productId, productCode));
                                dismiss();
                            }
                        });
                    } else {
                        EventBus.getDefault().post(new ShoppingCartAddEvent(cartKey, gift, productId, productCode));
                        dismiss();
                    }
                }
                break;
        }
    }

    /**
     * Sends the add-to-cart request. An incomplete gift is dropped here instead of sent: group,
     * pack and bag go only when both pack and bag are set, and the card goes only when all three
     * are set.
     */
    private void addToCart(){
        // With neither pack nor bag chosen, the group and card are cleared. This also resets the
        // shared fields the dialog reads later.
        if(TextUtils.isEmpty(packId)&&TextUtils.isEmpty(bagId)){
            groupId="";
            cardId="";
        }
        Map<String, String> map = new HashMap<>();
        map.put("productId", productId);
        map.put("productCode", productCode);
        map.put("count", "" + count);
        map.put("memberId", PrefsUtils.getString2(getContext(), "memberId", ""));
        if(!TextUtils.isEmpty(packId)&&!TextUtils.isEmpty(bagId) ) {
            map.put("groupId", groupId);
            map.put("packId", packId);
            map.put("bagId", bagId);
        }
        if(!TextUtils.isEmpty(packId)&&!TextUtils.isEmpty(bagId)&&!TextUtils.isEmpty(cardId)) {
            map.put("cardId", cardId);
        }
        addRequest4(HttpClient.createRequest(getContext(), "https://shop.example/mobile-api/shopping/shopCart.html",
                map, new ResponseCallback() {
                    @Override
                    public void onSuccess(Object t) {
                        // On success, listeners are told to refresh the cart, a success toast
                        // appears, and the dialog closes before AddShopCartEvent is posted. A
                        // non-zero code is shown as an error toast through onError.
                        addCartBean = (ProductAddShopCartBean) t;
                        if (addCartBean.getCode() == 0) {
                            EventBus.getDefault().post(new CartRefreshEvent());
                            ToastUtil.showSuccess(getContext(), "加入需求清单成功");
                            dismiss();
                            EventBus.getDefault().post(new AddShopCartEvent());
                        } else {
                            onError(addCartBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        ToastUtil.showError(getContext(), msg);
                    }
                }, ProductAddShopCartBean.class));
    }
}
