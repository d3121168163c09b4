package com.zalbenix.ezf.server;

import static com.zalbenix.ezf.server.Store.num;
import static com.zalbenix.ezf.server.Store.pick;
import static com.zalbenix.ezf.server.Store.text;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The member's addresses and areas, coupons, collections, footprints, feedback and messages. */
class MemberRoutes {

    static void register(ShopServer server) {
        Store store = server.store;

        // Areas: a flat list {areaId, areaName, parentId} served as the tree of provinces
        // ("rows"), their cities ("citys") and their districts ("county").
        server.route("baseinfo/area/getAllData.html", call -> {
            Map<String, Object> answer = ShopServer.reply(0, "success");
            answer.put("rows", areaTree(store, "0", 0));
            return answer;
        });

        // Addresses, stored as {memberAddressId, memberId, receiveUser, receiveMobile, provinceId,
        // provinceName, cityId, cityName, areaId, areaName, address, isDefault}.
        server.route("query-member-address.queryMemberAddress.html", call -> {
            if (store.member(call) == null) {
                return ShopServer.reply(1, "请先登录");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> address : store.all("addresses", "memberId", call.get("memberId"))) {
                if (!call.get("isDefault").equals("Y") || Boolean.TRUE.equals(address.get("isDefault"))) {
                    rows.add(addressBean(address));
                }
            }
            Map<String, Object> answer = ShopServer.reply(0, "success");
            answer.put("memberAddress", rows);
            return answer;
        });
        server.route("add-member-address.addMemberAddress.html", call -> {
            if (store.member(call) == null) {
                return ShopServer.reply(1, "请先登录");
            }
            Map<String, Object> address = new LinkedHashMap<>();
            address.put("memberAddressId", store.nextId("addresses", "memberAddressId"));
            address.put("memberId", num(call.get("memberId")).longValue());
            String error = fillAddress(store, address, call);
            if (error != null) {
                return ShopServer.reply(1, error);
            }
            store.list("addresses").add(address);
            if (Boolean.TRUE.equals(address.get("isDefault"))) {
                makeDefault(store, address);
            }
            return ShopServer.reply(0, "添加成功");
        });
        server.route("update-member-address.updateMemberAddress.html", call -> {
            Map<String, Object> address = ownAddress(store, call);
            if (address == null) {
                return ShopServer.reply(1, "地址不存在");
            }
            Map<String, Object> edited = new LinkedHashMap<>(address);
            String error = fillAddress(store, edited, call);
            if (error != null) {
                return ShopServer.reply(1, error);
            }
            address.putAll(edited);
            return ShopServer.reply(0, "修改成功");
        });
        server.route("delete-member-address.deleteMemberAddress.html", call -> {
            Map<String, Object> address = ownAddress(store, call);
            if (address == null) {
                return ShopServer.reply(1, "地址不存在");
            }
            store.list("addresses").remove(address);
            return ShopServer.reply(0, "删除成功");
        });
        server.route("member/updateAddress.html", call -> {
            Map<String, Object> address = ownAddress(store, call);
            if (address == null) {
                return ShopServer.reply(1, "地址不存在");
            }
            makeDefault(store, address);
            return ShopServer.reply(0, "设置成功");
        });

        // Coupons: the member's coupons by state (useStatus 1 unused, 2 used, 3 expired; stored
        // status 0, 1, 2), a page of them and the three counts.
        server.route("member/coupon/memberCouponList.html", call -> {
            if (store.member(call) == null) {
                return ShopServer.reply(1, "请先登录");
            }
            int[] counts = new int[3];
            List<Map<String, Object>> wanted = new ArrayList<>();
            for (Map<String, Object> owned : store.all("memberCoupons", "memberId", call.get("memberId"))) {
                int status = num(owned.get("status")).intValue();
                Map<String, Object> coupon = store.find("coupons", "couponId", owned.get("couponId"));
                if (coupon == null || status < 0 || status > 2) {
                    continue;
                }
                counts[status]++;
                if (status + 1 == call.getInt("useStatus", 1)) {
                    wanted.add(couponBean(coupon, status));
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("unUsedCount", counts[0]);
            result.put("usedCount", counts[1]);
            result.put("expiredCount", counts[2]);
            result.put("page", page(wanted, call.getInt("pageNo", 1), call.getInt("pageSize", 10)));
            return ShopServer.ok(result);
        });
        server.route("product/coupon/couponActivation", call -> {
            if (store.member(call) == null) {
                return ShopServer.reply(1, "请先登录");
            }
            Map<String, Object> coupon = call.get("activationCode").isEmpty() ? null
                    : store.find("coupons", "activationCode", call.get("activationCode"));
            if (coupon == null) {
                return ShopServer.reply(1, "激活码无效");
            }
            if (DetailRoutes.mine(store, "memberCoupons", call.get("memberId"), "couponId", coupon.get("couponId")) != null) {
                return ShopServer.reply(1, "该优惠劵已激活");
            }
            DetailRoutes.add(store, "memberCoupons", "memberCouponId", call.get("memberId"), "couponId", coupon.get("couponId")).put("status", 0);
            return ShopServer.reply(0, "激活成功");
        });

        // Collections, newest first, paged.
        server.route("product/productCollectionList.html", call -> {
            if (store.member(call) == null) {
                return ShopServer.reply(1, "请先登录");
            }
            List<Map<String, Object>> collected = store.all("collections", "memberId", call.get("memberId"));
            collected.sort((a, b) -> text(b.get("createTime")).compareTo(text(a.get("createTime"))));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> collection : collected) {
                Map<String, Object> product = store.find("products", "productId", collection.get("productId"));
                if (product != null) {
                    Map<String, Object> row = productBean(product);
                    row.put("productCollectionId", collection.get("productCollectionId"));
                    rows.add(row);
                }
            }
            return ShopServer.ok(page(rows, call.getInt("pageNo", 1), call.getInt("pageSize", 10)));
        });

        // Footprints: the member's browsed products, newest first, one group per day.
        server.route("product/memberBrowseHistoryList.html", call -> {
            if (store.member(call) == null) {
                return ShopServer.reply(1, "请先登录");
            }
            List<Map<String, Object>> browsed = store.all("footprints", "memberId", call.get("memberId"));
            browsed.sort((a, b) -> text(b.get("browseTime")).compareTo(text(a.get("browseTime"))));
            List<Map<String, Object>> days = new ArrayList<>();
            String day = null;
            List<Map<String, Object>> poList = null;
            for (Map<String, Object> footprint : browsed) {
                Map<String, Object> product = store.find("products", "productId", footprint.get("productId"));
                if (product == null) {
                    continue;
                }
                String time = text(footprint.get("browseTime"));
                if (!time.substring(0, 10).equals(day)) {
                    day = time.substring(0, 10);
                    poList = new ArrayList<>();
                    Map<String, Object> group = new LinkedHashMap<>();
                    group.put("browseDate", day);
                    group.put("poList", poList);
                    days.add(group);
                }
                Map<String, Object> row = productBean(product);
                row.put("id", footprint.get("browseId"));
                row.put("browseTime", time);
                poList.add(row);
            }
            return ShopServer.ok(days);
        });
        server.route("product/deleteMemberBrowseHistory.html", call -> {
            if (store.member(call) == null) {
                return ShopServer.reply(1, "请先登录");
            }
            List<String> ids = SearchRoutes.ids(call.get("idStr"));
            boolean all = call.get("isAll").equals("true");
            if (!all && ids.isEmpty()) {
                return ShopServer.reply(1, "请选择要删除的足迹");
            }
            store.list("footprints").removeIf(footprint -> text(footprint.get("memberId")).equals(call.get("memberId"))
                    && (all || ids.contains(text(footprint.get("browseId")))));
            return ShopServer.reply(0, "删除成功");
        });

        server.route("member/insertMemberFeedback.html", call -> {
            if (call.get("content").trim().isEmpty()) {
                return ShopServer.reply(1, "反馈内容不能为空");
            }
            Map<String, Object> feedback = new LinkedHashMap<>();
            feedback.put("memberId", call.get("memberId"));
            feedback.put("content", call.get("content"));
            feedback.put("createTime", OrderRoutes.format(System.currentTimeMillis()));
            store.list("feedbacks").add(feedback);
            return ShopServer.reply(0, "提交成功");
        });
    }

    private static List<Map<String, Object>> areaTree(Store store, String parentId, int depth) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> area : store.all("areas", "parentId", parentId)) {
            Map<String, Object> row = pick(area, "areaId", "areaName");
            List<Map<String, Object>> children = depth < 2 ? areaTree(store, text(area.get("areaId")), depth + 1) : null;
            if (children != null && !children.isEmpty()) {
                row.put(depth == 0 ? "citys" : "county", children);
            }
            rows.add(row);
        }
        return rows;
    }

    /** The member's own address named by memberAddressId; null if none. */
    private static Map<String, Object> ownAddress(Store store, ShopServer.Call call) {
        Map<String, Object> address = store.find("addresses", "memberAddressId", call.get("memberAddressId"));
        return address == null || !text(address.get("memberId")).equals(call.get("memberId")) ? null : address;
    }

    /** Writes the request's address fields into the address; the error message, or null. */
    private static String fillAddress(Store store, Map<String, Object> address, ShopServer.Call call) {
        if (call.get("consignee").trim().isEmpty()) {
            return "收货人姓名不能为空";
        }
        if (!call.get("mobile").matches("1\\d{10}")) {
            return "手机号码格式不正确";
        }
        Map<String, Object> province = store.find("areas", "areaId", call.get("provinceId"));
        Map<String, Object> city = store.find("areas", "areaId", call.get("cityId"));
        Map<String, Object> area = store.find("areas", "areaId", call.get("areaId"));
        if (province == null || city == null || area == null || !text(province.get("parentId")).equals("0")
                || !text(city.get("parentId")).equals(call.get("provinceId")) || !text(area.get("parentId")).equals(call.get("cityId"))) {
            return "省/市/区不正确";
        }
        if (call.get("fullAddress").trim().isEmpty()) {
            return "详细地址不能为空";
        }
        address.put("receiveUser", call.get("consignee"));
        address.put("receiveMobile", call.get("mobile"));
        address.put("provinceId", call.get("provinceId"));
        address.put("provinceName", province.get("areaName"));
        address.put("cityId", call.get("cityId"));
        address.put("cityName", city.get("areaName"));
        address.put("areaId", call.get("areaId"));
        address.put("areaName", area.get("areaName"));
        address.put("address", call.get("fullAddress"));
        address.put("isDefault", call.get("isDefault").equals("Y"));
        return null;
    }

    /** Makes the address its member's only default one. */
    private static void makeDefault(Store store, Map<String, Object> address) {
        for (Map<String, Object> other : store.all("addresses", "memberId", address.get("memberId"))) {
            other.put("isDefault", other == address);
        }
    }

    static Map<String, Object> addressBean(Map<String, Object> address) {
        Map<String, Object> bean = pick(address, "memberAddressId", "provinceId", "provinceName", "cityId", "areaId");
        bean.put("consignee", address.get("receiveUser"));
        bean.put("mobile", address.get("receiveMobile"));
        bean.put("cityIdName", address.get("cityName"));
        bean.put("areaIdName", address.get("areaName"));
        bean.put("fullAddress", address.get("address"));
        bean.put("isDefault", Boolean.TRUE.equals(address.get("isDefault")) ? "Y" : "N");
        return bean;
    }

    private static Map<String, Object> couponBean(Map<String, Object> coupon, int status) {
        Map<String, Object> bean = pick(coupon, "couponId");
        bean.put("couponAmt", amount(coupon.get("couponAmount")));
        bean.put("usableAmt", amount(coupon.get("useLimit")));
        bean.put("applyRuleDesc", text(coupon.get("productIds")).isEmpty() ? "全场通用" : "限指定商品使用");
        bean.put("validStartTimeStr", coupon.get("startTime"));
        bean.put("validEndTimeStr", coupon.get("endTime"));
        bean.put("couponStatus", String.valueOf(status + 1));
        return bean;
    }

    /** A whole amount without decimals ("10"), else as it is ("7.5"). */
    private static String amount(Object value) {
        double amount = num(value).doubleValue();
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.valueOf(amount);
    }

    private static Map<String, Object> productBean(Map<String, Object> product) {
        Map<String, Object> bean = pick(product, "productId", "productCode", "productName", "imageUrl");
        bean.put("ecPrice", product.get("price"));
        return bean;
    }

    /** One page (1-based) of the rows: {totalPages, content}. */
    static Map<String, Object> page(List<?> rows, int pageNo, int pageSize) {
        int size = Math.max(1, pageSize);
        int from = Math.min(rows.size(), Math.max(0, (pageNo - 1) * size));
        Map<String, Object> page = new LinkedHashMap<>();
        page.put("totalPages", (rows.size() + size - 1) / size);
        page.put("content", new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size))));
        return page;
    }
}
