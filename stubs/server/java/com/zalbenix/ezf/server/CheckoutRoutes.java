package com.zalbenix.ezf.server;

import static com.zalbenix.ezf.server.CartRoutes.round;
import static com.zalbenix.ezf.server.ShopServer.ok;
import static com.zalbenix.ezf.server.ShopServer.reply;
import static com.zalbenix.ezf.server.Store.num;
import static com.zalbenix.ezf.server.Store.pick;
import static com.zalbenix.ezf.server.Store.text;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Order confirmation, patient, prescription pictures and payment, and the prescription editor.
 * The settlement is computed from the member's selected cart lines, or from the buy-now lines a
 * prescription's "buy now" leaves (collection buyNow). A cart or buy-now line is either a product
 * {memberId, productId, count, selected} or a prescription {memberId, prescriptionId, count (doses)}.
 */
class CheckoutRoutes {

    static final int HERB_PAGE_SIZE = 3, MAX_PICS = 5;
    static final String SIGN_SALT = "YOUR_SIGN_SALT";

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("shopping/settleAccounts.html", call -> {
            String memberId = call.get("memberId");
            boolean buyNow = call.get("isBuyNow").equals("true");
            List<Map<String, Object>> lines = lines(store, memberId, buyNow);
            if (lines.isEmpty()) {
                return reply(100, "请选择要结算的商品");
            }
            Map<String, Object> settlement = settle(store, lines);
            Map<String, Object> result = new LinkedHashMap<>(settlement);
            result.remove("orderLines");
            result.put("needPrescription", (Boolean) settlement.get("rx") ? "Y" : "N");
            result.remove("rx");
            Map<String, Object> pics = pics(store, memberId, buyNow);
            result.put("prescriptionPics", pics.get("urls"));
            Map<String, Object> patient = store.find("patients", "memberId", memberId);
            result.put("patientInfo", patient == null ? "" : patient.get("name") + " "
                    + ("M".equals(patient.get("gender")) ? "男" : "女") + " " + patient.get("contactPhone"));
            result.put("defaultAddress", address(store, memberId));
            Map<String, Object> distribution = new LinkedHashMap<>();
            distribution.put("distributionName", "快递配送");
            distribution.put("distributionPrice", text(settlement.get("postage")));
            result.put("distribution", distribution);
            result.put("useCoupon", ((List<?>) settlement.get("normal")).isEmpty() ? 0 : 1);
            result.remove("normal");
            result.put("useInvoice", 0);
            return ok(result);
        });
        server.route("shopping160/addCache.html", call -> {
            Map<String, Object> address = store.find("addresses", "memberAddressId", call.get("memberAddressId"));
            if (address == null || !text(address.get("memberId")).equals(call.get("memberId"))) {
                return reply(1, "收货地址不存在");
            }
            store.list("settleAddresses").removeAll(store.all("settleAddresses", "memberId", call.get("memberId")));
            store.list("settleAddresses").add(pick(address, "memberId", "memberAddressId"));
            return reply(0, "success");
        });
        server.route("member/coupon/orderUseAbleList.html", call -> {
            List<String> ids = new ArrayList<>();
            for (String item : SearchRoutes.ids(call.get("productIdStr"))) {
                ids.add(item.split("_")[0]);
            }
            return ok(usableCoupons(store, call.get("memberId"), ids, call.get("checkPrice").equals("true")));
        });
        server.route("shopping/patientInfo.html", call -> {
            Map<String, Object> patient = store.find("patients", "memberId", call.get("memberId"));
            return ok(patient == null ? null : pick(patient, "id", "name", "birthday", "contactPhone", "gender"));
        });
        server.route("shopping/patient.html", call -> {
            if (store.find("members", "memberId", call.get("memberId")) == null) {
                return reply(1, "请先登录");
            }
            if (call.get("name").trim().isEmpty() || !call.get("contactPhone").matches("1[3-9]\\d{9}")) {
                return reply(1, "用药人信息不完整");
            }
            Map<String, Object> patient = store.find("patients", "memberId", call.get("memberId"));
            if (patient == null) {
                patient = new LinkedHashMap<>();
                patient.put("id", text(store.nextId("patients", "id")));
                patient.put("memberId", call.get("memberId"));
                store.list("patients").add(patient);
            } else if (!call.get("id").equals(text(patient.get("id")))) {
                return reply(1, "用药人不存在");
            }
            for (String field : Arrays.asList("name", "gender", "birthday", "contactPhone")) {
                patient.put(field, call.get(field));
            }
            return reply(0, "保存成功");
        });
        server.route("shopping/prescriptionPic.html", call -> {
            List<String> urls = SearchRoutes.ids(call.get("urls"));
            if (urls.size() > MAX_PICS) {
                return reply(1, "最多可以上传" + MAX_PICS + "张图片");
            }
            pics(store, call.get("memberId"), call.get("isBuyNow").equals("true")).put("urls", urls);
            return reply(0, "保存成功");
        });
        server.route("order/order.html", call -> submit(store, call));
        server.route("order/queryOrderPayDetail.html", call -> {
            Map<String, Object> order = order(store, call.get("orderNo"), call.get("memberId"));
            if (order == null || !text(order.get("orderStatus")).equals("16")) {
                return reply(1, order == null ? "订单不存在" : "订单无需支付");
            }
            List<Map<String, Object>> types = new ArrayList<>();
            for (Map<String, Object> type : store.list("paymentTypes")) {
                Map<String, Object> item = pick(type, "paymentTypeNo", "paymentTypeName", "h5Url");
                item.put("canUse", canUse(type, order) ? "Y" : "N");
                types.add(item);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("orderFee", order.get("orderFee"));
            result.put("paymentTypeList", types);
            return ok(result);
        });
        server.route("pay/pay.html", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", 1);
            Map<String, Object> order = order(store, call.get("orderId"), call.get("memberId"));
            Map<String, Object> type = store.find("paymentTypes", "paymentTypeNo", call.get("paymentTypeNo"));
            if (!signed(call, "businessType", "channel", "commitTime", "memberId", "orderId", "paymentFee",
                    "paymentTypeNo", "pubdevice", "pubplatform", "pubversion", "returnUrl") || order == null || type == null
                    || !text(order.get("orderStatus")).equals("16") || !canUse(type, order)
                    || num(call.get("paymentFee")).doubleValue() != num(order.get("orderFee")).doubleValue()
                    || !call.get("paymentTypeNo").equals("ezfAlipayApp")) {
                answer.put("msg", "支付请求无效");
                return answer;
            }
            order.put("paymentTypeNo", type.get("paymentTypeNo"));
            // The order string built below carries only out_trade_no, total_amount, subject and
            // notify_url, with no app_id and no sign. Alipay's real app payment takes a string
            // that also names the merchant's app_id and is signed with the merchant's RSA key, and
            // the Alipay SDK does not start a payment without that signature.
            Map<String, Object> data = new LinkedHashMap<>();
            // The order string the Alipay SDK is handed; Alipay tells the shop at notify_url once paid.
            data.put("orderInfo", "out_trade_no=" + order.get("orderNo") + "&total_amount=" + order.get("orderFee")
                    + "&subject=" + URLEncoder.encode("订单" + order.get("orderNo"), "UTF-8")
                    + "&notify_url=" + URLEncoder.encode(server.url() + "/pay/alipayNotify.html", "UTF-8"));
            answer.put("status", 0);
            answer.put("data", data);
            return answer;
        });
        server.route("pay/alipayNotify.html", call -> {
            Map<String, Object> order = store.find("orders", "orderNo", call.get("out_trade_no"));
            // Alipay's real notification carries sign and sign_type, made with Alipay's RSA key
            // over its parameters. This stub does not check them: it marks the order paid on
            // out_trade_no, trade_status and total_amount alone.
            if (order == null || !call.get("trade_status").equals("TRADE_SUCCESS") || !text(order.get("orderStatus")).equals("16")
                    || num(call.get("total_amount")).doubleValue() != num(order.get("orderFee")).doubleValue()) {
                return "fail";
            }
            order.put("orderStatus", 77);
            order.put("isPay", "Y");
            order.put("payName", store.find("paymentTypes", "paymentTypeNo", "ezfAlipayApp").get("paymentTypeName"));
            return "success";
        });
        server.route("pinganfuApp.html", call -> {
            Map<String, Object> order = order(store, call.get("orderId"), call.get("memberId"));
            Map<String, Object> type = store.find("paymentTypes", "paymentTypeNo", call.get("paymentTypeNo"));
            if (!signed(call, "businessType", "channel", "commitTime", "memberId", "orderId", "paymentFee", "paymentTypeNo")
                    || order == null || type == null || !canUse(type, order) || !text(order.get("orderStatus")).equals("16")) {
                return "<html><body>订单无法支付</body></html>";
            }
            order.put("paymentTypeNo", type.get("paymentTypeNo"));
            // The bank's page: no bank is reachable here, so it only offers to go back to the app.
            return "<html><body><h3>" + type.get("paymentTypeName") + " ¥" + order.get("orderFee") + "</h3>"
                    + "<a href=\"objc://payResult?orderNo=" + order.get("orderNo") + "\">返回商户</a></body></html>";
        });
        server.route("order/order-status", call -> {
            Map<String, Object> order = store.find("orders", "orderNo", call.get("orderNo"));
            if (order == null) {
                return reply(1, "订单不存在");
            }
            Map<String, Object> type = store.find("paymentTypes", "paymentTypeNo", order.get("paymentTypeNo"));
            Map<String, Object> info = pick(order, "isPay", "orderNo");
            info.put("payName", type == null ? "" : type.get("paymentTypeName"));
            info.put("orderPayFee", order.get("orderFee"));
            Map<String, Object> answer = reply(0, "success");
            answer.put("orderInfo", info);
            return answer;
        });
        registerPrescription(server);
    }

    /** Whether the call's sign is the MD5 of the named fields, as key=value joined by "&", and the salt. */
    static boolean signed(ShopServer.Call call, String... keys) throws Exception {
        StringBuilder signed = new StringBuilder();
        for (String key : keys) {
            signed.append(signed.length() > 0 ? "&" : "").append(key).append('=').append(call.get(key));
        }
        return md5(signed + SIGN_SALT).equals(call.get("sign"));
    }

    /**
     * The prescription editor: create, read, change, its herbs, the herb search, to cart or buy now.
     * A prescription keeps doses and processId (a "processes" item marked prescription) and its herbs
     * {ppId, productId, amount per dose}; in the cart or buy-now its herbs are lines with its prescriptionId.
     */
    static void registerPrescription(ShopServer server) {
        Store store = server.store;
        server.route("shopCartPrescription/prescription.html", call -> {
            String memberId = call.get("memberId");
            if (store.find("members", "memberId", memberId) == null) {
                return reply(1, "请先登录");
            }
            Map<String, Object> prescription;
            if (call.get("prescriptionId").isEmpty()) {
                prescription = new LinkedHashMap<>();
                prescription.put("prescriptionId", store.nextId("prescriptions", "prescriptionId"));
                prescription.put("memberId", num(memberId).longValue());
                prescription.put("prescriptionName", "我的药方" + (store.all("prescriptions", "memberId", memberId).size() + 1));
                prescription.put("isEdit", 1);
                prescription.put("doses", 1);
                prescription.put("processId", 0);
                prescription.put("products", new ArrayList<Map<String, Object>>());
                store.list("prescriptions").add(prescription);
            } else if ((prescription = prescription(store, call)) == null) {
                return reply(1, "药方不存在");
            } else if (call.get("amount").equals("0")) {
                store.list("prescriptions").remove(prescription);
                for (String kind : Arrays.asList("cart", "buyNow")) {
                    store.list(kind).removeIf(line -> text(line.get("prescriptionId")).equals(call.get("prescriptionId")));
                }
                return reply(0, "删除成功");
            }
            int doses = call.getInt("amount", 0);
            if (doses < 1 || doses > 999) {
                return reply(1, "付数应在1到999之间");
            }
            if (!call.get("processId").isEmpty() && !call.get("processId").equals(text(prescription.get("processId")))) {
                Map<String, Object> process = store.find("processes", "processId", call.get("processId"));
                if (process == null || !Boolean.TRUE.equals(process.get("prescription")) || !usable(process)) {
                    return reply(1, "该加工服务不可用");
                }
                prescription.put("processId", process.get("processId"));
            }
            if (!call.get("prescriptionName").trim().isEmpty()) {
                prescription.put("prescriptionName", call.get("prescriptionName").trim());
            }
            prescription.put("doses", doses);
            return ok(prescriptionResult(store, prescription));
        });
        server.route("shopCartPrescription/prescriptionDetail.html", call -> {
            Map<String, Object> prescription = prescription(store, call);
            return prescription == null ? reply(1, "药方不存在") : ok(prescriptionResult(store, prescription));
        });
        server.route("shopCartPrescription/prescriptionProduct.html", call -> {
            Map<String, Object> prescription = prescription(store, call);
            if (prescription == null) {
                return reply(1, "药方不存在");
            }
            boolean adding = call.get("ppId").isEmpty();
            List<Map<String, Object>> herbs = herbs(store, prescription);
            Map<String, Object> herb = null;
            for (Map<String, Object> item : herbs) {
                if (text(item.get(adding ? "productId" : "ppId")).equals(call.get(adding ? "productId" : "ppId"))) {
                    herb = item;
                }
            }
            Map<String, Object> product = store.find("products", "productId", herb == null ? call.get("productId") : herb.get("productId"));
            if (product == null || herb == null && (!adding || !"32".equals(text(product.get("productType"))))) {
                return reply(1, "药材不存在");
            }
            int amount = call.getInt("amount", -1) + (herb != null && adding ? num(herb.get("amount")).intValue() : 0);
            if (amount < 0 || adding && amount == 0) {
                return reply(1, "请输入药材数量");
            }
            if (amount > CartRoutes.stock(product)) {
                return reply(1, "库存不足");
            }
            if (amount == 0) {
                herbs.remove(herb);
            } else if (herb == null) {
                long ppId = 0;
                for (Map<String, Object> other : store.list("prescriptions")) {
                    for (Object item : (List<?>) other.getOrDefault("products", new ArrayList<>())) {
                        ppId = Math.max(ppId, num(((Map<?, ?>) item).get("ppId")).longValue());
                    }
                }
                herb = new LinkedHashMap<>();
                herb.put("ppId", ppId + 1);
                herb.put("productId", product.get("productId"));
                herb.put("amount", amount);
                herbs.add(herb);
            } else {
                herb.put("amount", amount);
            }
            for (String kind : Arrays.asList("cart", "buyNow")) {
                boolean held = store.list(kind).removeIf(line -> text(line.get("prescriptionId")).equals(call.get("prescriptionId")));
                if (held) {
                    store.list(kind).addAll(herbLines(store, prescription));
                }
            }
            return ok(prescriptionResult(store, prescription));
        });
        server.route("productSearch/searchForPrescription", call -> {
            String keyWords = ShopServer.decode(call.get("keyWords")).trim();
            List<Map<String, Object>> found = new ArrayList<>();
            for (Map<String, Object> product : store.all("products", "productType", 32)) {
                if (!keyWords.isEmpty() && text(product.get("productName")).contains(keyWords)) {
                    found.add(product);
                }
            }
            int page = Math.max(1, call.getInt("pageNum", 1));
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (page - 1) * HERB_PAGE_SIZE; i < Math.min(found.size(), page * HERB_PAGE_SIZE); i++) {
                Map<String, Object> item = pick(found.get(i), "productId", "productCode", "productName", "unit", "imageUrl");
                item.put("availableStock", CartRoutes.stock(found.get(i)));
                item.put("amount", 1);
                list.add(item);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("totalPages", (found.size() + HERB_PAGE_SIZE - 1) / HERB_PAGE_SIZE);
            result.put("list", list);
            return ok(result);
        });
        server.route("shopping/prescriptionShopCart.html", call -> {
            Map<String, Object> prescription = prescription(store, call);
            if (prescription == null) {
                return reply(1, "药方不存在");
            }
            if (herbs(store, prescription).isEmpty() || store.find("processes", "processId", prescription.get("processId")) == null) {
                return reply(1, herbs(store, prescription).isEmpty() ? "药方内没有商品" : "请选择加工服务");
            }
            boolean buyNow = call.get("isBuyNow").equals("true");
            List<Map<String, Object>> lines = store.list(buyNow ? "buyNow" : "cart");
            lines.removeIf(line -> text(line.get("memberId")).equals(call.get("memberId"))
                    && (buyNow || text(line.get("prescriptionId")).equals(call.get("prescriptionId"))));
            lines.addAll(herbLines(store, prescription));
            if (!buyNow) {
                // In the cart it is no longer edited from the history (the history shows it as in the cart).
                prescription.put("isEdit", 0);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("productCount", CartRoutes.lines(store, call.get("memberId")).size());
            return ok(result);
        });
    }

    static Map<String, Object> prescription(Store store, ShopServer.Call call) {
        Map<String, Object> prescription = store.find("prescriptions", "prescriptionId", call.get("prescriptionId"));
        return prescription == null || !text(prescription.get("memberId")).equals(call.get("memberId")) ? null : prescription;
    }

    /** The herbs of a prescription; one the cart holds without a herb list takes them from its cart lines. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> herbs(Store store, Map<String, Object> prescription) {
        if (!prescription.containsKey("products")) {
            List<Map<String, Object>> herbs = new ArrayList<>();
            for (Map<String, Object> line : store.all("cart", "prescriptionId", prescription.get("prescriptionId"))) {
                Map<String, Object> herb = new LinkedHashMap<>();
                herb.put("ppId", num(prescription.get("prescriptionId")).longValue() * 1000 + herbs.size() + 1);
                herb.put("productId", line.get("productId"));
                herb.put("amount", line.get("count"));
                herbs.add(herb);
            }
            prescription.put("products", herbs);
        }
        return (List<Map<String, Object>>) prescription.get("products");
    }

    /** A prescription's herbs as cart (or buy-now) lines: count is the amount per dose. */
    static List<Map<String, Object>> herbLines(Store store, Map<String, Object> prescription) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> herb : herbs(store, prescription)) {
            Map<String, Object> line = pick(prescription, "memberId");
            line.put("productId", herb.get("productId"));
            line.put("count", herb.get("amount"));
            line.put("prescriptionId", prescription.get("prescriptionId"));
            lines.add(line);
        }
        return lines;
    }

    static int doses(Map<String, Object> prescription) {
        return prescription.containsKey("doses") ? num(prescription.get("doses")).intValue() : 1;
    }

    static boolean usable(Map<String, Object> process) {
        return !process.containsKey("canUse") || num(process.get("canUse")).intValue() != 0;
    }

    /** A prescription as the editor reads it: the name URL-encoded, prices per dose and in all. */
    static Map<String, Object> prescriptionResult(Store store, Map<String, Object> prescription) throws Exception {
        Map<String, Object> result = pick(prescription, "prescriptionId", "processId", "isEdit");
        result.put("amount", doses(prescription));
        result.put("prescriptionName", URLEncoder.encode(text(prescription.get("prescriptionName")), "UTF-8"));
        List<Map<String, Object>> products = new ArrayList<>();
        double perDose = 0;
        for (Map<String, Object> herb : herbs(store, prescription)) {
            Map<String, Object> product = store.find("products", "productId", herb.get("productId"));
            Map<String, Object> item = pick(product, "productName", "unit", "imageUrl");
            item.put("ppId", herb.get("ppId"));
            item.put("amount", herb.get("amount"));
            item.put("ecPrice", product.get("price"));
            item.put("availableStock", CartRoutes.stock(product));
            item.put("isOnsale", text(product.get("isOnsale")).equals("N") ? "N" : "Y");
            perDose += num(product.get("price")).doubleValue() * num(herb.get("amount")).intValue();
            products.add(item);
        }
        List<Map<String, Object>> processes = new ArrayList<>();
        double process = 0;
        for (Map<String, Object> item : store.all("processes", "prescription", true)) {
            Map<String, Object> bean = pick(item, "processId", "processName", "processPrice", "tip");
            boolean selected = text(item.get("processId")).equals(text(prescription.get("processId")));
            bean.put("isSelected", selected ? 1 : 0);
            bean.put("canUse", usable(item) ? 1 : 0);
            process += selected ? num(item.get("processPrice")).doubleValue() : 0;
            processes.add(bean);
        }
        result.put("prescriptionProductPrice", round(perDose));
        result.put("sumPrice", round((perDose + process) * doses(prescription)));
        result.put("prescriptionProduct", products);
        result.put("processList", processes);
        return result;
    }

    /** The lines a settlement covers: the selected cart lines, or the buy-now lines. */
    static List<Map<String, Object>> lines(Store store, String memberId, boolean buyNow) {
        List<Map<String, Object>> lines = new ArrayList<>();
        for (Map<String, Object> line : store.all(buyNow ? "buyNow" : "cart", "memberId", memberId)) {
            if (CartRoutes.selected(line)) {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * Groups and totals of the lines: product groups by product type, one group per prescription
     * (its herbs times its doses, and its processing per dose), unavailable products left out; price
     * (goods, with the lines' process and package), processPrice, the full-reduction totalAmount, postage
     * by the free-post rule, totalPrice, and the order's lines.
     */
    static Map<String, Object> settle(Store store, List<Map<String, Object>> lines) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        List<Map<String, Object>> orderLines = new ArrayList<>();
        List<Map<String, Object>> normal = new ArrayList<>();
        Map<Object, double[]> pmtSums = new LinkedHashMap<>();
        double price = 0, process = 0;
        int count = 0, products = 0;
        boolean rx = false, freePost = false;
        for (Map<String, Object> line : lines) {
            Map<String, Object> product = store.find("products", "productId", line.get("productId"));
            if (product == null || !CartRoutes.available(product)) {
                continue;
            }
            int n = num(line.get("count")).intValue();
            String prescriptionId = text(line.get("prescriptionId"));
            Map<String, Object> group = groups.get(prescriptionId.isEmpty() ? "type" + product.get("productType") : "rx" + prescriptionId);
            int doses = 1;
            if (!prescriptionId.isEmpty()) {
                Map<String, Object> prescription = store.find("prescriptions", "prescriptionId", prescriptionId);
                doses = doses(prescription);
                if (group == null) {
                    Map<String, Object> processItem = CartRoutes.process(store, prescription.get("processId"));
                    group = new LinkedHashMap<>();
                    group.put("productType", prescription.get("prescriptionId"));
                    group.put("productTypeName", prescription.get("prescriptionName"));
                    group.put("isPrescription", 1);
                    group.put("processName", processItem == null ? "" : processItem.get("processName"));
                    double processPrice = processItem == null ? 0 : num(processItem.get("processPrice")).doubleValue() * doses;
                    group.put("processPrice", processPrice);
                    group.put("count", doses);
                    process += processPrice;
                    count += doses;
                }
            } else if (group == null) {
                Map<String, Object> type = store.find("productTypes", "productType", product.get("productType"));
                group = new LinkedHashMap<>();
                group.put("productType", product.get("productType"));
                group.put("productTypeName", type == null ? "" : type.get("productTypeName"));
                group.put("isPrescription", 0);
            }
            groups.put(prescriptionId.isEmpty() ? "type" + product.get("productType") : "rx" + prescriptionId, group);
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> items = (List<Map<String, Object>>) group.computeIfAbsent("product", k -> new ArrayList<>());
            items.add(productBean(product, n));
            orderLines.add(orderLine(product, n * doses));
            double sum = CartRoutes.unitPrice(store, line, product) * n * doses;
            price += sum;
            products++;
            if (prescriptionId.isEmpty()) {
                normal.add(orderLine(product, n));
                rx |= Boolean.TRUE.equals(product.get("rx"));
                freePost |= num(product.get("freePost")).doubleValue() != 0;
                count += n;
                Map<String, Object> pmt = CartRoutes.promotionOf(store, product);
                if (pmt != null) {
                    pmtSums.computeIfAbsent(pmt.get("pmtId"), k -> new double[1])[0] += sum;
                }
            }
        }
        double discount = 0;
        for (Map.Entry<Object, double[]> entry : pmtSums.entrySet()) {
            discount += CartRoutes.reduction(store.find("promotions", "pmtId", entry.getKey()), entry.getValue()[0]);
        }
        Map<String, Object> rule = store.list("freePostRules").get(0);
        double postage = orderLines.isEmpty() || freePost || price - discount >= num(rule.get("limit")).doubleValue()
                ? 0 : num(rule.get("postFee")).doubleValue();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("product", new ArrayList<>(groups.values()));
        result.put("goodsTotalNumber", count);
        result.put("allProductCount", products);
        result.put("price", round(price));
        result.put("processPrice", round(process));
        result.put("packPrice", 0);
        result.put("postage", postage);
        result.put("totalAmount", round(discount));
        result.put("totalPrice", round(price + process + postage - discount));
        result.put("rx", rx);
        result.put("orderLines", orderLines);
        result.put("normal", normal);
        return result;
    }

    static Map<String, Object> productBean(Map<String, Object> product, int count) {
        Map<String, Object> bean = pick(product, "productId", "productCode", "productName", "imageUrl", "productType", "unit");
        bean.put("ecPrice", product.get("price"));
        bean.put("count", count);
        return bean;
    }

    static Map<String, Object> orderLine(Map<String, Object> product, int count) {
        Map<String, Object> line = pick(product, "productId", "productCode", "productName", "imageUrl", "price");
        line.put("count", count);
        return line;
    }

    /** The settlement's address: the one chosen for it (addCache), else the member's default one, else none. */
    static Map<String, Object> address(Store store, String memberId) {
        Map<String, Object> chosen = store.find("settleAddresses", "memberId", memberId);
        Map<String, Object> address = chosen == null ? null : store.find("addresses", "memberAddressId", chosen.get("memberAddressId"));
        if (address == null) {
            for (Map<String, Object> item : store.all("addresses", "memberId", memberId)) {
                if (Boolean.TRUE.equals(item.get("isDefault"))) {
                    address = item;
                }
            }
        }
        return address == null ? null : MemberRoutes.addressBean(address);
    }

    /** The settlement's pictures, kept per member and per kind (cart or buy now). */
    static Map<String, Object> pics(Store store, String memberId, boolean buyNow) {
        for (Map<String, Object> item : store.all("settlePics", "memberId", memberId)) {
            if (item.get("buyNow").equals(buyNow)) {
                return item;
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("memberId", memberId);
        item.put("buyNow", buyNow);
        item.put("urls", new ArrayList<String>());
        store.list("settlePics").add(item);
        return item;
    }

    /**
     * The member's unused coupons in date that apply to some of the products, whose minimum the
     * selected cart lines of those products reach (when checkPrice); the largest is marked optimal.
     */
    static List<Map<String, Object>> usableCoupons(Store store, String memberId, List<String> productIds, boolean checkPrice) {
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        List<Map<String, Object>> usable = new ArrayList<>();
        Map<String, Object> best = null;
        for (Map<String, Object> memberCoupon : store.all("memberCoupons", "memberId", memberId)) {
            Map<String, Object> coupon = store.find("coupons", "couponId", memberCoupon.get("couponId"));
            if (coupon == null || num(memberCoupon.get("status")).intValue() != 0
                    || today.compareTo(text(coupon.get("startTime"))) < 0 || today.compareTo(text(coupon.get("endTime"))) > 0) {
                continue;
            }
            double base = 0;
            boolean any = false;
            for (Map<String, Object> line : lines(store, memberId, false)) {
                String id = text(line.get("productId"));
                Map<String, Object> product = store.find("products", "productId", id);
                if (product != null && text(line.get("prescriptionId")).isEmpty() && productIds.contains(id)
                        && DetailRoutes.applies(coupon, id)) {
                    base += CartRoutes.unitPrice(store, line, product) * num(line.get("count")).intValue();
                    any = true;
                }
            }
            double limit = num(coupon.get("useLimit")).doubleValue();
            if (!any || checkPrice && base < limit) {
                continue;
            }
            Map<String, Object> item = pick(coupon, "couponId");
            item.put("memberCouponId", memberCoupon.get("memberCouponId"));
            item.put("couponAmt", coupon.get("couponAmount"));
            item.put("usableAmt", text(coupon.get("useLimit")));
            item.put("applyRuleDesc", coupon.get("couponName") + (text(coupon.get("productIds")).isEmpty() ? "（全场通用）" : "（限指定商品）"));
            item.put("validStartTimeStr", coupon.get("startTime") + " 00:00:00");
            item.put("validEndTimeStr", coupon.get("endTime") + " 23:59:59");
            item.put("isOptimal", "N");
            if (best == null || num(item.get("couponAmt")).doubleValue() > num(best.get("couponAmt")).doubleValue()) {
                best = item;
            }
            usable.add(item);
        }
        if (best != null) {
            best.put("isOptimal", "Y");
        }
        return usable;
    }

    /** Creates the order from the settlement's lines and empties them from the cart (or buy now). */
    static Object submit(Store store, ShopServer.Call call) {
        String memberId = call.get("memberId");
        boolean buyNow = call.get("isBuyNow").equals("true");
        List<Map<String, Object>> lines = lines(store, memberId, buyNow);
        Map<String, Object> settlement = settle(store, lines);
        if (((List<?>) settlement.get("orderLines")).isEmpty()) {
            return reply(1, "没有可结算的商品");
        }
        Map<String, Object> address = store.find("addresses", "memberAddressId", call.get("addressId"));
        if (address == null || !text(address.get("memberId")).equals(memberId)) {
            return reply(-2, "请选择收货地址");
        }
        Map<String, Object> patient = store.find("patients", "memberId", memberId);
        if (patient == null) {
            return reply(-2, "请填写用药人信息");
        }
        @SuppressWarnings("unchecked")
        List<String> urls = (List<String>) pics(store, memberId, buyNow).get("urls");
        if ((Boolean) settlement.get("rx") && urls.isEmpty()) {
            return reply(-2, "请上传处方图片");
        }
        double couponFee = 0;
        Map<String, Object> memberCoupon = null;
        if (!call.get("memberCouponId").isEmpty()) {
            List<String> ids = new ArrayList<>();
            for (Object line : (List<?>) settlement.get("normal")) {
                ids.add(text(((Map<?, ?>) line).get("productId")));
            }
            for (Map<String, Object> coupon : usableCoupons(store, memberId, ids, true)) {
                if (text(coupon.get("memberCouponId")).equals(call.get("memberCouponId"))) {
                    couponFee = num(coupon.get("couponAmt")).doubleValue();
                    memberCoupon = store.find("memberCoupons", "memberCouponId", coupon.get("memberCouponId"));
                }
            }
            if (memberCoupon == null) {
                return reply(-2, "优惠券不可用");
            }
            memberCoupon.put("status", 1);
        }
        Date now = new Date();
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("orderNo", new SimpleDateFormat("yyyyMMddHHmmss").format(now) + String.format("%04d", store.list("orders").size() + 1));
        order.put("memberId", num(memberId).longValue());
        order.put("orderStatus", 16);
        order.put("commitTime", OrderRoutes.format(now.getTime()));
        order.put("lines", settlement.get("orderLines"));
        order.put("productTotalPrice", round(num(settlement.get("price")).doubleValue() + num(settlement.get("processPrice")).doubleValue()));
        order.put("deliveryFee", settlement.get("postage"));
        order.put("couponFee", couponFee);
        order.put("orderFee", round(num(settlement.get("totalPrice")).doubleValue() - couponFee));
        order.put("isPay", "N");
        order.put("receiveUser", address.get("receiveUser"));
        order.put("receiveMobile", address.get("receiveMobile"));
        order.put("receiveFullAddress", address.get("provinceName") + " " + address.get("cityName") + " "
                + address.get("areaName") + " " + address.get("address"));
        order.put("patientId", patient.get("id"));
        order.put("orderMsg", call.get("orderMsg"));
        order.put("prescriptionPics", new ArrayList<>(urls));
        order.put("memberCouponId", memberCoupon == null ? null : memberCoupon.get("memberCouponId"));
        store.list("orders").add(order);
        store.list(buyNow ? "buyNow" : "cart").removeAll(lines);
        urls.clear();
        store.list("settleAddresses").removeAll(store.all("settleAddresses", "memberId", memberId));
        return ok(pick(order, "orderNo"));
    }

    static Map<String, Object> order(Store store, String orderNo, String memberId) {
        Map<String, Object> order = store.find("orders", "orderNo", orderNo);
        return order == null || !text(order.get("memberId")).equals(memberId) ? null : order;
    }

    /** A payment method serves an order of at least its minimum fee. */
    static boolean canUse(Map<String, Object> type, Map<String, Object> order) {
        return num(order.get("orderFee")).doubleValue() >= num(type.get("minFee")).doubleValue();
    }

    static String md5(String text) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, digest));
    }
}
