package com.zalbenix.ezf.server;

import static com.zalbenix.ezf.server.Store.num;
import static com.zalbenix.ezf.server.Store.pick;
import static com.zalbenix.ezf.server.Store.text;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Product detail: the product, its comments, collections, coupons and promotions. */
class DetailRoutes {

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("product/productDetail.html", call -> {
            Map<String, Object> product = store.find("products", "productId", call.get("productId"));
            if (product == null) {
                product = store.find("products", "productCode", call.get("productCode"));
            }
            if (product == null) {
                return ShopServer.reply(1, "商品不存在");
            }
            Object productId = product.get("productId");
            Map<String, Object> who = store.member(call);
            String memberId = who == null ? "" : text(who.get("memberId"));
            boolean member = who != null;
            if (member) {
                Map<String, Object> seen = mine(store, "footprints", memberId, "productId", productId);
                if (seen == null) {
                    seen = add(store, "footprints", "browseId", memberId, "productId", productId);
                }
                seen.put("browseTime", OrderRoutes.format(System.currentTimeMillis()));
            }
            Map<String, Object> result = pick(product, "productId", "productCode", "productName", "productDesc", "productType");
            result.put("isCollection", member && mine(store, "collections", memberId, "productId", productId) != null ? "Y" : "N");
            result.put("isOnsale", Boolean.FALSE.equals(product.get("onsale")) ? "N" : "Y");
            result.put("availableStock", CartRoutes.stock(product));
            result.put("ecPrice", product.get("price"));
            result.put("unit", product.containsKey("unit") ? product.get("unit") : "盒");
            result.put("saleCount", product.get("sales"));
            result.put("origin", text(product.get("origin")));
            result.put("flagImage1", text(product.get("flagImage")));
            result.put("freePost", "1".equals(text(product.get("freePost"))) ? 11 : 0);
            result.put("freePostPriceStr", text(product.get("freePostPriceStr")));
            result.put("specialPrice", Boolean.TRUE.equals(product.get("specialPrice")) ? 12 : 0);
            Map<String, Object> type = store.find("productTypes", "productType", product.get("productType"));
            result.put("productTypeName", type == null ? "" : type.get("productTypeName"));
            List<Map<String, Object>> images = new ArrayList<>();
            if (product.get("video") instanceof Map) {
                images.add(image("10", ((Map<?, ?>) product.get("video")).get("url"), ((Map<?, ?>) product.get("video")).get("cover")));
            }
            for (Object url : product.get("images") instanceof List ? (List<?>) product.get("images") : List.of(product.get("imageUrl"))) {
                images.add(image("1", url, null));
            }
            result.put("imgList", images);
            List<Map<String, Object>> promotions = new ArrayList<>();
            for (Map<String, Object> promotion : store.list("promotions")) {
                if (SearchRoutes.ids(text(promotion.get("productIds"))).contains(text(productId))) {
                    promotions.add(pick(promotion, "pmtId", "pmtType", "pmtName", "showLabel", "showText"));
                }
            }
            result.put("pmtDtoList", promotions);
            result.put("productParams", product.containsKey("params") ? product.get("params") : new ArrayList<>());
            result.put("suitable", product.containsKey("suitable") ? product.get("suitable") : "暂无");
            result.put("taboo", product.containsKey("taboo") ? product.get("taboo") : "暂无");
            result.put("shareUrl", "http://web.example/product/" + productId + ".html");
            result.put("detailLinks", "http://web.example/product/" + productId + "/detail.html");
            result.put("guaranteeLinks", "http://web.example/guarantee.html");
            return ShopServer.ok(result);
        });
        server.route("product/getCommentSuperaddition.html", call -> {
            List<Map<String, Object>> all = store.all("comments", "productId", call.get("productId"));
            all.sort(Comparator.comparing((Map<String, Object> c) -> text(c.get("commentTime"))).reversed());
            Map<String, Object> result = new LinkedHashMap<>();
            String[] grades = {"hp", "zp", "cp"};
            String[] counts = {"goodComment", "centreComment", "negativeComment"};
            List<Map<String, Object>> chosen = new ArrayList<>();
            for (int i = 0; i < grades.length; i++) {
                int n = 0;
                for (Map<String, Object> comment : all) {
                    if (grade(comment).equals(grades[i])) {
                        n++;
                    }
                }
                result.put(counts[i], n);
            }
            for (Map<String, Object> comment : all) {
                if (call.get("commentScore").isEmpty() || grade(comment).equals(call.get("commentScore"))) {
                    chosen.add(comment);
                }
            }
            int pageSize = Math.max(1, call.getInt("pageSize", 20));
            int pageNum = Math.max(1, call.getInt("pageNum", 1));
            List<Map<String, Object>> page = new ArrayList<>();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(chosen.size(), pageNum * pageSize); i++) {
                Map<String, Object> comment = chosen.get(i);
                Map<String, Object> item = pick(comment, "memberName", "headPic", "commentScore", "commentContent", "commentTime");
                item.put("imgUrl", photos(comment.get("imgUrls")));
                if (comment.get("superaddition") instanceof Map) {
                    @SuppressWarnings("unchecked")
                    Map<String, Object> more = (Map<String, Object>) comment.get("superaddition");
                    Map<String, Object> dto = pick(more, "commentContent", "commentTime");
                    dto.put("imgUrl", photos(more.get("imgUrls")));
                    item.put("commentSuperadditionDto", dto);
                }
                page.add(item);
            }
            result.put("sumComment", all.size());
            result.put("commentWebDto", page);
            return ShopServer.ok(result);
        });
        server.route("product/productCollection.html", call -> {
            if (store.find("members", "memberId", call.get("memberId")) == null) {
                return ShopServer.reply(1, "请先登录");
            }
            Map<String, Object> product = store.find("products", "productId", call.get("productId"));
            if (product == null) {
                return ShopServer.reply(1, "商品不存在");
            }
            if (mine(store, "collections", call.get("memberId"), "productId", product.get("productId")) != null) {
                return ShopServer.reply(1, "您已收藏过该商品");
            }
            add(store, "collections", "productCollectionId", call.get("memberId"), "productId", product.get("productId"))
                    .put("createTime", OrderRoutes.format(System.currentTimeMillis()));
            return ShopServer.reply(0, "收藏成功");
        });
        server.route("product/cancelProductCollection.html", call -> {
            List<String> products = SearchRoutes.ids(call.get("productStr"));
            List<String> ids = SearchRoutes.ids(call.get("collectionStr"));
            boolean all = "true".equals(call.get("isAll"));
            boolean removed = store.list("collections").removeIf(c -> text(c.get("memberId")).equals(call.get("memberId"))
                    && (all || products.contains(text(c.get("productId"))) || ids.contains(text(c.get("productCollectionId")))));
            return removed ? ShopServer.reply(0, "取消收藏成功") : ShopServer.reply(1, "没有这条收藏");
        });
        server.route("member/coupon/productUseAbleList.html", call -> {
            String productId = call.get("productId");
            List<Map<String, Object>> offered = new ArrayList<>();
            for (Map<String, Object> coupon : store.list("coupons")) {
                if (text(coupon.get("activationCode")).isEmpty() && valid(coupon) && applies(coupon, productId)) {
                    Map<String, Object> item = coupon(coupon);
                    item.put("select", mine(store, "memberCoupons", call.get("memberId"), "couponId", coupon.get("couponId")) != null);
                    offered.add(item);
                }
            }
            List<Map<String, Object>> usable = new ArrayList<>();
            for (Map<String, Object> owned : store.all("memberCoupons", "memberId", call.get("memberId"))) {
                Map<String, Object> coupon = store.find("coupons", "couponId", owned.get("couponId"));
                if (coupon != null && num(owned.get("status")).intValue() == 0 && valid(coupon) && applies(coupon, productId)) {
                    Map<String, Object> item = coupon(coupon);
                    item.put("memberCouponId", owned.get("memberCouponId"));
                    usable.add(item);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("productCouponMobileDto", offered);
            result.put("memberOrderUsableCouponMobileDto", usable);
            return ShopServer.ok(result);
        });
        server.route("member/coupon/obtain.html", call -> {
            if (store.find("members", "memberId", call.get("memberId")) == null) {
                return ShopServer.reply(1, "请先登录");
            }
            Map<String, Object> coupon = store.find("coupons", "couponId", call.get("couponId"));
            if (coupon == null || !valid(coupon)) {
                return ShopServer.reply(1, "优惠券不存在或已过期");
            }
            if (mine(store, "memberCoupons", call.get("memberId"), "couponId", coupon.get("couponId")) != null) {
                return ShopServer.reply(1, "您已领取过该优惠券");
            }
            add(store, "memberCoupons", "memberCouponId", call.get("memberId"), "couponId", coupon.get("couponId")).put("status", 0);
            return ShopServer.reply(0, "领取成功");
        });
    }

    static Map<String, Object> image(String type, Object url, Object cover) {
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("imageType", type);
        image.put("imageUrl", url);
        image.put("videoImage", cover);
        return image;
    }

    /** A comment's photos, stored as a comma list of URLs, as the app's image list. */
    static List<Map<String, Object>> photos(Object urls) {
        List<Map<String, Object>> photos = new ArrayList<>();
        for (String url : SearchRoutes.ids(text(urls))) {
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("imgUrl", url);
            photos.add(photo);
        }
        return photos;
    }

    /** Good (4-5 stars), middle (2-3) or bad (1), as the comment list filters them. */
    static String grade(Map<String, Object> comment) {
        int score = num(comment.get("commentScore")).intValue();
        return score >= 4 ? "hp" : score >= 2 ? "zp" : "cp";
    }

    /** Adds an entry of the member's to a collection, under the collection's next id. */
    static Map<String, Object> add(Store store, String name, String idField, String memberId, String field, Object value) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put(idField, store.nextId(name, idField));
        item.put("memberId", num(memberId).longValue());
        item.put(field, value);
        store.list(name).add(item);
        return item;
    }

    /** The member's entry of a collection whose field has the given value; null if none. */
    static Map<String, Object> mine(Store store, String name, String memberId, String field, Object value) {
        for (Map<String, Object> item : store.all(name, "memberId", memberId)) {
            if (text(item.get(field)).equals(text(value))) {
                return item;
            }
        }
        return null;
    }

    static boolean valid(Map<String, Object> coupon) {
        return text(coupon.get("endTime")).compareTo(LocalDate.now().toString()) >= 0;
    }

    static boolean applies(Map<String, Object> coupon, String productId) {
        String products = text(coupon.get("productIds"));
        return products.isEmpty() || SearchRoutes.ids(products).contains(productId);
    }

    /** A coupon as the coupon rows show it. */
    static Map<String, Object> coupon(Map<String, Object> coupon) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("couponId", coupon.get("couponId"));
        item.put("batchId", coupon.get("couponId"));
        item.put("couponAmt", coupon.get("couponAmount"));
        item.put("usableAmt", text(coupon.get("useLimit")));
        item.put("applyRuleDesc", text(coupon.get("productIds")).isEmpty() ? "全场通用" : "限指定商品使用");
        item.put("validStartTimeStr", coupon.get("startTime") + " 00:00:00");
        item.put("validEndTimeStr", coupon.get("endTime") + " 23:59:59");
        return item;
    }
}
