// Stands in for the forum server's personal endpoints: avatar and profile, phone binding, password and collected posts.
package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.codeOk;
import static backend.Backend.empty;
import static backend.Backend.fail;
import static backend.Backend.message;
import static backend.Backend.ok;
import static backend.Backend.route;
import static backend.Backend.seed;
import static backend.Backend.sendCode;
import static backend.Backend.store;
import static backend.Backend.wrap;
import static backend.CommonEndpoints.user;

final class PersonEndpoints {
    /** Codes sent for phone binding, by phone. */
    private static final Map<String, String> CODES = new HashMap<>();

    @SuppressWarnings("unchecked")
    static void register() {
        route("saveUserHead", r -> {
            Map<String, Object> user = user(r);
            Object avatar = r.json().get("avatar");
            if (user == null) return fail("请先登录");
            if (empty(avatar)) return fail("请选择头像");
            String url = store("avatar_" + user.get("uid") + "_" + System.currentTimeMillis() + ".jpg", Base64.getMimeDecoder().decode((String) avatar));
            user.put("avatar", url);
            Map<String, Object> answer = message("头像上传成功");
            answer.put("avatar", url);
            return answer;
        });
        route("saveUserDatum", r -> {
            Map<String, Object> user = user(r), json = r.json();
            if (user == null) return fail("请先登录");
            for (String k : new String[]{"sightml", "gender", "affectivestatus"}) {
                if (json.get(k) != null) user.put(k, json.get(k));
            }
            String year = empty(json.get("birthyear")) ? "0" : (String) json.get("birthyear");
            user.put("birth", year + "-" + json.get("birthmonth") + "-" + json.get("birthday"));
            boolean perfect = !"0".equals(year);
            for (String k : new String[]{"sightml", "gender", "affectivestatus", "avatar"}) perfect &= !empty(user.get(k));
            user.put("isperfect", perfect ? "1" : "0");
            return message("保存成功");
        });
        route("getBindPhoneVcode", r -> {
            String mobile = String.valueOf(r.json().get("mobile"));
            if (!mobile.matches("1\\d{10}")) return fail("手机号格式不正确");
            sendCode(CODES, mobile);
            return ok(null);
        });
        route("bindPhone", r -> {
            Map<String, Object> user = user(r), json = r.json();
            Object mobile = json.get("mobile"), vcode = json.get("vcode");
            if (user == null) return fail("请先登录");
            if (!codeOk(CODES, mobile, vcode)) return fail("验证码错误");
            for (Object u : seed("users").values()) {
                if (u != user && mobile.equals(((Map<?, ?>) u).get("mobile"))) return fail("该手机号已绑定其他帐号");
            }
            user.put("mobile", mobile);
            CODES.remove(mobile);
            return ok(null);
        });
        route("modifyPassword", r -> {
            Map<String, Object> user = user(r), json = r.json();
            String pwd = String.valueOf(json.get("newpassword"));
            if (user == null) return fail("请先登录");
            if (!"1".equals(user.get("password_status")) && !String.valueOf(user.get("password")).equals(json.get("oldpassword"))) return fail("原密码错误");
            if (pwd.length() < 6) return fail("新密码至少6位");
            user.put("password", pwd);
            user.put("password_status", "0");
            return ok(null);
        });
        route("getMyCollect", r -> {
            Map<String, Object> user = user(r);
            if (user == null) return fail("请先登录");
            List<Object> list = new ArrayList<>();
            for (Object o : (List<Object>) seed("collects").getOrDefault(user.get("uid"), new ArrayList<>())) {
                Map<String, Object> post = new LinkedHashMap<>((Map<String, Object>) o);
                Map<String, Object> thread = (Map<String, Object>) seed("posts").get(post.get("tid"));
                if (thread == null) continue;
                Map<String, Object> author = (Map<String, Object>) seed("users").get(thread.get("uid"));
                post.put("subject", thread.get("subject"));
                post.put("author", thread.get("author"));
                post.put("avatar", author == null ? "" : author.get("avatar"));
                post.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date(((Number) thread.get("dateline")).longValue() * 1000)));
                post.put("views", String.valueOf(post.getOrDefault("views", 0)));
                post.putIfAbsent("pics", new ArrayList<>());
                // pay and pin state from the post's own orders and the wallet's paid orders
                post.put("orderno", thread.get("orderno"));
                post.put("price", thread.get("orderno_price"));
                post.put("pay_status", paid(thread.get("orderno")));
                post.put("top_orderno", thread.get("orderno_top"));
                post.put("top_price", thread.get("orderno_top_price"));
                post.put("top_status", paid(thread.get("orderno_top")));
                list.add(post);
            }
            return ok(wrap("list", list));
        });
    }

    /** "-1" without an order, "0" unpaid, "1" paid. */
    private static String paid(Object orderno) {
        return orderno == null ? "-1" : seed("orders").containsKey(orderno) ? "1" : "0";
    }
}
