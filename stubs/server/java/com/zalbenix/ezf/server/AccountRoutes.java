/*
 * Registers the account routes on the stub shop server. Each route is a lambda that reads the
 * call's parameters and answers with a code and message built by ShopServer.reply. An SMS code
 * goes through three steps: sendMsg issues it, checkMsg marks it verified, and a later route
 * consumes it. Registration, password reset, password change and phone binding consume it through
 * verified. Fast login and mobile change use used instead, which checks the code itself and needs
 * no checkMsg. A consumed entry is removed, so each code works once. Every login issues a fresh
 * memberKey through loggedIn, and the profile update compares against it.
 */
package com.zalbenix.ezf.server;

import static com.zalbenix.ezf.server.Store.pick;
import static com.zalbenix.ezf.server.Store.text;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Login, registration, SMS codes, passwords, phone and profile. A member's password "" means none
 * is set (a phone bound after a third-party login). SMS codes: the app sends the 11-digit number
 * followed by a 2-digit purpose (00 register, 01 fast login, 02 change password, 03 reset password,
 * 04 bind phone, 06 change phone); each code issued is kept in `smsCodes` {mobile, purpose, code,
 * verified} and printed to the log, as the phone would show it.
 */
class AccountRoutes {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register(ShopServer server) {
        Store store = server.store;
        server.route("baseinfo/sms/sendMsg.html", call -> {
            String mobile = call.get("mobile");
            // The parameter is the 11-digit number plus the 2-digit purpose, so 1380000160101
            // splits into phone 13800001601 and purpose 01.
            if (!mobile.matches("1\\d{12}")) {
                return ShopServer.reply(101, "手机号格式不正确");
            }
            String phone = mobile.substring(0, 11);
            String purpose = mobile.substring(11);
            boolean member = store.find("members", "loginName", phone) != null;
            if (member && purpose.equals("00")) {
                return ShopServer.reply(103, "此用户已存在");
            }
            if (member && purpose.equals("06") && call.get("sendMessageType").equals("1")) {
                return ShopServer.reply(109, "该手机号已注册其他账号@如需帮助请联系客服&");
            }
            if (!member && "01 02 03".contains(purpose)) {
                return ShopServer.reply(104, "该手机号未注册");
            }
            Map<String, Object> sms = entry(store, phone, purpose);
            if (sms == null) {
                sms = new LinkedHashMap<>();
                sms.put("mobile", phone);
                sms.put("purpose", purpose);
                store.list("smsCodes").add(sms);
            }
            // Sending again for the same phone and purpose overwrites the code and clears
            // verified, so an earlier code stops working.
            sms.put("code", String.format("%06d", RANDOM.nextInt(1000000)));
            sms.put("verified", false);
            // The code is only printed here, and this stub sends no SMS.
            System.out.println("SMS to " + phone + " (purpose " + purpose + "): code " + sms.get("code"));
            return ShopServer.reply(0, "发送成功");
        });
        server.route("baseinfo/message/checkMsg.html", call -> {
            String mobile = call.get("mobile");
            Map<String, Object> sms = mobile.length() == 13 ? sent(store, mobile.substring(0, 11), mobile.substring(11), call.get("code")) : null;
            if (sms == null) {
                return ShopServer.reply(205, "短信验证码不正确");
            }
            sms.put("verified", true);
            return ShopServer.reply(0, "验证成功");
        });
        server.route("login-register/login.Login.html", call -> {
            if (!call.get("loginName").matches("1\\d{10}")) {
                return ShopServer.reply(101, "账号格式有误");
            }
            Map<String, Object> member = store.find("members", "loginName", call.get("loginName"));
            // A member whose password is empty cannot log in with a password, only by code or by
            // binding.
            if (member == null || text(member.get("password")).isEmpty() || !text(member.get("password")).equals(call.get("loginPassword"))) {
                return ShopServer.reply(100, "账号或密码错误");
            }
            return loggedIn(0, member);
        });
        server.route("login-register/shortcutLogin.html", call -> {
            Map<String, Object> member = store.find("members", "loginName", call.get("mobile"));
            if (member == null || used(store, call.get("mobile"), "01", call.get("code")) == null) {
                return ShopServer.reply(102, "验证码错误");
            }
            return loggedIn(0, member);
        });
        server.route("login-register/registers.html", call -> {
            if (!call.get("loginName").matches("1\\d{10}")) {
                return ShopServer.reply(101, "手机号格式不正确");
            }
            return store.find("members", "loginName", call.get("loginName")) != null
                    ? ShopServer.reply(103, "此用户已存在") : ShopServer.reply(0, "可以注册");
        });
        server.route("login-register/register.Register.html", call -> {
            String phone = call.get("loginName");
            if (store.find("members", "loginName", phone) != null) {
                return ShopServer.reply(103, "此用户已存在");
            }
            if (!call.get("loginPassword").matches("[\\x21-\\x7E]{6,20}")) {
                return ShopServer.reply(106, "密码由6-20位英文字母、数字或符号组成");
            }
            if (verified(store, phone, "00") == null) {
                return ShopServer.reply(205, "请先验证手机号");
            }
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("memberId", store.nextId("members", "memberId"));
            member.put("loginName", phone);
            member.put("password", call.get("loginPassword"));
            member.put("memberRankId", 1L);
            member.put("nickName", "");
            member.put("regType", call.get("regType"));
            store.list("members").add(member);
            return ShopServer.reply(0, "注册成功");
        });
        server.route("login-register/back.Passback.html", call -> {
            Map<String, Object> member = store.find("members", "loginName", call.get("mobile"));
            if (member == null || verified(store, call.get("mobile"), "03") == null) {
                return ShopServer.reply(205, "请先验证手机号");
            }
            return setPassword(member, call.get("loginPassword"));
        });
        server.route("login-register/pass.Passchange.html", call -> {
            Map<String, Object> member = store.find("members", "memberId", call.get("memberId"));
            if (member == null) {
                return ShopServer.reply(1, "会员不存在");
            }
            // A first password needs no code; changing one needs the member's phone verified.
            if (!text(member.get("password")).isEmpty() && verified(store, text(member.get("loginName")), "02") == null) {
                return ShopServer.reply(205, "请先验证手机号");
            }
            return setPassword(member, call.get("loginPassword"));
        });
        server.route("member/binding.html", call -> {
            String phone = call.get("mobile");
            if (verified(store, phone, "04") == null) {
                return ShopServer.reply(205, "请先验证手机号");
            }
            Map<String, Object> member = store.find("members", "loginName", phone);
            if (member == null) {
                member = new LinkedHashMap<>();
                member.put("memberId", store.nextId("members", "memberId"));
                member.put("loginName", phone);
                member.put("password", "");
                member.put("memberRankId", 1L);
                member.put("nickName", call.get("loginSsoName"));
                store.list("members").add(member);
            }
            member.put("loginSsoName", call.get("loginSsoName"));
            member.put("loginSsoType", call.get("loginSsoType"));
            // Code 108 still carries a full login and signals that the member has no password yet.
            return loggedIn(text(member.get("password")).isEmpty() ? 108 : 0, member);
        });
        server.route("login-register/changeMobile.html", call -> {
            Map<String, Object> member = store.find("members", "memberId", call.get("memberId"));
            if (member == null || used(store, call.get("mobile"), "06", call.get("code")) == null) {
                return ShopServer.reply(102, "验证码错误");
            }
            if (store.find("members", "loginName", call.get("mobile")) != null) {
                return ShopServer.reply(103, "该手机号已经被注册");
            }
            member.put("loginName", call.get("mobile"));
            return ShopServer.reply(0, "修改成功");
        });
        server.route("member/query-member-msg.queryMemberMsg.html", call -> {
            Map<String, Object> member = store.find("members", "memberId", call.get("memberId"));
            if (member == null) {
                return ShopServer.reply(1, "会员不存在");
            }
            Map<String, Object> info = pick(member, "memberLogo", "sex", "birthday");
            info.put("realName", member.get("nickName"));
            info.put("mobile", member.get("loginName"));
            Map<String, Object> answer = ShopServer.reply(0, "success");
            answer.put("memerAndpank", info);
            answer.put("memberPank", store.find("memberRanks", "memberRankId", member.get("memberRankId")));
            return answer;
        });
        server.route("member/update-member-msg.updateMemberMsg.html", call -> {
            Map<String, Object> member = store.find("members", "memberId", call.get("memberId"));
            if (member == null || !text(member.get("memberKey")).equals(call.get("memberKey"))) {
                return ShopServer.reply(1, "请先登录");
            }
            if (call.params.containsKey("realName")) {
                String nick = call.get("realName").trim();
                if (!nick.isEmpty() && store.find("members", "nickName", nick) != null) {
                    return ShopServer.reply(2, "该昵称已被使用");
                }
                member.put("nickName", nick);
            }
            if (call.params.containsKey("sex")) {
                if (!call.get("sex").matches("[MF]")) {
                    return ShopServer.reply(2, "性别有误");
                }
                member.put("sex", call.get("sex"));
            }
            if (call.params.containsKey("birthday")) {
                String[] date = call.get("birthday").split("-");
                if (date.length != 3) {
                    return ShopServer.reply(2, "生日有误");
                }
                member.put("birthday", String.format("%04d-%02d-%02d", Integer.parseInt(date[0]), Integer.parseInt(date[1]), Integer.parseInt(date[2])));
            }
            for (Map.Entry<String, byte[]> file : call.files.entrySet()) {
                member.put("memberLogo", server.keep("logo-" + member.get("memberId"), file.getKey(), file.getValue()));
            }
            return ShopServer.reply(0, "修改成功");
        });
    }

    /** The login answer: a new member key is issued and kept with the member. */
    private static Map<String, Object> loggedIn(int code, Map<String, Object> member) {
        // Each login replaces memberKey, so a key from an earlier login fails the profile update's
        // check.
        member.put("memberKey", "key-" + member.get("memberId") + "-" + Long.toHexString(RANDOM.nextLong() & 0xffffffffL));
        Map<String, Object> answer = ShopServer.reply(code, code == 0 ? "登录成功" : "此账号未设置密码");
        Map<String, Object> login = pick(member, "memberId", "memberKey", "loginName", "memberRankId");
        login.put("realName", member.get("nickName"));
        answer.put("member", login);
        return answer;
    }

    private static Map<String, Object> setPassword(Map<String, Object> member, String password) {
        if (!password.matches("[\\x21-\\x7E]{6,20}")) {
            return ShopServer.reply(106, "密码由6-20位英文字母、数字或符号组成");
        }
        member.put("password", password);
        return ShopServer.reply(0, "修改成功");
    }

    /** The code entry of a phone and purpose; null if no code was issued. */
    private static Map<String, Object> entry(Store store, String phone, String purpose) {
        for (Map<String, Object> sms : store.all("smsCodes", "mobile", phone)) {
            if (purpose.equals(sms.get("purpose"))) {
                return sms;
            }
        }
        return null;
    }

    /** The issued code entry matching phone, purpose and code; null if none. */
    private static Map<String, Object> sent(Store store, String phone, String purpose, String code) {
        Map<String, Object> sms = entry(store, phone, purpose);
        return sms != null && text(sms.get("code")).equals(code) ? sms : null;
    }

    /** As sent, and the code is then used up. */
    private static Map<String, Object> used(Store store, String phone, String purpose, String code) {
        Map<String, Object> sms = sent(store, phone, purpose, code);
        if (sms != null) {
            store.list("smsCodes").remove(sms);
        }
        return sms;
    }

    /** The phone's verified code entry of the purpose, used up; null if none. */
    private static Map<String, Object> verified(Store store, String phone, String purpose) {
        Map<String, Object> sms = entry(store, phone, purpose);
        if (sms == null || !Boolean.TRUE.equals(sms.get("verified"))) {
            return null;
        }
        store.list("smsCodes").remove(sms);
        return sms;
    }
}
