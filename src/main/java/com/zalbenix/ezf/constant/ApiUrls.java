/*
 * Holds the absolute endpoint addresses the app calls, as public static final String constants
 * grouped by feature under the section banners. Most member, login, message and upload calls go to
 * the api host under mall-api-mobile. Catalog, prescription, cart, collection and most order and
 * coupon calls go to the store host under ezf-api-mobile, and search goes to the store host under
 * search-api-mobile. The Alipay signature request goes to a checkout host, and two WeChat OAuth
 * calls go to api.weixin.qq.com, while the nested ShareUrls class keeps the promotion page
 * addresses apart from the API endpoints. No constant carries a query string, and since each is a
 * compile-time constant Java copies its value into the classes that use it, so those classes must
 * be recompiled when one changes.
 */
package com.zalbenix.ezf.constant;

/**
 * Only static constants and one nested class live here, so there is nothing to instantiate.
 * Several login and member paths end in a dotted segment such as login.Login.html or
 * getMemberByKey.queryMemberByKey.html, and that dot is part of the path string as written.
 */
public class ApiUrls {
    //=========================================我的消息===========================================
    public static final String messageCountUrl = "https://api.shop.example/mall-api-mobile/message/messageCount.html";
    /**
     * messageListUrl, messageReadUrl and deleteMessageTypeUrl share the message directory on the
     * api host with messageCountUrl above; selectMessageTypeUrl, in the login group near the end
     * of the class, is in the same directory.
     */
    public static final String messageListUrl = "https://api.shop.example/mall-api-mobile/message/messageList.html";
    public static final String messageReadUrl = "https://api.shop.example/mall-api-mobile/message/messageRead.html";
    public static final String deleteMessageTypeUrl = "https://api.shop.example/mall-api-mobile/message/deleteMessageType.html";

    //===========================================登录============================================
    public static final String changeMobileUrl  = "https://api.shop.example/mall-api-mobile/login-register/changeMobile.html";

    //==========================================上传文件==========================================
    public static final String addCacheUrl = "https://api.shop.example/mall-api-mobile/shopping160/addCache.html";
    /**
     * memberRemoveImageUrl and memberUploadImageUrl form a pair under baseinfo/image on the api
     * host, while addCacheUrl above uses the shopping160 directory of the same host.
     */
    public static final String memberRemoveImageUrl = "https://api.shop.example/mall-api-mobile/baseinfo/image/memberRemove.html";
    public static final String memberUploadImageUrl = "https://api.shop.example/mall-api-mobile/baseinfo/image/memberUpload.html";
    /**
     * uploadImageUrl differs from memberUploadImageUrl only in its last segment; the prescription
     * picture uploads further down use their own store-host endpoints instead.
     */
    public static final String uploadImageUrl = "https://api.shop.example/mall-api-mobile/baseinfo/image/upload.html";


    //============================================订单===========================================
    public static final String orderStatusUrl = "https://api.shop.example/mall-api-mobile/order/order-status";
    /**
     * These two order endpoints are on the api host, whereas the larger order group further down
     * is on the store host. orderStatusUrl also ends in a bare path with no .html suffix, as do
     * couponActivationUrl, the three search addresses and the two WeChat addresses.
     */
    public static final String initiateRefundUrl = "https://api.shop.example/mall-api-mobile/order/initiateRefund.html";

    //==========================================公共信息===========================================
    //短信
    public static final String sendSmsUrl = "https://api.shop.example/mall-api-mobile/baseinfo/sms/sendMsg.html";
    //图片校验
    public static final String checkMsgUrl = "https://api.shop.example/mall-api-mobile/baseinfo/message/checkMsg.html";
    //获取广告信息
    public static final String adContentUrl = "https://api.shop.example/mall-api-mobile/ad/adContent3.html";
    // 所有省市区数据
    public static final String allAreaDataUrl = "https://api.shop.example/mall-api-mobile/baseinfo/area/getAllData.html";
    /**
     * saveMemberShareUrl is an API call under the zhuanti directory of the api host, separate from
     * the ShareUrls page addresses at the bottom of the class.
     */
    public static final String saveMemberShareUrl = "https://api.shop.example/mall-api-mobile/zhuanti/saveMemberShare.html";

    //==========================================专题推荐===========================================
    public static final String secondCatalogUrl = "https://store.shop.example/ezf-api-mobile/product/catalog/secondCatalog.html";
    /**
     * From here the store host under ezf-api-mobile is the base for the catalog, prescription,
     * collection, patient, cart and order groups, until the login group switches back to the api
     * host.
     */
    public static final String catalogListUrl = "https://store.shop.example/ezf-api-mobile/product/catalog/catalogList.html";
    /**
     * recommendCategoryUrl is in the viewCategory directory, not the catalog directory of the two
     * addresses above it.
     */
    public static final String recommendCategoryUrl = "https://store.shop.example/ezf-api-mobile/product/viewCategory/recommendCategory.html";

    //==========================================处方相关===========================================
    public static final String prescriptionDetailUrl = "https://store.shop.example/ezf-api-mobile/shopCartPrescription/prescriptionDetail.html";
    /**
     * The prescription endpoints share the shopCartPrescription directory, and prescriptionPicUrl
     * further down is in it as well. prescriptionPicShoppingUrl has the same file name but sits in
     * the shopping directory, so the two are different endpoints.
     */
    public static final String prescriptionUrl = "https://store.shop.example/ezf-api-mobile/shopCartPrescription/prescription.html";
    /**
     * prescriptionProductUrl differs from prescriptionUrl and prescriptionDetailUrl only in its
     * last segment, so an edit to that segment points the constant at a sibling endpoint without
     * any compile error.
     */
    public static final String prescriptionProductUrl = "https://store.shop.example/ezf-api-mobile/shopCartPrescription/prescriptionProduct.html";
    /**
     * prescriptionHistoryUrl ends in the generic name history.html; only its directory ties it to
     * the prescription calls.
     */
    public static final String prescriptionHistoryUrl = "https://store.shop.example/ezf-api-mobile/shopCartPrescription/history.html";
    /**
     * memberBuyApplyUrl sits in shopCartPrescription with the prescription calls, though its name
     * does not mention them.
     */
    public static final String memberBuyApplyUrl = "https://store.shop.example/ezf-api-mobile/shopCartPrescription/memberBuyApply.html";

    //==========================================收藏相关===========================================
    public static final String cancelProductCollectionUrl = "https://store.shop.example/ezf-api-mobile/product/cancelProductCollection.html";
    /**
     * productCollectionUrl and cancelProductCollectionUrl pair up on the product path, and
     * productCollectionListUrl in the personal centre group is in the same directory.
     */
    public static final String productCollectionUrl = "https://store.shop.example/ezf-api-mobile/product/productCollection.html";

    //===============================================================================================
    public static final String checkVersionUrl = "https://api.shop.example/mall-api-mobile/app/checkVersion.html";

    //==========================================病人相关===========================================
    public static final String patientInfoUrl = "https://store.shop.example/ezf-api-mobile/shopping/patientInfo.html";
    /**
     * patientUrl and patientInfoUrl sit in the shopping directory alongside the cart endpoints
     * rather than in a directory of their own.
     */
    public static final String patientUrl = "https://store.shop.example/ezf-api-mobile/shopping/patient.html";

    //==========================================购物车相关===========================================
    // 购物车中一些信息(支出合计价格,购物变数量,运费所需金额,满减所需金额等信息)
    public static final String shopCartSumInfoUrl = "https://store.shop.example/ezf-api-mobile/shopping/shopCartSumInfo.html";
    // 购物车中营销的商品列表
    public static final String pmtProductListUrl = "https://store.shop.example/ezf-api-mobile/shopping/pmtProductListQueryAndAdd.html";
    // 购物车中减免运费的商品列表
    public static final String allFreePostProductUrl = "https://store.shop.example/ezf-api-mobile/shopping/getAllFreePostProduct.html";
    // 购物车中套餐的商品列表
    public static final String shopCartPackListUrl = "https://store.shop.example/ezf-api-mobile/shopping/shopCartPackList.html";
    // 购物车中选择套餐
    public static final String shopCartPackSelectUrl = "https://store.shop.example/ezf-api-mobile/shopping/shopCartPackSelect.html";

    //=========================================订单相关===========================================
    // 提交订单信息
    public static final String orderUrl = "https://store.shop.example/ezf-api-mobile/order/order.html";
    // 提交订单信息的 统计
    public static final String orderCountUrl = "https://store.shop.example/ezf-api-mobile/order/orderCount.html";
    // 订单详情列表
    public static final String orderListUrl = "https://store.shop.example/ezf-api-mobile/order/orderList.html";
    // 订单详情
    public static final String orderDetailUrl = "https://store.shop.example/ezf-api-mobile/order/orderDetail.html";
    // 订单的物流信息
    public static final String orderLogisticsUrl = "https://store.shop.example/ezf-api-mobile/order/orderLogistics.html";
    // 确认订单
    public static final String orderConfirmUrl = "https://store.shop.example/ezf-api-mobile/order/orderConfirm.html";
    // 取消订单
    public static final String cancelOrderUrl = "https://store.shop.example/ezf-api-mobile/order/cancelOrder.html";
    // 删除订单
    public static final String deleteOrderUrl = "https://store.shop.example/ezf-api-mobile/order/deleteOrder.html";
    // 申请退货
    public static final String applyRefundUrl = "https://store.shop.example/ezf-api-mobile/order/applyRefund.html";
    // 退货列表
    public static final String orderRefundListUrl = "https://store.shop.example/ezf-api-mobile/order/orderRefundList.html";
    // 退货详情
    public static final String orderRefundDetailUrl = "https://store.shop.example/ezf-api-mobile/order/orderRefundDetail.html";
    // 订单的评论
    public static final String orderCommentUrl = "https://store.shop.example/ezf-api-mobile/product/orderComment.html";
    // 保存订单的评论
    public static final String saveOrderCommentUrl = "https://store.shop.example/ezf-api-mobile/product/saveOrderComment.html";

    //=========================================健康服务================================================
    // 健康关爱主页
    public static final String recommendListUrl = "https://store.shop.example/ezf-api-mobile/home/recommendList.html";

    //===========================================支付================================================
    public static final String queryOrderPayDetailUrl = "https://store.shop.example/ezf-api-mobile/order/queryOrderPayDetail.html";


    //=========================================个人中心===============================================
    // -------------------------------------收藏相关------------------------------
    //获取收藏列表
    public static final String productCollectionListUrl = "https://store.shop.example/ezf-api-mobile/product/productCollectionList.html";

    // -------------------------------------我浏览过的------------------------------
    public static final String deleteMemberBrowseHistoryUrl = "https://store.shop.example/ezf-api-mobile/product/deleteMemberBrowseHistory.html";
    /**
     * Browse history is listed and deleted through these store-host endpoints, while search
     * keywords are kept locally in the SEARCH_HISTORY table through SearchHistoryRepository.
     */
    public static final String memberBrowseHistoryListUrl = "https://store.shop.example/ezf-api-mobile/product/memberBrowseHistoryList.html";

    // ==============================================我的优惠券=========================================================
    public static final String memberCouponListUrl = "https://store.shop.example/ezf-api-mobile/member/coupon/memberCouponList.html";

    //=========================================搜索相关===============================================
    //-------------------------------------关键字 热门关键词 历史搜索------------------------------------
    //搜索关键字提示
    public static final String keyWordListUrl = "https://store.shop.example/search-api-mobile/productSearch/keyWordList";
    //搜索商品（普通处方、处方笺预览详情页接口）
    public static final String searchForPlatformUrl = "https://store.shop.example/search-api-mobile/productSearch/searchForPlatform";
    //搜索商品（处方笺预览详情页接口）
    public static final String searchForPrescriptionUrl = "https://store.shop.example/search-api-mobile/productSearch/searchForEZFPrescription";

    //========================================商品详情页================================================
    // 商品详情
    public static final String productDetailUrl = "https://store.shop.example/ezf-api-mobile/product/productDetail.html";
    // 服务策略
    public static final String processListUrl = "https://store.shop.example/ezf-api-mobile/productProcess/processList.html";
    // 商品详情页 评论
    public static final String commentSuperadditionUrl = "https://store.shop.example/ezf-api-mobile/product/getCommentSuperaddition.html";

    // ============================================我的优惠券==========================================
    public static final String productUseAbleListUrl = "https://store.shop.example/ezf-api-mobile/member/coupon/productUseAbleList.html";

    //=========================================商品套餐相关==============================================
    public static final String packListUrl = "https://store.shop.example/ezf-api-mobile/productPack/packList.html";
    /**
     * packGroupUrl and packListUrl live under productPack, while the cart's pack list and pack
     * selection, shopCartPackListUrl and shopCartPackSelectUrl, live under shopping.
     */
    public static final String packGroupUrl = "https://store.shop.example/ezf-api-mobile/productPack/packGroup.html";

    //=========================================热门搜索相关=============================================
    public static final String hotSearchUrl = "https://store.shop.example/ezf-api-mobile/product/hotSearch.html";

    /**
     * These four cart addresses carry no banner of their own and belong with the shopping
     * directory endpoints around them, from cart selection through settlement.
     */
    public static final String prescriptionShopCartUrl = "https://store.shop.example/ezf-api-mobile/shopping/prescriptionShopCart.html";
    /**
     * shopCartUrl and prescriptionShopCartUrl are distinct endpoints in one directory, so the two
     * carts are requested separately.
     */
    public static final String shopCartUrl = "https://store.shop.example/ezf-api-mobile/shopping/shopCart.html";
    public static final String shopCartListUrl = "https://store.shop.example/ezf-api-mobile/shopping/shopCartList.html";
    /**
     * shopCartCountUrl is a separate endpoint from shopCartSumInfoUrl further up, although both
     * are in the shopping directory.
     */
    public static final String shopCartCountUrl = "https://store.shop.example/ezf-api-mobile/shopping/shopCartCount.html";
    //选择传递列表
    public static final String cartSelectListUrl = "https://store.shop.example/ezf-api-mobile/shopping/cartSelectList.html";
    //购物车删除商品
    public static final String shopCartProductRemoveUrl = "https://store.shop.example/ezf-api-mobile/shopping/shopCartProductRemove.html";
    //结算流程
    public static final String shopCartProcessListUrl = "https://store.shop.example/ezf-api-mobile/shopping/shopCartProcessList.html";
    //配送方式
    public static final String shopCartProcessSelectUrl = "https://store.shop.example/ezf-api-mobile/shopping/shopCartProcessSelect.html";
    //结算数据
    public static final String settleAccountsUrl = "https://store.shop.example/ezf-api-mobile/shopping/settleAccounts.html";
    //订单使用优惠券接口
    public static final String orderUseAbleListUrl = "https://store.shop.example/ezf-api-mobile/member/coupon/orderUseAbleList.html";
    //处方笺购物车数据上传
    public static final String prescriptionPicShoppingUrl = "https://store.shop.example/ezf-api-mobile/shopping/prescriptionPic.html";
    //处方笺订单数据上传
    public static final String prescriptionPicUrl = "https://store.shop.example/ezf-api-mobile/shopCartPrescription/prescriptionPic.html";
    //支付宝
    public static final String alipaySignUrl = "https://checkout.shop.example/pay/getAlipaySign.html";

    //=========================================登录相关=============================================
    //快速登录
    public static final String shortcutLoginUrl = "https://api.shop.example/mall-api-mobile/login-register/shortcutLogin.html";
    //快捷登录
    public static final String fastLoginUrl = "https://api.shop.example/mall-api-mobile/member/fastLogin.html";
    //获取微信access_token
    public static final String weixinAccessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token";
    //获取微信用户信息
    public static final String weixinUserInfoUrl = "https://api.weixin.qq.com/sns/userinfo";

    // 登录
    public static final String loginUrl = "https://api.shop.example/mall-api-mobile/login-register/login.Login.html";
    // 注册
    public static final String registerUrl = "https://api.shop.example/mall-api-mobile/login-register/register.Register.html";
    // 绑定
    public static final String bindingUrl = "https://api.shop.example/mall-api-mobile/member/binding.html";
    // 修改密码
    public static final String passChangeUrl = "https://api.shop.example/mall-api-mobile/login-register/pass.Passchange.html";
    // 找回密码
    public static final String passBackUrl = "https://api.shop.example/mall-api-mobile/login-register/back.Passback.html";
    //查询会员信息
    public static final String queryMemberByKeyUrl = "https://api.shop.example/mall-api-mobile/member/getMemberByKey.queryMemberByKey.html";
    //查询会员地址
    public static final String queryMemberAddressUrl = "https://api.shop.example/mall-api-mobile/member/query-member-address.queryMemberAddress.html";
    //地址添加
    public static final String addMemberAddressUrl = "https://api.shop.example/mall-api-mobile/member/add-member-address.addMemberAddress.html";
    //地址删除
    public static final String deleteMemberAddressUrl = "https://api.shop.example/mall-api-mobile/member/delete-member-address.deleteMemberAddress.html";
    //地址修改
    public static final String updateMemberAddressUrl = "https://api.shop.example/mall-api-mobile/member/update-member-address.updateMemberAddress.html";
    //默认地址
    public static final String updateAddressUrl = "https://api.shop.example/mall-api-mobile/member/updateAddress.html";
    //优惠卷列表
    public static final String couponListUrl = "https://api.shop.example/mall-api-mobile/member/coupon/list.html";
    //激活兑换
    public static final String couponObtainUrl = "https://api.shop.example/mall-api-mobile/member/coupon/obtain.html";
    //优惠券激活
    public static final String couponActivationUrl = "https://api.shop.example/mall-api-mobile/product/coupon/couponActivation";
    //结算列表
    public static final String usableCouponListUrl = "https://api.shop.example/mall-api-mobile/member/coupon/order/usablelist.html";
    //个人信息查询
    public static final String queryMemberMsgUrl = "https://api.shop.example/mall-api-mobile/member/query-member-msg.queryMemberMsg.html";
    //个人信息修改
    public static final String updateMemberMsgUrl = "https://api.shop.example/mall-api-mobile/member/update-member-msg.updateMemberMsg.html";
    //用户注册
    public static final String registersUrl = "https://api.shop.example/mall-api-mobile/login-register/registers.html";
    //意见反馈提交
    public static final String insertMemberFeedbackUrl = "https://api.shop.example/mall-api-mobile/member/insertMemberFeedback.html";
    //获取消息类型
    public static final String selectMessageTypeUrl = "https://api.shop.example/mall-api-mobile/message/selectMessageType.html";



    /**
     * Reach these as ApiUrls.ShareUrls.name. Five are pages on the promo host, each in its own
     * folder ending in index.html, and shareRankUrl is the only one on the store host, at its
     * root.
     */
    public static class ShareUrls{
        public static final String shuoUrl = "https://promo.shop.example/shuo/index.html";
        public static final String shareRankUrl = "https://store.shop.example/shareRank.html";
        /**
         * shuoUrl, tuanUrl, grabUrl and miaoUrl follow the same promo-host pattern and differ only
         * in folder name.
         */
        public static final String tuanUrl = "https://promo.shop.example/tuan/index.html";
        public static final String grabUrl = "https://promo.shop.example/grab/index.html";
        public static final String miaoUrl = "https://promo.shop.example/miao/index.html";
        /**
         * couponUrl is a promotion page address. The coupon API calls are separate constants:
         * memberCouponListUrl, productUseAbleListUrl and orderUseAbleListUrl on the store host,
         * and couponListUrl, couponObtainUrl, couponActivationUrl and usableCouponListUrl on the
         * api host.
         */
        public static final String couponUrl = "https://promo.shop.example/coupon/index.html";
    }

}
