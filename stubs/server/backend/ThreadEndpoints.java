// Stands in for the forum server's thread page and thread actions: page by tid, share info, collect, delete, recommend-push.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.route;
import static backend.Backend.seed;
import static backend.CommonEndpoints.user;

final class ThreadEndpoints {

    @SuppressWarnings("unchecked")
    static void register() {
        // the thread page (GET thread?tid=), served as HTML
        route("thread", r -> {
            Map<String, Object> post = (Map<String, Object>) seed("posts").get(r.form.get("tid"));
            if (post == null) return "<html><body><p>帖子不存在</p></body></html>";
            return "<html><head><meta charset=\"utf-8\"><title>" + html(post.get("subject")) + "</title></head><body><h3>"
                    + html(post.get("subject")) + "</h3><p>" + html(post.get("author")) + "</p><div>"
                    + html(post.get("message")).replace("\n", "<br>") + "</div></body></html>";
        });
        route("getThreadInfo", r -> {
            Map<String, Object> post = post(r), user = user(r);
            if (post == null) return fail("帖子不存在");
            Map<String, Object> info = new LinkedHashMap<>();
            for (String k : new String[]{"fid", "pid", "subject", "message"}) info.put(k, post.get(k));
            info.put("authorid", post.get("uid"));
            info.put("is_collect", user != null && collected(user, post.get("tid")) ? "1" : "0");
            return ok(info);
        });
        route("collectThread", r -> {
            Map<String, Object> post = post(r), user = user(r);
            if (user == null) return fail("请先登录");
            if (post == null) return fail("帖子不存在");
            if (collected(user, post.get("tid"))) return ok(null);
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("tid", post.get("tid"));
            entry.put("template", "7");
            entry.put("views", 0);
            collects(user).add(entry);
            return ok(null);
        });
        route("uncollectThread", r -> {
            Map<String, Object> user = user(r);
            if (user == null) return fail("请先登录");
            collects(user).removeIf(c -> String.valueOf(r.json().get("tid")).equals(((Map<?, ?>) c).get("tid")));
            return ok(null);
        });
        route("deleteThread", r -> {
            Map<String, Object> post = post(r), user = user(r);
            if (user == null) return fail("请先登录");
            if (post == null) return fail("帖子不存在");
            if (!user.get("uid").equals(post.get("uid"))) return fail("只有楼主可以删除");
            seed("posts").remove(post.get("tid"));
            return ok(null);
        });
        // one push per user registered for push (uMengRegister); the alert defaults to the subject
        route("pushContent", r -> {
            Map<String, Object> post = post(r), user = user(r), json = r.json();
            if (user == null) return fail("请先登录");
            if (post == null) return fail("帖子不存在");
            Map<String, Object> pushes = seed("pushes");
            for (String uid : seed("umeng").keySet()) {
                Map<String, Object> push = new LinkedHashMap<>();
                push.put("uid", uid);
                push.put("tid", post.get("tid"));
                push.put("types", json.get("types"));
                push.put("alert", "".equals(json.get("alert")) ? post.get("subject") : json.get("alert"));
                pushes.put(String.valueOf(pushes.size() + 1), push);
            }
            return ok(null);
        });
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> post(Request r) {
        return (Map<String, Object>) seed("posts").get(String.valueOf(r.json().get("tid")));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> collects(Map<String, Object> user) {
        return (List<Object>) seed("collects").computeIfAbsent((String) user.get("uid"), k -> new ArrayList<>());
    }

    private static boolean collected(Map<String, Object> user, Object tid) {
        return collects(user).stream().anyMatch(c -> tid.equals(((Map<?, ?>) c).get("tid")));
    }

    private static String html(Object s) {
        return String.valueOf(s).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
