package com.zalbenix.ezf.server;

import static com.zalbenix.ezf.server.Store.num;
import static com.zalbenix.ezf.server.Store.pick;
import static com.zalbenix.ezf.server.Store.text;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Product search with its filters, sort and paging, the catalogue, keyword suggestions, hot words. */
class SearchRoutes {

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("productSearch/searchForPlatform", call -> search(store, call));
        server.route("productSearch/keyWordList", call -> {
            List<Map<String, Object>> words = new ArrayList<>();
            String k = call.get("k");
            for (Map<String, Object> product : store.list("products")) {
                String name = text(product.get("productName"));
                if (!k.isEmpty() && name.contains(k) && words.size() < 10) {
                    Map<String, Object> word = new LinkedHashMap<>();
                    word.put("keyword", name);
                    words.add(word);
                }
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("list", words);
            return ShopServer.ok(result);
        });
        server.route("product/hotSearch.html", call -> {
            List<Map<String, Object>> words = new ArrayList<>();
            for (Map<String, Object> word : store.list("hotWords")) {
                words.add(pick(word, "keyWord"));
            }
            Map<String, Object> answer = ShopServer.ok(words);
            answer.put("code", "0");
            return answer;
        });
        server.route("product/catalog/catalogList.html", call -> {
            List<Map<String, Object>> first = new ArrayList<>();
            for (Map<String, Object> catalog : firstCatalogs(store, call.get("catalogType"))) {
                first.add(pick(catalog, "catalogId", "catalogName"));
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("firstCatalog", first);
            return ShopServer.ok(result);
        });
        server.route("product/catalog/secondCatalog.html", call -> {
            List<Map<String, Object>> second = new ArrayList<>();
            for (Map<String, Object> catalog : store.all("catalogs", "parentId", call.get("catalogId"))) {
                second.add(pick(catalog, "catalogId", "catalogName", "proCatalogImg"));
            }
            return ShopServer.ok(second);
        });
        server.route("product/viewCategory/recommendCategory.html", call -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (Map<String, Object> type : store.list("catalogTypes")) {
                Map<String, Object> group = new LinkedHashMap<>();
                group.put("firstCatalogId", type.get("catalogType"));
                group.put("firstCatalogName", type.get("name"));
                List<Map<String, Object>> first = new ArrayList<>();
                for (Map<String, Object> catalog : firstCatalogs(store, text(type.get("catalogType")))) {
                    Map<String, Object> item = pick(catalog, "catalogId", "catalogName");
                    item.put("cateLevel", 1);
                    first.add(item);
                }
                group.put("secondCatalog", first);
                groups.add(group);
            }
            return ShopServer.ok(groups);
        });
    }

    static List<Map<String, Object>> firstCatalogs(Store store, String catalogType) {
        List<Map<String, Object>> first = new ArrayList<>();
        for (Map<String, Object> catalog : store.all("catalogs", "catalogType", catalogType)) {
            if (text(catalog.get("parentId")).isEmpty()) {
                first.add(catalog);
            }
        }
        return first;
    }

    /** The products that pass every filter the request names, sorted and cut to its page. */
    static Object search(Store store, ShopServer.Call call) {
        String keyWords = ShopServer.decode(call.get("keyWords"));
        List<String> catalogIds = ids(call.get("catalogIdStr"));
        List<String> types = ids(call.get("productTypeStr"));
        String catalogType = call.get("catalogType");
        Map<String, Object> coupon = store.find("coupons", "couponId", call.get("couponId"));
        List<Map<String, Object>> found = new ArrayList<>();
        List<Map<String, Object>> matchedBeforeCatalog = new ArrayList<>();
        for (Map<String, Object> product : store.list("products")) {
            if (!keyWords.isEmpty() && !text(product.get("productName")).contains(keyWords)) continue;
            if (!catalogType.isEmpty() && !catalogType.equals("0") && !catalogType.equals(text(product.get("catalogType")))) continue;
            if (!call.get("couponId").isEmpty() && (coupon == null || !DetailRoutes.applies(coupon, text(product.get("productId"))))) continue;
            if (!types.isEmpty() && !types.contains(text(product.get("productType")))) continue;
            if (!call.get("minPrice").isEmpty() && num(product.get("price")).doubleValue() < Double.parseDouble(call.get("minPrice"))) continue;
            // A highest price of 0 (the full-reduction list's first request) sets no bound.
            if (!call.get("maxPrice").isEmpty() && Double.parseDouble(call.get("maxPrice")) > 0
                    && num(product.get("price")).doubleValue() > Double.parseDouble(call.get("maxPrice"))) continue;
            if (!call.get("pmtId").isEmpty() && !ids(text(CartRoutes.promotion(store, call.get("pmtId")).get("productIds")))
                    .contains(text(product.get("productId")))) continue;
            if (!labelsMatch(product, "ableObject", call.get("ableObjectStr"))
                    || !labelsMatch(product, "ableFestival", call.get("ableFestivalStr"))
                    || !labelsMatch(product, "effect", call.get("effectStr"))) continue;
            matchedBeforeCatalog.add(product);
            String field = call.get("catalogLevel").equals("1") ? "firstCatalogId" : "catalogId";
            if (!catalogIds.isEmpty() && !catalogIds.contains(text(product.get(field)))) continue;
            found.add(product);
        }
        Comparator<Map<String, Object>> order;
        switch (call.get("orderNum")) {
            case "2":
                order = Comparator.comparingDouble(p -> num(p.get("price")).doubleValue());
                break;
            case "4":
                order = Comparator.comparingDouble(p -> num(p.get("sales")).doubleValue());
                break;
            default:
                order = Comparator.comparingDouble(p -> num(p.get("productId")).doubleValue());
        }
        found.sort(call.get("orderBy").equals("2") ? order.reversed() : order);

        int pageSize = Math.max(1, call.getInt("pageSize", 20));
        int pageNum = Math.max(1, call.getInt("pageNum", 1));
        List<Map<String, Object>> page = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i < Math.min(found.size(), pageNum * pageSize); i++) {
            page.add(listItem(found.get(i)));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("totalPages", (found.size() + pageSize - 1) / pageSize);
        result.put("list", page);
        result.put("catalogList", catalogOptions(store, "1", matchedBeforeCatalog));
        result.put("catalogList2", catalogOptions(store, "2", matchedBeforeCatalog));
        List<Map<String, Object>> typeList = new ArrayList<>();
        for (Map<String, Object> type : store.list("productTypes")) {
            if (types.isEmpty() || types.contains(text(type.get("productType")))) {
                typeList.add(pick(type, "productType", "productTypeName"));
            }
        }
        result.put("productTypeList", typeList);
        for (String group : Arrays.asList("ableObject", "ableFestival", "effect")) {
            List<Map<String, Object>> labels = new ArrayList<>();
            for (Map<String, Object> label : store.all("giftLabels", "group", group)) {
                labels.add(pick(label, "labelId", "labelName"));
            }
            result.put(group + "List", labels);
        }
        return ShopServer.ok(result);
    }

    /** The product as a list row reads it. */
    static Map<String, Object> listItem(Map<String, Object> product) {
        Map<String, Object> item = pick(product, "productId", "productCode", "productName", "productDesc", "imageUrl",
                "fromBook", "fromDoctor");
        item.put("freePost", num(product.get("freePost")).doubleValue() != 0 ? "包邮" : "");
        item.put("ecPrice", String.format("%.2f", num(product.get("price")).doubleValue()));
        List<Map<String, Object>> pmtList = new ArrayList<>();
        for (String label : ids(text(product.get("pmtLabels")))) {
            Map<String, Object> pmt = new LinkedHashMap<>();
            pmt.put("showLabel", label);
            pmtList.add(pmt);
        }
        item.put("pmtList", pmtList);
        return item;
    }

    /** First-level catalogs of a type that hold at least one of the products found. */
    private static List<Map<String, Object>> catalogOptions(Store store, String type, List<Map<String, Object>> products) {
        List<Map<String, Object>> options = new ArrayList<>();
        for (Map<String, Object> catalog : firstCatalogs(store, type)) {
            for (Map<String, Object> product : products) {
                if (text(product.get("firstCatalogId")).equals(text(catalog.get("catalogId")))) {
                    options.add(pick(catalog, "catalogId", "catalogName"));
                    break;
                }
            }
        }
        return options;
    }

    private static boolean labelsMatch(Map<String, Object> product, String group, String wanted) {
        List<String> want = ids(wanted);
        if (want.isEmpty()) {
            return true;
        }
        for (String id : ids(text(product.get(group)))) {
            if (want.contains(id)) {
                return true;
            }
        }
        return false;
    }

    /** A comma-separated list; empty text is an empty list. */
    static List<String> ids(String text) {
        List<String> ids = new ArrayList<>();
        for (String id : text.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }
}
