package com.zalbenix.ezf.server;

import static com.zalbenix.ezf.server.Store.num;
import static com.zalbenix.ezf.server.Store.pick;
import static com.zalbenix.ezf.server.Store.text;

import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Home tabs, ads, version check, page tracking, prescriptions and uploads. */
class HomeRoutes {

    static final int RECOMMEND_PAGE_SIZE = 4;

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("home/recommendList.html", call -> {
            List<Map<String, Object>> recommended = store.all("products", "recommend", true);
            int page = Math.max(1, call.getInt("page", 1));
            List<Map<String, Object>> items = new ArrayList<>();
            for (int i = (page - 1) * RECOMMEND_PAGE_SIZE; i < Math.min(recommended.size(), page * RECOMMEND_PAGE_SIZE); i++) {
                Map<String, Object> product = recommended.get(i);
                Map<String, Object> item = pick(product, "productId", "productCode", "productDesc", "price", "fromBook", "fromDoctor");
                item.put("productImgUrl", product.get("imageUrl"));
                item.put("productShowName", product.get("productName"));
                item.put("labelList", SearchRoutes.ids(text(product.get("pmtLabels"))));
                items.add(item);
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("totalPage", (recommended.size() + RECOMMEND_PAGE_SIZE - 1) / RECOMMEND_PAGE_SIZE);
            result.put("recommendList", items);
            return ShopServer.ok(result);
        });
        server.route("ad/adContent3.html", call -> {
            List<Map<String, Object>> wanted = ShopServer.GSON.fromJson(call.get("adCodeAndClientType"),
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            List<Map<String, Object>> adList = new ArrayList<>();
            for (Map<String, Object> want : wanted == null ? new ArrayList<Map<String, Object>>() : wanted) {
                Map<String, Object> ad = store.find("ads", "code", want.get("code"));
                if (ad != null) {
                    adList.add(pick(ad, "code", "adContentList"));
                }
            }
            Map<String, Object> answer = ShopServer.reply(0, "success");
            answer.put("adList", adList);
            return answer;
        });
        server.route("app/checkVersion.html", call -> {
            Map<String, Object> release = store.list("releases").get(0);
            String apk = "ezf-" + release.get("lastVersion") + ".apk";
            // The file stored under the download name holds only the text "release " followed by
            // the version, not a real Android package, so the link gives a download that cannot be
            // installed, since a genuine APK is a ZIP archive.
            server.files.put(apk, ("release " + release.get("lastVersion")).getBytes(StandardCharsets.UTF_8));
            Map<String, Object> result = pick(release, "appDescription", "lastVersion", "forceUpdate");
            result.put("lastAndroidVersionUrl", server.url() + "/files/" + apk);
            Map<String, Object> answer = ShopServer.ok(result);
            answer.put("code", "0");
            return answer;
        });
        server.route("behavior.img", call -> {
            store.list("visits").add(new LinkedHashMap<String, Object>(call.params));
            return "";
        });
        server.route("shopping/shopCartSumInfo.html", call -> {
            long count = 0;
            for (Map<String, Object> line : store.all("cart", "memberId", call.get("memberId"))) {
                count += num(line.get("count")).longValue();
            }
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("count", count);
            return ShopServer.ok(result);
        });
        server.route("shopCartPrescription/history.html", call -> {
            if (store.find("members", "memberId", call.get("memberId")) == null) {
                return ShopServer.reply(1, "请先登录");
            }
            List<Map<String, Object>> history = new ArrayList<>();
            for (Map<String, Object> prescription : store.all("prescriptions", "memberId", call.get("memberId"))) {
                Map<String, Object> item = pick(prescription, "prescriptionId", "prescriptionName", "isEdit");
                // The app decodes the name as URL-encoded UTF-8.
                item.put("prescriptionName", URLEncoder.encode(text(prescription.get("prescriptionName")), "UTF-8"));
                history.add(item);
            }
            return ShopServer.ok(history);
        });
        server.route("shopCartPrescription/memberBuyApply.html", call -> {
            if (!call.get("reservedMobile").matches("1\\d{10}")) {
                return ShopServer.reply(1, "手机号码格式不正确");
            }
            store.list("buyApplies").add(new LinkedHashMap<String, Object>(call.params));
            return ShopServer.reply(0, "提交成功");
        });
        server.route("baseinfo/image/memberUpload.html", call -> {
            Map<String, Object> member = store.find("members", "memberId", call.get("memberId"));
            if (member == null || !text(member.get("memberKey")).equals(call.get("memberKey"))) {
                return ShopServer.reply(1, "请先登录");
            }
            if (call.files.isEmpty()) {
                return ShopServer.reply(1, "没有上传图片");
            }
            List<Map<String, Object>> urls = new ArrayList<>();
            for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
                Map<String, Object> url = new LinkedHashMap<>();
                url.put("url", server.keep(call.get("memberId"), file.getKey(), file.getValue()));
                urls.add(url);
            }
            Map<String, Object> answer = ShopServer.reply(0, "上传成功");
            answer.put("urls", urls);
            return answer;
        });
        server.route("baseinfo/image/memberRemove.html", call -> {
            if (store.member(call) == null) {
                return ShopServer.reply(1, "请先登录");
            }
            List<Map<String, Object>> urls = ShopServer.GSON.fromJson(call.get("imgUrlList"),
                    new TypeToken<List<Map<String, Object>>>() { }.getType());
            for (Map<String, Object> url : urls == null ? new ArrayList<Map<String, Object>>() : urls) {
                String name = server.fileName(text(url.get("imgUrl")));
                // Only the member's own uploads are removed.
                if (name.startsWith(call.get("memberId") + "-")) {
                    server.files.remove(name);
                }
            }
            return ShopServer.reply(0, "删除成功");
        });
        server.route("shopCartPrescription/prescriptionPic.html", call -> {
            if (SearchRoutes.ids(call.get("urls")).isEmpty()) {
                return ShopServer.reply(1, "没有图片");
            }
            store.list("prescriptionPics").add(new LinkedHashMap<String, Object>(call.params));
            return ShopServer.reply(0, "图片上传成功");
        });
    }
}
