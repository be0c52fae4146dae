// Stands in for the start-up, update, push, WeChat-binding, weather, feedback and card endpoints of the app's servers.
package backend;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.route;
import static backend.Backend.seed;
import static backend.Backend.wrap;

final class CommonEndpoints {

    static void register() {
        route("GetBootdata", r -> {
            Map<String, Object> boot = new LinkedHashMap<>(seed("boot"));
            Map<String, Object> user = user(r);
            boot.put("wechat_bind", user == null || "1".equals(user.get("ttauth")) ? "1" : "0");
            String uid = user == null ? null : (String) user.get("uid");
            boot.put("updataUntread", seed("pushes").values().stream().filter(p -> uid != null && uid.equals(((Map<?, ?>) p).get("uid"))).count());
            return ok(boot);
        });
        route("GetMaindata", r -> ok(seed("adverts")));
        route("firstStart", r -> {
            seed("stats").merge("first_starts", 1L, (a, b) -> (Long) a + (Long) b);
            return ok(null);
        });
        route("appUpdate", r -> {
            Map<String, Object> app = seed("app");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("status", newer((String) app.get("version"), String.valueOf(r.json().get("version"))) ? "1" : "0");
            for (String k : new String[]{"version", "summary", "download_url", "force"}) result.put(k, app.get(k));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("code", 0);
            data.put("result", result);
            return ok(data);
        });
        // the message counts for each user whose registered device (uMengRegister) is in devicelist
        route("push", r -> {
            Map<String, Object> pushes = seed("pushes"), json = r.json();
            List<String> devices = Arrays.asList(String.valueOf(json.get("devicelist")).split(","));
            for (Map.Entry<String, Object> e : seed("umeng").entrySet()) {
                if (!devices.contains(e.getValue())) continue;
                Map<String, Object> push = new LinkedHashMap<>(json);
                push.put("uid", e.getKey());
                pushes.put(String.valueOf(pushes.size() + 1), push);
            }
            return ok(null);
        });
        route("uMengRegister", r -> {
            seed("umeng").put(String.valueOf(r.json().get("userid")), r.json().get("device_token"));
            return ok(null);
        });
        route("uMengUnregister", r -> {
            seed("umeng").remove(String.valueOf(r.json().get("userid")));
            return ok(null);
        });
        route("wxImpowerData", r -> {
            Map<String, Object> user = user(r), json = r.json();
            if (user == null) return fail("请先登录");
            Object openid = json.get("openid");
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("tag", "1");
            for (Object o : seed("users").values()) {
                if (o != user && openid != null && openid.equals(((Map<?, ?>) o).get("wxid"))) tag.put("tag", "0");
            }
            if ("1".equals(tag.get("tag"))) {
                user.put("wxid", openid);
                user.put("email", json.get("name"));
                user.put("ttauth", "1");
            }
            return ok(tag);
        });
        route("wxUnbindData", r -> {
            Map<String, Object> user = user(r);
            if (user == null) return fail("请先登录");
            user.remove("wxid");
            user.put("email", "");
            user.put("ttauth", "0");
            return ok(null);
        });
        route("weather", r -> {
            Map<String, Object> json = r.json(), w = seed("weather"), info = new LinkedHashMap<>();
            if (json.get("access_token") == null || "".equals(json.get("access_token"))) return fail("access_token missing");
            info.put("temp", w.get("temp"));
            info.put("time", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
            info.put("city", json.containsKey("city") ? json.get("city") : w.get("city"));
            info.put("image", w.get("image"));
            return ok(wrap("result", wrap("weatherinfo", info)));
        });
        route("getFeedbackQequest", r -> {
            Map<String, Object> user = user(r);
            Map<String, Object> url = wrap("url", seed("app").get("feedback_url") + "?uid=" + (user == null ? "" : user.get("uid")));
            return ok(wrap("data", url));
        });
        route("getFiveMainData", r -> ok(seed("fivemain")));
        route("getFiveCardData", r -> {
            for (Object card : (List<?>) seed("fivemain").get("cards")) {
                if (((Map<?, ?>) card).get("id").equals(r.json().get("id"))) {
                    return ok(card);
                }
            }
            return fail("no such card");
        });
    }

    /** The calling user: header "uid", else the "userid" or "uid" field of data; null when unknown. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> user(Request r) {
        Map<String, Object> json = r.json();
        Object uid = r.header("uid") != null ? r.header("uid") : json.containsKey("userid") ? json.get("userid") : json.get("uid");
        return (Map<String, Object>) seed("users").get(String.valueOf(uid));
    }

    /** True when version a is newer than b, compared number by number ("3.10" > "3.9"). */
    static boolean newer(String a, String b) {
        String[] x = a.split("\\D+"), y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) return p > q;
        }
        return false;
    }
}
