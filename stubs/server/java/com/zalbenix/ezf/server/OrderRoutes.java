package com.zalbenix.ezf.server;

import static com.zalbenix.ezf.server.Store.num;
import static com.zalbenix.ezf.server.Store.pick;
import static com.zalbenix.ezf.server.Store.text;

import com.google.gson.reflect.TypeToken;

import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Placed orders: lists, detail, cancel, delete, receipt, logistics, refunds and reviews.
 * Orders move 16 to pay → 77 to ship (paid) → 88 to receive → 14 done; 16 → 15 cancelled;
 * 104 (prescription review) / 77 → 17 refunding → 18 refunded. Own collections: logistics, refunds, comments.
 */
class OrderRoutes {

    static final long PAY_WINDOW_MS = 24L * 60 * 60 * 1000;
    static final Map<Integer, String> NOTES = new LinkedHashMap<>();

    static {
        NOTES.put(16, "待付款");
        NOTES.put(104, "待审核");
        NOTES.put(77, "待发货");
        NOTES.put(88, "待收货");
        NOTES.put(14, "交易完成");
        NOTES.put(15, "已取消");
        NOTES.put(17, "退款中");
        NOTES.put(18, "已退款");
    }

    static final String[] APPLY_NOTES = {"", "退款审核中", "退款失败", "退款中", "退款成功", "退款中"};

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("order/orderList.html", call -> {
            Map<String, Object> member = store.member(call);
            if (member == null) {
                return ShopServer.reply(1, "请先登录");
            }
            List<Object> content = new ArrayList<>();
            for (Map<String, Object> order : orders(store, member)) {
                boolean wanted = call.get("orderStatus").isEmpty() || text(order.get("orderStatus")).equals(call.get("orderStatus"));
                if (wanted && (!"true".equals(call.get("isComment")) || commentStatus(store, order) == 1)) {
                    content.add(row(store, order));
                }
            }
            return ShopServer.ok(page(content, call));
        });
        server.route("order/orderDetail.html", call -> {
            Map<String, Object> order = store.find("orders", "orderNo", call.get("orderNo"));
            if (order == null || !owns(store, call, order)) {
                return ShopServer.reply(1, "订单不存在");
            }
            Map<String, Object> detail = row(store, order);
            detail.putAll(pick(order, "orderMsg", "productTotalPrice", "deliveryFee", "commitTime", "cancelNotes", "finishTime"));
            detail.put("orderVouchers", num(order.get("couponFee")));
            for (String fee : Arrays.asList("processPrice", "packPrice", "otherDiscountFee", "activityDiscountFee")) {
                detail.put(fee, num(order.get(fee)));
            }
            Map<String, Object> receive = pick(order, "receiveUser", "receiveMobile", "receiveFullAddress");
            receive.put("receiveAddress", order.get("receiveFullAddress"));
            detail.put("receiveInfo", receive);
            Map<String, Object> patient = store.find("patients", "id", order.get("patientId"));
            detail.put("patient", patient == null ? pick(new LinkedHashMap<>(), "name", "contactPhone") : pick(patient, "name", "contactPhone"));
            List<Object> pics = new ArrayList<>();
            for (Object url : order.get("prescriptionPics") == null ? Collections.emptyList() : (List<?>) order.get("prescriptionPics")) {
                pics.add(Collections.singletonMap("url", url));
            }
            detail.put("prescriptionPicList", pics);
            long left = 0;
            if ("N".equals(order.get("isPay"))) {
                left = Math.max(0, time(order.get("commitTime")) + PAY_WINDOW_MS - System.currentTimeMillis());
            }
            detail.put("payLeftTime", left);
            Map<String, Object> refund = lastRefund(store, order);
            detail.put("applyStatus", refund == null ? 0 : refund.get("applyStatus"));
            detail.put("refundApplyNo", refund == null ? null : refund.get("refundApplyNo"));
            return ShopServer.ok(detail);
        });
        server.route("order/cancelOrder.html", call -> move(store, call, 16, 15, "只有待付款的订单可以取消", "cancelNotes"));
        server.route("order/orderConfirm.html", call -> move(store, call, 88, 14, "只有待收货的订单可以确认收货", "finishTime"));
        server.route("order/deleteOrder.html", call -> {
            Map<String, Object> order = store.find("orders", "orderNo", call.get("orderNo"));
            if (order == null || !owns(store, call, order)) {
                return ShopServer.reply(1, "订单不存在");
            }
            int status = num(order.get("orderStatus")).intValue();
            if (status != 14 && status != 15) {
                return ShopServer.reply(1, "只有已完成或已取消的订单可以删除");
            }
            store.list("orders").remove(order);
            return ShopServer.reply(0, "删除成功");
        });
        server.route("order/orderLogistics.html", call -> {
            Map<String, Object> order = store.find("orders", "orderNo", call.get("orderNo"));
            if (order == null || !owns(store, call, order)) {
                return ShopServer.reply(1, "订单不存在");
            }
            Map<String, Object> logistics = store.find("logistics", "orderNo", order.get("orderNo"));
            if (logistics == null) {
                return ShopServer.reply(106, "暂无物流信息");
            }
            Map<String, Object> result = pick(logistics, "logisticCode", "logisticCompanyName");
            List<Map<String, Object>> traces = new ArrayList<>();
            for (Object trace : (List<?>) logistics.get("traces")) {
                traces.add(pick(cast(trace), "acceptTime", "acceptStation"));
            }
            traces.sort((a, b) -> text(b.get("acceptTime")).compareTo(text(a.get("acceptTime"))));
            result.put("traces", traces);
            return ShopServer.ok(result);
        });
        server.route("order/initiateRefund.html", call -> {
            Map<String, Object> order = store.find("orders", "orderNo", call.get("orderNo"));
            if (order == null || !text(order.get("memberId")).equals(call.get("memberId"))) {
                return ShopServer.reply(1, "订单不存在");
            }
            int status = num(order.get("orderStatus")).intValue();
            if (!"Y".equals(order.get("isPay")) || (status != 104 && status != 77)) {
                return ShopServer.reply(1, "该订单不能申请退款");
            }
            int other = call.get("refundOtherReason").trim().length();
            if (call.get("refundReason").isEmpty() || ("其他原因".equals(call.get("refundReason")) && (other < 2 || other > 30))) {
                return ShopServer.reply(1, "请填写退款原因");
            }
            Map<String, Object> refund = new LinkedHashMap<>();
            long id = Math.max(1400, store.nextId("refunds", "refundId"));
            refund.put("refundId", id);
            refund.put("refundApplyNo", "14R" + id);
            refund.putAll(pick(new LinkedHashMap<String, Object>(call.params), "orderNo", "memberId", "refundReason", "refundOtherReason"));
            refund.put("applyTime", System.currentTimeMillis());
            refund.put("applyStatus", 1);
            refund.put("paidFee", order.get("orderFee"));
            refund.put("stages", new ArrayList<>(Collections.singletonList(stage("退款申请已提交，等待卖家审核"))));
            store.list("refunds").add(refund);
            order.put("orderStatus", 17);
            return ShopServer.reply(0, "退款申请已提交");
        });
        server.route("order/orderRefundList.html", call -> {
            Map<String, Object> member = store.member(call);
            if (member == null) {
                return ShopServer.reply(1, "请先登录");
            }
            List<Map<String, Object>> refunds = new ArrayList<>(store.all("refunds", "memberId", member.get("memberId")));
            refunds.sort((a, b) -> Long.compare(num(b.get("applyTime")).longValue(), num(a.get("applyTime")).longValue()));
            List<Object> content = new ArrayList<>();
            for (Map<String, Object> refund : refunds) {
                Map<String, Object> order = store.find("orders", "orderNo", refund.get("orderNo"));
                if (order != null) {
                    Map<String, Object> item = row(store, order);
                    item.putAll(pick(refund, "refundApplyNo", "applyTime", "paidFee"));
                    item.put("applyStatusNotes", APPLY_NOTES[num(refund.get("applyStatus")).intValue()]);
                    content.add(item);
                }
            }
            return ShopServer.ok(page(content, call));
        });
        server.route("order/orderRefundDetail.html", call -> {
            Map<String, Object> refund = store.find("refunds", "refundApplyNo", call.get("refundApplyNo"));
            if (refund == null || !text(refund.get("memberId")).equals(call.get("memberId"))
                    || !text(refund.get("orderNo")).equals(call.get("orderNo"))) {
                return ShopServer.reply(1, "退款申请不存在");
            }
            Map<String, Object> detail = pick(refund, "refundReason", "refundOtherReason", "paidFee");
            detail.put("applyStatusNotes", APPLY_NOTES[num(refund.get("applyStatus")).intValue()]);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("refundDetail", detail);
            result.put("stageInfo", refund.get("stages"));
            return ShopServer.ok(result);
        });
        server.route("order/orderCount.html", call -> {
            Map<String, Object> counts = new LinkedHashMap<>();
            for (String name : Arrays.asList("waitPay", "waitAudit", "waitSend", "waitReceive", "waitComment")) {
                counts.put(name, 0);
            }
            Map<String, Object> member = store.find("members", "memberId", call.get("memberId"));
            if (member == null) {
                return ShopServer.reply(1, "请先登录");
            }
            for (Map<String, Object> order : orders(store, member)) {
                int status = num(order.get("orderStatus")).intValue();
                String name = status == 16 ? "waitPay" : status == 104 ? "waitAudit" : status == 77 ? "waitSend"
                        : status == 88 ? "waitReceive" : commentStatus(store, order) == 1 ? "waitComment" : null;
                if (name != null) {
                    counts.put(name, num(counts.get(name)).intValue() + 1);
                }
            }
            return ShopServer.ok(counts);
        });
        server.route("product/orderComment.html", call -> {
            Map<String, Object> order = store.find("orders", "orderNo", call.get("orderNo"));
            Map<String, Object> answer = new LinkedHashMap<>();
            if (order == null || !text(order.get("memberId")).equals(call.get("memberId"))) {
                answer.put("result", ShopServer.reply(1, "订单不存在"));
                return answer;
            }
            List<Object> goods = new ArrayList<>();
            for (Object each : (List<?>) order.get("lines")) {
                Map<String, Object> line = cast(each);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("footer", false);
                item.put("goodsId", line.get("productId"));
                item.put("goodsNo", line.get("productCode"));
                item.put("imageUrl", line.get("imageUrl"));
                item.put("skuAttrName", text(line.get("skuAttrName")));
                Map<String, Object> comment = comment(store, order, line.get("productId"));
                if (comment != null) {
                    Map<String, Object> shown = pick(comment, "commentScore", "commentContent", "commentTime");
                    shown.put("imgUrl", DetailRoutes.photos(comment.get("imgUrls")));
                    item.put("comment", shown);
                }
                goods.add(item);
            }
            Map<String, Object> result = ShopServer.reply(0, "success");
            result.put("orderGoods", goods);
            answer.put("result", result);
            return answer;
        });
        server.route("product/saveOrderComment.html", call -> {
            List<Map<String, Object>> rows = ShopServer.GSON.fromJson(call.get("jsonString"),
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            Map<String, Object> order = rows == null || rows.isEmpty() ? null : store.find("orders", "orderNo", rows.get(0).get("orderNo"));
            if (order == null || !text(order.get("memberId")).equals(text(rows.get(0).get("memberId")))) {
                return ShopServer.reply(1, "订单不存在");
            }
            boolean more = "Y".equals(call.get("isCommentSuperaddition"));
            if (commentStatus(store, order) != (more ? 2 : 1)) {
                return ShopServer.reply(1, more ? "该订单不能追加评价" : "该订单已评价");
            }
            List<String> removed = new ArrayList<>();
            if (!call.get("deleteUrl").isEmpty()) {
                Map<String, Object> delete = cast(ShopServer.GSON.fromJson(call.get("deleteUrl"), Map.class));
                for (Object photo : (List<?>) delete.get("deletePhoto")) {
                    removed.add(text(cast(photo).get("deleteImgUrl")));
                }
            }
            for (Map<String, Object> row : rows) {
                List<String> urls = new ArrayList<>();
                for (Object url : row.get("url") == null ? Collections.emptyList() : (List<?>) row.get("url")) {
                    urls.add(text(cast(url).get("imgUrl")));
                }
                urls.removeAll(removed);
                Map<String, Object> comment = new LinkedHashMap<>();
                comment.put("commentScore", num(row.get("commentScore")).intValue());
                comment.put("commentContent", URLDecoder.decode(text(row.get("commentContent")), "UTF-8"));
                comment.put("imgUrls", String.join(",", urls));
                comment.put("commentTime", format(System.currentTimeMillis()));
                Map<String, Object> first = comment(store, order, row.get("productId"));
                if (more && first != null) {
                    first.put("superaddition", comment);
                } else if (!more) {
                    comment.put("commentId", Math.max(1400, store.nextId("comments", "commentId")));
                    comment.putAll(pick(row, "memberId", "orderNo", "productCode"));
                    Map<String, Object> member = store.find("members", "memberId", row.get("memberId"));
                    comment.putAll(pick(member, "nickName", "headPic"));
                    comment.put("memberName", comment.remove("nickName"));
                    comment.put("productId", num(row.get("productId")).longValue());
                    store.list("comments").add(comment);
                }
            }
            for (String url : removed) {
                server.files.remove(server.fileName(url));
            }
            return ShopServer.reply(0, "评价成功");
        });
    }

    static boolean owns(Store store, ShopServer.Call call, Map<String, Object> order) {
        Map<String, Object> member = store.member(call);
        return member != null && text(member.get("memberId")).equals(text(order.get("memberId")));
    }

    /** The member's orders, newest first. */
    static List<Map<String, Object>> orders(Store store, Map<String, Object> member) {
        List<Map<String, Object>> orders = new ArrayList<>(store.all("orders", "memberId", member.get("memberId")));
        orders.sort((a, b) -> text(b.get("commitTime")).compareTo(text(a.get("commitTime"))));
        return orders;
    }

    /** One state move asked by the member: from → to, stamping the given field. */
    static Object move(Store store, ShopServer.Call call, int from, int to, String refusal, String stamp) {
        Map<String, Object> order = store.find("orders", "orderNo", call.get("orderNo"));
        if (order == null || !owns(store, call, order)) {
            return ShopServer.reply(1, "订单不存在");
        }
        if (num(order.get("orderStatus")).intValue() != from) {
            return ShopServer.reply(1, refusal);
        }
        order.put("orderStatus", to);
        order.put(stamp, call.params.containsKey(stamp) ? call.get(stamp) : format(System.currentTimeMillis()));
        return ShopServer.reply(0, "success");
    }

    /** What a list row and the detail share: state, amounts and the products grouped by type. */
    static Map<String, Object> row(Store store, Map<String, Object> order) {
        Map<String, Object> row = pick(order, "orderNo", "isPay", "orderFee", "orderStatus", "commitTime");
        row.put("codeNotes", NOTES.get(num(order.get("orderStatus")).intValue()));
        row.put("commentSuperadditionStatus", commentStatus(store, order));
        Map<Object, Map<String, Object>> dresses = new LinkedHashMap<>();
        int sum = 0;
        List<?> lines = (List<?>) order.get("lines");
        for (Object each : lines) {
            Map<String, Object> line = cast(each);
            Map<String, Object> product = store.find("products", "productId", line.get("productId"));
            Object type = product == null ? 0 : product.get("productType");
            Map<String, Object> dress = dresses.computeIfAbsent(type, t -> {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("productType", t);
                Map<String, Object> named = store.find("productTypes", "productType", t);
                d.put("productTypeName", named == null ? "" : named.get("productTypeName"));
                d.put("isPrescription", 0);
                d.put("productList", new ArrayList<>());
                return d;
            });
            Map<String, Object> item = pick(line, "productId", "productCode", "productName", "imageUrl", "count");
            item.put("productType", type);
            item.put("goodsId", line.get("productId"));
            item.put("goodsNo", line.get("productCode"));
            item.put("goodsName", line.get("productName"));
            item.put("goodsPrice", line.get("price"));
            item.put("goodsAmount", line.get("count"));
            item.put("unit", product == null ? "" : text(product.get("unit")));
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) dress.get("productList");
            list.add(item);
            sum += num(line.get("count")).intValue();
        }
        row.put("itemSumCount", sum);
        row.put("itemCount", lines.size());
        row.put("dressList", new ArrayList<>(dresses.values()));
        return row;
    }

    /** 1: done and not reviewed; 2: reviewed, follow-up open; 0: neither. */
    static int commentStatus(Store store, Map<String, Object> order) {
        if (num(order.get("orderStatus")).intValue() != 14) {
            return 0;
        }
        List<Map<String, Object>> comments = store.all("comments", "orderNo", order.get("orderNo"));
        if (comments.isEmpty()) {
            return 1;
        }
        for (Map<String, Object> comment : comments) {
            if (comment.get("superaddition") != null) {
                return 0;
            }
        }
        return 2;
    }

    static Map<String, Object> comment(Store store, Map<String, Object> order, Object productId) {
        for (Map<String, Object> comment : store.all("comments", "orderNo", order.get("orderNo"))) {
            if (num(comment.get("productId")).longValue() == num(productId).longValue()) {
                return comment;
            }
        }
        return null;
    }

    static Map<String, Object> lastRefund(Store store, Map<String, Object> order) {
        List<Map<String, Object>> refunds = store.all("refunds", "orderNo", order.get("orderNo"));
        return refunds.isEmpty() ? null : refunds.get(refunds.size() - 1);
    }

    static Map<String, Object> stage(String msg) {
        Map<String, Object> stage = new LinkedHashMap<>();
        stage.put("stageMsg", msg);
        stage.put("stageTime", format(System.currentTimeMillis()));
        return stage;
    }

    /** A page of a list as the order screens page it: pageNo from 1, 20 by default. */
    static Map<String, Object> page(List<Object> all, ShopServer.Call call) {
        return MemberRoutes.page(all, call.getInt("pageNo", 1), call.getInt("pageSize", 20));
    }

    static String format(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }

    static long time(Object text) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text(text)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> cast(Object item) {
        return (Map<String, Object>) item;
    }
}
