/*
 * Registers the cart routes on the stub shop server over the store's cart lines. Every route that
 * changes lines answers with the whole cart, recomputed by cart(). That method prices each line
 * with unitPrice, sums the promotions, applies the free-postage rule and builds the nested rows
 * through groups and cartProduct. A line is matched by its product, by the five-part key from
 * key() (the process and the four pack fields), and by having no prescription. The same product
 * can therefore sit in several lines that differ in processing or packaging. Most routes check the
 * member through refuse by memberId alone, while the promotion route finds the member from the
 * session.
 */
package com.zalbenix.ezf.server;

import static com.zalbenix.ezf.server.Store.num;
import static com.zalbenix.ezf.server.Store.pick;
import static com.zalbenix.ezf.server.Store.text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The cart: its lines, selection, counts, processing and packaging, totals and the top-up lists.
 * A line is {memberId, productId, count, selected (absent = true), processId, groupId, packId,
 * bagId, cardId, prescriptionId (lines of a prescription)}; every cart answer is computed from them.
 */
class CartRoutes {

    static final int DEFAULT_STOCK = 99;
    static final int TOP_UP_SIZE = 10;
    static final String[] PACK_FIELDS = {"groupId", "packId", "bagId", "cardId"};

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("shopping/shopCart.html", call -> {
            Object refused = refuse(store, call);
            if (refused != null) {
                return refused;
            }
            Map<String, Object> product = store.find("products", "productId", call.get("productId"));
            int count = call.getInt("count", 1);
            if (product == null || count < 1) {
                return ShopServer.reply(1, "商品不存在");
            }
            if (Boolean.FALSE.equals(product.get("onsale"))) {
                return ShopServer.reply(1, "商品已下架");
            }
            Map<String, Object> wanted = new LinkedHashMap<>();
            wanted.put("processId", (long) call.getInt("processId", 0));
            for (String field : PACK_FIELDS) {
                wanted.put(field, (long) call.getInt(field, 0));
            }
            Map<String, Object> line = null;
            for (Map<String, Object> each : lines(store, call.get("memberId"))) {
                if (text(each.get("productId")).equals(call.get("productId")) && text(each.get("prescriptionId")).isEmpty()
                        && key(each).equals(key(wanted))) {
                    line = each;
                }
            }
            int had = line == null ? 0 : num(line.get("count")).intValue();
            // Stock is checked against the merged count: with the default stock of 99, a line
            // holding 98 can take one more but not two.
            if (had + count > stock(product)) {
                return ShopServer.reply(1, "库存不足");
            }
            if (line == null) {
                line = new LinkedHashMap<>();
                line.put("memberId", num(call.get("memberId")).longValue());
                line.put("productId", num(product.get("productId")).longValue());
                line.putAll(wanted);
                store.list("cart").add(line);
            }
            line.put("count", (long) had + count);
            line.put("selected", true);
            Map<String, Object> result = cart(store, call.get("memberId"));
            // The add answer leaves out the grouped rows.
            result.remove("product");
            return ShopServer.ok(result);
        });
        server.route("shopping/shopCartList.html", call -> answer(store, call));
        server.route("shopping/shopCartCount.html", call -> {
            Object refused = refuse(store, call);
            if (refused != null) {
                return refused;
            }
            // The productCode part is sent, but line() skips it and matches only the productId and
            // the last five parts.
            Map<String, Object> line = line(store, call.get("memberId"), call.get("productId") + "_" + call.get("productCode") + "_"
                    + call.getInt("processId", 0) + "_" + call.getInt("groupId", 0) + "_" + call.getInt("packId", 0) + "_"
                    + call.getInt("bagId", 0) + "_" + call.getInt("cardId", 0));
            if (line == null) {
                return ShopServer.reply(1, "需求清单中没有该商品");
            }
            int count = call.getInt("count", 0);
            if (count < 1) {
                return ShopServer.reply(1, "数量不能少于1");
            }
            if (count > stock(store.find("products", "productId", line.get("productId")))) {
                return ShopServer.reply(1, "库存不足");
            }
            line.put("count", (long) count);
            return answer(store, call);
        });
        server.route("shopping/cartSelectList.html", call -> {
            Object refused = refuse(store, call);
            if (refused != null) {
                return refused;
            }
            boolean on = call.get("isSelect").equals("true");
            for (Map<String, Object> line : named(store, call)) {
                line.put("selected", on);
            }
            return answer(store, call);
        });
        server.route("shopping/shopCartProductRemove.html", call -> {
            Object refused = refuse(store, call);
            if (refused != null) {
                return refused;
            }
            List<Map<String, Object>> gone = named(store, call);
            if (gone.isEmpty()) {
                return ShopServer.reply(1, "没有要删除的商品");
            }
            store.list("cart").removeAll(gone);
            return answer(store, call);
        });
        server.route("shopping/shopCartProcessList.html", call -> ShopServer.ok(processes(store, call)));
        server.route("productProcess/processList.html", call -> ShopServer.ok(processes(store, call)));
        server.route("shopping/shopCartProcessSelect.html", call -> {
            Object refused = refuse(store, call);
            if (refused != null) {
                return refused;
            }
            long newId = call.getInt("newProcessId", -1);
            Map<String, Object> offered = null;
            for (Map<String, Object> item : processes(store, call)) {
                offered = num(item.get("processId")).longValue() == newId ? item : offered;
            }
            // An id of 0 clears the processing, while a negative id or one the product does not
            // offer is refused.
            if (newId < 0 || newId != 0 && offered == null) {
                return ShopServer.reply(1, "加工服务不存在");
            }
            if (offered != null && num(offered.get("canUse")).intValue() == 0) {
                return ShopServer.reply(1, "该加工服务" + (text(offered.get("tip")).isEmpty() ? "暂不可用" : text(offered.get("tip"))));
            }
            if (!call.get("prescriptionId").isEmpty()) {
                Map<String, Object> prescription = store.find("prescriptions", "prescriptionId", call.get("prescriptionId"));
                if (prescription == null) {
                    return ShopServer.reply(1, "处方不存在");
                }
                prescription.put("processId", newId);
                return answer(store, call);
            }
            Map<String, Object> line = line(store, call.get("memberId"), call.get("productId") + "_" + call.get("productCode") + "_"
                    + call.getInt("processId", 0) + "_0_0_0_0");
            if (line == null) {
                return ShopServer.reply(1, "需求清单中没有该商品");
            }
            line.put("processId", newId);
            return answer(store, call);
        });
        server.route("shopping/getAllFreePostProduct.html", call -> {
            List<Map<String, Object>> found = new ArrayList<>();
            double left = num(cart(store, call.get("memberId")).get("freePostLeftAmount")).doubleValue();
            for (Map<String, Object> product : store.list("products")) {
                if ((num(product.get("freePost")).doubleValue() != 0) == call.get("type").equals("1") && available(product)) {
                    found.add(product);
                }
            }
            int size = call.getInt("pageNum", 20);
            int page = call.getInt("pages", 1);
            if (!call.get("type").equals("1")) {
                // Top-up products: those whose price comes nearest to what is still missing.
                found.sort(Comparator.comparingDouble(p -> Math.abs(num(p.get("price")).doubleValue() - left)));
                size = TOP_UP_SIZE;
                page = 1;
            }
            List<Map<String, Object>> content = new ArrayList<>();
            // The i >= 0 test guards against a page below 1; with pages 2 and pageNum 20, items 20
            // to 39 are taken.
            for (int i = (page - 1) * size; i >= 0 && i < Math.min(found.size(), page * size); i++) {
                Map<String, Object> item = pick(found.get(i), "productId", "productCode", "imageUrl", "productName");
                item.put("ecPrice", String.format("%.2f", num(found.get(i).get("price")).doubleValue()));
                content.add(item);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            // Ceiling division: 41 products at 20 per page give 3 pages, and Math.max keeps a zero
            // size from dividing by zero.
            result.put("totalPages", (found.size() + size - 1) / Math.max(1, size));
            result.put("content", content);
            return ShopServer.ok(result);
        });
        server.route("shopping/pmtProductListQueryAndAdd.html", call -> {
            Map<String, Object> pmt = store.find("promotions", "pmtId", call.get("pmtId"));
            if (pmt == null) {
                return ShopServer.reply(1, "促销活动不存在");
            }
            // Anyone may see the promotion's progress (a guest's cart is empty); adding needs a member,
            // known by the session's key.
            Map<String, Object> who = store.member(call);
            String memberId = who == null ? "" : text(who.get("memberId"));
            if (call.get("addFlag").equals("true")) {
                if (who == null) {
                    return ShopServer.reply(300, "请先登录");
                }
                Map<String, Object> product = store.find("products", "productId", call.get("productId"));
                if (product == null || !SearchRoutes.ids(text(pmt.get("productIds"))).contains(call.get("productId"))) {
                    return ShopServer.reply(1, "商品不在本活动中");
                }
                Map<String, Object> line = line(store, memberId, call.get("productId") + "_" + call.get("productCode") + "_0_0_0_0_0");
                long had = line == null ? 0 : num(line.get("count")).longValue();
                if (had + 1 > stock(product)) {
                    return ShopServer.reply(1, "库存不足");
                }
                if (line == null) {
                    line = new LinkedHashMap<>();
                    line.put("memberId", num(memberId).longValue());
                    line.put("productId", num(call.get("productId")).longValue());
                    store.list("cart").add(line);
                }
                line.put("count", had + 1);
                line.put("selected", true);
            }
            double sum = 0;
            for (Map<String, Object> line : lines(store, memberId)) {
                Map<String, Object> product = store.find("products", "productId", line.get("productId"));
                if (selected(line) && available(product) && text(line.get("prescriptionId")).isEmpty()
                        && SearchRoutes.ids(text(pmt.get("productIds"))).contains(text(product.get("productId")))) {
                    sum += unitPrice(store, line, product) * num(line.get("count")).longValue();
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            // A promotion without steps (not a full reduction) is told by its own text.
            result.put("title", steps(pmt).isEmpty() ? text(pmt.get("showText")) : rule(pmt));
            // progress always starts with a comma, which substring(1) drops.
            result.put("titleNext", steps(pmt).isEmpty() ? "" : progress(pmt, sum).substring(1));
            result.put("totalPrice", round(sum - reduction(pmt, sum)));
            result.put("pmtUse", reduction(pmt, sum) > 0 ? 1 : 0);
            return ShopServer.ok(result);
        });
        server.route("productPack/packList.html", call -> packs(store, call, false));
        server.route("productPack/packGroup.html", call -> packs(store, call, true));
        server.route("shopping/shopCartPackList.html", call -> packs(store, call, false));
        server.route("shopping/shopCartPackSelect.html", call -> {
            Object refused = refuse(store, call);
            if (refused != null) {
                return refused;
            }
            String[] old = call.get("oldPackStr").split("_");
            String[] next = call.get("newPackStr").split("_");
            if (old.length != 4 || next.length != 4) {
                return ShopServer.reply(1, "包装参数有误");
            }
            // The cart sends an invalid package as 0_0_0_0: then it names the product's line whose
            // package is no longer offered.
            Map<String, Object> line = null;
            Map<String, Object> product = store.find("products", "productId", call.get("productId"));
            for (Map<String, Object> each : lines(store, call.get("memberId"))) {
                if (text(each.get("productId")).equals(call.get("productId")) && text(each.get("prescriptionId")).isEmpty()
                        && (key(each).endsWith("_" + String.join("_", old)) || line == null && call.get("oldPackStr").equals("0_0_0_0")
                        && num(cartProduct(store, each, product, null).get("packStatus")).intValue() != 0)) {
                    line = each;
                }
            }
            if (line == null) {
                return ShopServer.reply(1, "需求清单中没有该商品");
            }
            for (int i = 0; i < PACK_FIELDS.length; i++) {
                line.put(PACK_FIELDS[i], num(next[i]).longValue());
            }
            return answer(store, call);
        });
    }

    /** The member's whole cart, or the refusal when the member is unknown. */
    static Object answer(Store store, ShopServer.Call call) {
        Object refused = refuse(store, call);
        return refused != null ? refused : ShopServer.ok(cart(store, call.get("memberId")));
    }

    /** The line of a member that a 7-part key names (productId_productCode_processId_groupId_packId_bagId_cardId). */
    static Map<String, Object> line(Store store, String memberId, String key7) {
        String[] parts = key7.split("_");
        if (parts.length != 7) {
            return null;
        }
        String key = String.join("_", Arrays.copyOfRange(parts, 2, 7));
        for (Map<String, Object> line : lines(store, memberId)) {
            if (text(line.get("productId")).equals(parts[0]) && text(line.get("prescriptionId")).isEmpty() && key(line).equals(key)) {
                return line;
            }
        }
        return null;
    }

    /** The lines a request names: all (isAll=true), or by 7-part keys (productIdStr) and prescriptions (prescriptionIdStr). */
    static List<Map<String, Object>> named(Store store, ShopServer.Call call) {
        if (call.get("isAll").equals("true")) {
            return lines(store, call.get("memberId"));
        }
        List<Map<String, Object>> named = new ArrayList<>();
        for (String key7 : SearchRoutes.ids(call.get("productIdStr"))) {
            Map<String, Object> line = line(store, call.get("memberId"), key7);
            if (line != null) {
                named.add(line);
            }
        }
        List<String> prescriptions = SearchRoutes.ids(call.get("prescriptionIdStr"));
        for (Map<String, Object> line : lines(store, call.get("memberId"))) {
            if (prescriptions.contains(text(line.get("prescriptionId")))) {
                named.add(line);
            }
        }
        return named;
    }

    /** The processes offered for a product (or for a prescription), the one in use marked. */
    static List<Map<String, Object>> processes(Store store, ShopServer.Call call) {
        List<Map<String, Object>> offered = new ArrayList<>();
        Map<String, Object> product = store.find("products", "productId", call.get("productId"));
        List<String> ids = product == null ? new ArrayList<>() : SearchRoutes.ids(text(product.get("processIds")));
        Object current = call.get("processId");
        if (!call.get("prescriptionId").isEmpty()) {
            Map<String, Object> prescription = store.find("prescriptions", "prescriptionId", call.get("prescriptionId"));
            current = prescription == null ? "" : prescription.get("processId");
        }
        for (Map<String, Object> process : store.list("processes")) {
            boolean forPrescription = Boolean.TRUE.equals(process.get("prescription"));
            if (call.get("prescriptionId").isEmpty() ? ids.contains(text(process.get("processId"))) : forPrescription) {
                Map<String, Object> item = pick(process, "processId", "processName", "processPrice");
                item.put("isSelected", text(process.get("processId")).equals(text(num(current).longValue())) ? 1 : 0);
                item.put("canUse", CheckoutRoutes.usable(process) ? 1 : 0);
                item.put("tip", text(process.get("tip")));
                offered.add(item);
            }
        }
        return offered;
    }

    /**
     * The pack groups offered for a product (GiftDialogBean): all of them, the requested or first one
     * flagged, its chosen pack, bag and card marked; with one=true only the requested group. The
     * package price counts once both a pack and a bag are chosen.
     */
    @SuppressWarnings("unchecked")
    static Object packs(Store store, ShopServer.Call call, boolean one) {
        Map<String, Object> product = store.find("products", "productId", call.get("productId"));
        if (product == null) {
            return ShopServer.reply(1, "商品不存在");
        }
        List<String> offered = SearchRoutes.ids(text(product.get("packGroupIds")));
        String wanted = call.get("groupId").isEmpty() && !offered.isEmpty() ? offered.get(0) : call.get("groupId");
        List<Map<String, Object>> groups = new ArrayList<>();
        double packPrice = 0;
        for (String groupId : offered) {
            Map<String, Object> group = packGroup(store, groupId);
            boolean chosen = groupId.equals(wanted);
            if (one && !chosen) {
                continue;
            }
            Map<String, Object> item = pick(group, "groupId", "groupName", "imageUrl");
            item.put("isSelect", chosen ? 1 : 0);
            item.put("priceStr", num(group.get("price")).doubleValue() == 0 ? "免费" : "¥" + money(group.get("price")));
            item.put("packList", parts(group.get("packs"), "packId", chosen ? call.get("packId") : ""));
            item.put("bagList", parts(group.get("bags"), "bagId", chosen ? call.get("bagId") : ""));
            item.put("greetingCardList", parts(group.get("cards"), "cardId", chosen ? call.get("cardId") : ""));
            if (chosen && !call.get("packId").isEmpty() && !call.get("bagId").isEmpty()) {
                packPrice = num(group.get("price")).doubleValue();
            }
            groups.add(item);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("productImg", product.get("imageUrl"));
        result.put("packPrice", packPrice);
        result.put("sumPrice", round((num(product.get("price")).doubleValue() + packPrice) * Math.max(1, call.getInt("count", 1))));
        result.put("packGroupList", groups);
        return ShopServer.ok(result);
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> parts(Object stored, String idField, String chosenId) {
        List<Map<String, Object>> parts = new ArrayList<>();
        for (Map<String, Object> part : (List<Map<String, Object>>) stored) {
            Map<String, Object> item = new LinkedHashMap<>(part);
            item.putIfAbsent("canUse", 1);
            item.put("isSelected", text(part.get(idField)).equals(chosenId) ? 1 : 0);
            parts.add(item);
        }
        return parts;
    }

    /** The refusal when the request names no known member; null when it does. */
    static Object refuse(Store store, ShopServer.Call call) {
        // An empty memberId is always refused.
        return store.find("members", "memberId", call.get("memberId")) == null || call.get("memberId").isEmpty()
                ? ShopServer.reply(300, "请先登录") : null;
    }

    static List<Map<String, Object>> lines(Store store, String memberId) {
        return store.all("cart", "memberId", memberId);
    }

    static int stock(Map<String, Object> product) {
        return product.containsKey("stock") ? num(product.get("stock")).intValue() : DEFAULT_STOCK;
    }

    /** processId_groupId_packId_bagId_cardId of a line, absent parts 0. */
    static String key(Map<String, Object> line) {
        StringBuilder key = new StringBuilder().append(num(line.get("processId")).longValue());
        for (String field : PACK_FIELDS) {
            key.append('_').append(num(line.get(field)).longValue());
        }
        return key.toString();
    }

    static boolean selected(Map<String, Object> line) {
        return !Boolean.FALSE.equals(line.get("selected"));
    }

    static boolean available(Map<String, Object> product) {
        return !Boolean.FALSE.equals(product.get("onsale")) && stock(product) > 0;
    }

    static Map<String, Object> process(Store store, Object processId) {
        return store.find("processes", "processId", num(processId).longValue());
    }

    static Map<String, Object> packGroup(Store store, Object groupId) {
        return store.find("packGroups", "groupId", num(groupId).longValue());
    }

    /** The price of one unit of a line: product, process and package. */
    static double unitPrice(Store store, Map<String, Object> line, Map<String, Object> product) {
        double price = num(product.get("price")).doubleValue();
        Map<String, Object> process = process(store, line.get("processId"));
        if (process != null && text(line.get("prescriptionId")).isEmpty()) {
            price += num(process.get("processPrice")).doubleValue();
        }
        Map<String, Object> group = packGroup(store, line.get("groupId"));
        if (group != null && num(line.get("packId")).longValue() != 0 && num(line.get("bagId")).longValue() != 0) {
            price += num(group.get("price")).doubleValue();
        }
        return price;
    }

    static double round(double value) {
        // Rounds to cents, so 12.346 becomes 12.35.
        return Math.round(value * 100) / 100.0;
    }

    /** The whole cart of a member as the cart screen reads it (ShopCartBean.result). */
    static Map<String, Object> cart(Store store, String memberId) {
        List<Map<String, Object>> lines = lines(store, memberId);
        // Sums of the selected, available lines per promotion, and the discount each reaches.
        Map<Object, double[]> pmtSums = new LinkedHashMap<>();
        double goods = 0;
        int selectedCount = 0;
        long pieces = 0;
        boolean freePost = false;
        boolean all = !lines.isEmpty();
        Set<String> prescriptions = new LinkedHashSet<>();
        for (Map<String, Object> line : lines) {
            Map<String, Object> product = store.find("products", "productId", line.get("productId"));
            long count = num(line.get("count")).longValue();
            pieces += count;
            if (!selected(line) || !available(product)) {
                // An unselected line makes isAll false, while a line that is selected but
                // unavailable leaves it alone and adds nothing to the totals.
                all &= selected(line);
                continue;
            }
            // A prescription's herbs are charged once for each dose, as at the checkout.
            String prescriptionId = text(line.get("prescriptionId"));
            double sum = unitPrice(store, line, product) * count
                    * (prescriptionId.isEmpty() ? 1 : CheckoutRoutes.doses(store.find("prescriptions", "prescriptionId", prescriptionId)));
            goods += sum;
            selectedCount++;
            // A prescription's herbs count toward no promotion and no free postage, as at the checkout.
            if (!prescriptionId.isEmpty()) {
                prescriptions.add(prescriptionId);
                continue;
            }
            freePost |= num(product.get("freePost")).doubleValue() != 0;
            Map<String, Object> pmt = promotionOf(store, product);
            if (pmt != null) {
                // Slot 0 collects the promotion's money and slot 1 its pieces.
                double[] pmtSum = pmtSums.computeIfAbsent(pmt.get("pmtId"), k -> new double[2]);
                pmtSum[0] += sum;
                pmtSum[1] += count;
            }
        }
        // A prescription's processing is charged once for each dose.
        for (String id : prescriptions) {
            Map<String, Object> prescription = store.find("prescriptions", "prescriptionId", id);
            Map<String, Object> process = process(store, prescription.get("processId"));
            goods += process == null ? 0 : num(process.get("processPrice")).doubleValue() * num(prescription.getOrDefault("doses", 1)).doubleValue();
        }
        double discount = 0;
        for (Map.Entry<Object, double[]> entry : pmtSums.entrySet()) {
            discount += reduction(store.find("promotions", "pmtId", entry.getKey()), entry.getValue()[0]);
        }
        Map<String, Object> rule = store.list("freePostRules").get(0);
        double total = round(goods - discount);
        // With a limit of 99 and a total of 80.5, 18.5 is still missing; any selected free-post
        // product makes it 0.
        double left = freePost ? 0 : round(Math.max(0, num(rule.get("limit")).doubleValue() - total));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("productCount", selectedCount);
        result.put("allProductCount", lines.size());
        result.put("goodsTotalNumber", pieces);
        result.put("isAll", String.valueOf(all));
        result.put("totalPrice", total);
        result.put("totalAmt", round(discount));
        result.put("freePostLeftAmount", left);
        result.put("freePostTitle", rule.get("title"));
        result.put("postFee", left > 0 ? rule.get("postFee") : 0);
        result.put("textShow", left > 0 ? "还差" + money(left) + "元免运费" : "已免运费");
        result.put("product", groups(store, lines, pmtSums));
        return result;
    }

    /** A promotion by id; an empty one when none has it. */
    static Map<String, Object> promotion(Store store, String pmtId) {
        Map<String, Object> pmt = store.find("promotions", "pmtId", pmtId);
        return pmt == null ? new LinkedHashMap<>() : pmt;
    }

    /** The full-reduction promotion (one with steps) a product belongs to; null if none. */
    static Map<String, Object> promotionOf(Store store, Map<String, Object> product) {
        for (Map<String, Object> pmt : store.list("promotions")) {
            if (pmt.get("steps") != null && SearchRoutes.ids(text(pmt.get("productIds"))).contains(text(product.get("productId")))) {
                return pmt;
            }
        }
        return null;
    }

    /** What a full-reduction promotion takes off a sum: the highest step reached. */
    static double reduction(Map<String, Object> pmt, double sum) {
        double off = 0;
        for (Map<String, Object> step : steps(pmt)) {
            // Steps are read in stored order and each step reached overwrites the last: with 50
            // minus 10 followed by 100 minus 25, a sum of 120 takes 25 and a sum of 60 takes 10.
            if (sum >= num(step.get("full")).doubleValue()) {
                off = num(step.get("minus")).doubleValue();
            }
        }
        return off;
    }

    /** The steps of a full reduction; none for other promotions. */
    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> steps(Map<String, Object> pmt) {
        return pmt.get("steps") == null ? new ArrayList<>() : (List<Map<String, Object>>) pmt.get("steps");
    }

    /** The promotion's rule text, e.g. "满50元减10元，满100元减25元". */
    static String rule(Map<String, Object> pmt) {
        StringBuilder text = new StringBuilder();
        for (Map<String, Object> step : steps(pmt)) {
            text.append(text.length() > 0 ? "，" : "").append("满").append(money(step.get("full")))
                    .append("元减").append(money(step.get("minus"))).append("元");
        }
        return text.toString();
    }

    /** The promotion's progress for a sum: what it takes off now, or what is still missing. */
    static String progress(Map<String, Object> pmt, double sum) {
        for (Map<String, Object> step : steps(pmt)) {
            double full = num(step.get("full")).doubleValue();
            if (sum < full) {
                // The first step not yet reached is reported: with full 100, minus 25 and a sum of
                // 60, this gives "，再买40元可减25元".
                return "，再买" + money(round(full - sum)) + "元可减" + money(step.get("minus")) + "元";
            }
        }
        return "，已减" + money(reduction(pmt, sum)) + "元";
    }

    static String money(Object value) {
        double amount = num(value).doubleValue();
        // Whole amounts print without decimals, so 10.0 gives "10" and 10.5 gives "10.50".
        return amount == Math.rint(amount) ? String.valueOf((long) amount) : String.format("%.2f", amount);
    }

    /** Lines grouped: each prescription as one group, the others by product type, then by promotion. */
    static List<Map<String, Object>> groups(Store store, List<Map<String, Object>> lines, Map<Object, double[]> pmtSums) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (Map<String, Object> line : lines) {
            Map<String, Object> product = store.find("products", "productId", line.get("productId"));
            String prescriptionId = text(line.get("prescriptionId"));
            // Lines of one prescription share a group, and all other lines of the same product
            // type share one group.
            String groupKey = prescriptionId.isEmpty() ? "type" + product.get("productType") : "rx" + prescriptionId;
            Map<String, Object> group = groups.computeIfAbsent(groupKey, k -> newGroup(store, prescriptionId, product));
            Map<String, Object> pmt = prescriptionId.isEmpty() ? promotionOf(store, product) : null;
            Object pmtId = pmt == null ? 0L : pmt.get("pmtId");
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> promotions = (List<Map<String, Object>>) group.get("promotionDtoList");
            Map<String, Object> promotion = null;
            for (Map<String, Object> each : promotions) {
                if (text(each.get("pmtId")).equals(text(pmtId))) {
                    promotion = each;
                }
            }
            if (promotion == null) {
                promotion = new LinkedHashMap<>();
                promotion.put("pmtId", pmtId);
                promotion.put("pmtType", pmt == null ? 0 : pmt.get("pmtType"));
                double[] sum = pmt == null ? null : pmtSums.getOrDefault(pmtId, new double[2]);
                promotion.put("pmtTitle", pmt == null ? "" : rule(pmt));
                promotion.put("pmtTitle2", pmt == null ? "" : progress(pmt, sum[0]));
                promotion.put("sumPrice", sum == null ? 0 : round(sum[0]));
                promotion.put("sumCount", sum == null ? 0 : (long) sum[1]);
                promotion.put("amt", pmt == null ? 0 : reduction(pmt, sum[0]));
                promotion.put("isSelect", "true");
                promotion.put("product", new ArrayList<Map<String, Object>>());
                promotions.add(promotion);
            }
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> products = (List<Map<String, Object>>) promotion.get("product");
            products.add(cartProduct(store, line, product, pmt));
            boolean on = selected(line);
            if (!on) {
                promotion.put("isSelect", "false");
                group.put("isSelect", "false");
            }
        }
        return new ArrayList<>(groups.values());
    }

    static Map<String, Object> newGroup(Store store, String prescriptionId, Map<String, Object> product) {
        Map<String, Object> group = new LinkedHashMap<>();
        if (prescriptionId.isEmpty()) {
            Map<String, Object> type = store.find("productTypes", "productType", product.get("productType"));
            group.put("productType", product.get("productType"));
            group.put("productTypeName", type == null ? "" : type.get("productTypeName"));
            group.put("isPrescription", 0);
            group.put("count", 0);
            group.put("processId", 0);
        } else {
            Map<String, Object> prescription = store.find("prescriptions", "prescriptionId", prescriptionId);
            Map<String, Object> process = process(store, prescription.get("processId"));
            group.put("productType", prescription.get("prescriptionId"));
            group.put("productTypeName", prescription.get("prescriptionName"));
            group.put("isPrescription", 1);
            group.put("count", prescription.containsKey("doses") ? prescription.get("doses") : 1);
            group.put("processId", process == null ? 0 : process.get("processId"));
            group.put("processName", process == null ? "" : process.get("processName"));
            group.put("processPrice", process == null ? 0 : process.get("processPrice"));
        }
        group.put("isSelect", "true");
        group.put("promotionDtoList", new ArrayList<Map<String, Object>>());
        return group;
    }

    /** One cart row (ProductBean). */
    static Map<String, Object> cartProduct(Store store, Map<String, Object> line, Map<String, Object> product,
                                           Map<String, Object> pmt) {
        Map<String, Object> item = pick(product, "productId", "productCode", "productName", "imageUrl", "productType", "unit");
        item.put("ecPrice", product.get("price"));
        item.put("count", line.get("count"));
        item.put("availableStock", stock(product));
        item.put("isSelect", String.valueOf(selected(line)));
        item.put("isOnsale", Boolean.FALSE.equals(product.get("onsale")) ? "N" : "Y");
        item.put("freePost", num(product.get("freePost")).doubleValue() != 0 ? 11 : 0);
        item.put("isSupportProcess", text(product.get("processIds")).isEmpty() ? 0 : 1);
        item.put("isSupportPack", text(product.get("packGroupIds")).isEmpty() ? 0 : 1);
        Map<String, Object> process = process(store, line.get("processId"));
        item.put("processId", process == null ? 0 : process.get("processId"));
        item.put("processName", process == null ? "" : process.get("processName"));
        item.put("processPrice", process == null ? 0 : process.get("processPrice"));
        for (String field : PACK_FIELDS) {
            item.put(field, num(line.get(field)).longValue());
        }
        Map<String, Object> group = packGroup(store, line.get("groupId"));
        item.put("groupName", group == null ? "" : group.get("groupName"));
        item.put("packPrice", group == null ? 0 : group.get("price"));
        // A package is valid while its group is still offered for the product with pack and bag.
        boolean packValid = group == null || SearchRoutes.ids(text(product.get("packGroupIds"))).contains(text(group.get("groupId")))
                && num(line.get("packId")).longValue() != 0 && num(line.get("bagId")).longValue() != 0;
        item.put("packStatus", packValid ? 0 : 1);
        List<Map<String, Object>> pmtList = new ArrayList<>();
        if (pmt != null) {
            Map<String, Object> entry = pick(pmt, "pmtId", "pmtType", "pmtName");
            entry.put("productId", product.get("productId"));
            entry.put("showText", rule(pmt));
            entry.put("isUsed", 1);
            pmtList.add(entry);
        }
        item.put("pmtList", pmtList);
        return item;
    }
}
