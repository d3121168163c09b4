package com.zalbenix.ezf.server;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop server's in-memory state: the seed collections of shop-data.json (catalogue, products,
 * ads, hot words, ...) and what the requests add to them (members, carts, orders, ...).
 */
public class Store {

    private final Map<String, Object> data;

    private Store(Map<String, Object> data) {
        this.data = data;
    }

    static Store seed() throws IOException {
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) whole(ShopServer.readJson("/shop-data.json"));
        return new Store(data);
    }

    /** A collection by name; created empty when the seed has none. */
    @SuppressWarnings("unchecked")
    public List<Map<String, Object>> list(String name) {
        return (List<Map<String, Object>>) data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first entry of a collection whose field has the given value (compared as text). */
    public Map<String, Object> find(String name, String field, Object value) {
        for (Map<String, Object> item : list(name)) {
            if (text(item.get(field)).equals(text(value))) {
                return item;
            }
        }
        return null;
    }

    /** All entries of a collection whose field has the given value (compared as text). */
    public List<Map<String, Object>> all(String name, String field, Object value) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> item : list(name)) {
            if (text(item.get(field)).equals(text(value))) {
                found.add(item);
            }
        }
        return found;
    }

    /** The member asking: by memberId when the screen sends it, else by the session's member key. */
    public Map<String, Object> member(ShopServer.Call call) {
        if (!call.get("memberId").isEmpty()) {
            return find("members", "memberId", call.get("memberId"));
        }
        return call.memberKey.isEmpty() ? null : find("members", "memberKey", call.memberKey);
    }

    /** The next free number of a collection's id field. */
    public long nextId(String name, String field) {
        long max = 0;
        for (Map<String, Object> item : list(name)) {
            max = Math.max(max, num(item.get(field)).longValue());
        }
        return max + 1;
    }

    /** A copy of the given fields of an entry, in that order. */
    public static Map<String, Object> pick(Map<String, Object> item, String... fields) {
        Map<String, Object> copy = new LinkedHashMap<>();
        for (String field : fields) {
            copy.put(field, item.get(field));
        }
        return copy;
    }

    public static String text(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static Number num(Object value) {
        if (value instanceof Number) {
            return (Number) value;
        }
        try {
            return Double.valueOf(text(value));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** JSON numbers read as doubles; whole ones become longs so they answer as whole numbers. */
    @SuppressWarnings("unchecked")
    private static Object whole(Object value) {
        if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return ((Double) value).longValue();
        }
        if (value instanceof Map) {
            ((Map<String, Object>) value).replaceAll((k, v) -> whole(v));
        } else if (value instanceof List) {
            ((List<Object>) value).replaceAll(Store::whole);
        }
        return value;
    }
}
