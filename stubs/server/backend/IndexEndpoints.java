// Stands in for the forum server's home-tab, video, Biu (share circle), board, move-thread and login endpoints.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.empty;
import static backend.Backend.fail;
import static backend.Backend.ok;
import static backend.Backend.route;
import static backend.Backend.seed;
import static backend.Backend.store;
import static backend.Backend.wrap;

final class IndexEndpoints {
    @SuppressWarnings("unchecked")
    static void register() {
        // threads of the forum ("posts", also written by the post composer), newest first
        route("getIndexList", r -> {
            String type = String.valueOf(r.json().get("type"));
            Map<String, Object> user = CommonEndpoints.user(r);
            Object follows = user == null ? null : seed("follows").get(user.get("uid"));
            List<Object> list = new ArrayList<>();
            for (Object o : seed("posts").values()) {
                Map<String, Object> post = (Map<String, Object>) o;
                boolean shown = "focus".equals(type) ? follows != null && ((List<Object>) follows).contains(post.get("uid"))
                        : !"headlines".equals(type) || "1".equals(post.get("headline"));
                if (shown) list.add(0, pick(post, "tid", "subject", "author"));
            }
            return ok(list);
        });
        route("getVideoList", r -> ok(wrap("videoList", new ArrayList<>(seed("videos").values()))));
        route("getVideoInfo", r -> {
            Map<String, Object> video = (Map<String, Object>) seed("videos").get(String.valueOf(r.json().get("aid")));
            if (video == null) return fail("视频不存在");
            video.put("popularity", String.valueOf(Long.parseLong((String) video.get("popularity")) + 1));
            return ok(video);
        });
        route("getBiuNewest", r -> {
            List<Object> posts = new ArrayList<>(seed("biuposts").values());
            Collections.reverse(posts);
            Map<String, Object> data = wrap("posts", posts);
            data.put("posts_pagecount", posts.size());
            data.put("posts_totalpage", 1);
            return ok(data);
        });
        route("replyBiu", r -> {
            Map<String, Object> json = r.json(), user = CommonEndpoints.user(r);
            Map<String, Object> post = (Map<String, Object>) seed("biuposts").get(String.valueOf(json.get("postid")));
            if (user == null) return fail("请先登录");
            if (post == null) return fail("帖子不存在");
            if (empty(json.get("comment"))) return fail("回复内容不能为空");
            List<Object> replies = (List<Object>) post.get("replies");
            Map<String, Object> reply = new LinkedHashMap<>();
            reply.put("pid", String.valueOf(replies.size() + 1));
            reply.put("author", user.get("username"));
            reply.put("authorid", user.get("uid"));
            reply.put("message", json.get("comment"));
            reply.put("requtename", empty(json.get("to_cid")) ? "" : json.get("to_username"));
            replies.add(reply);
            Map<String, Object> data = pick(reply, "pid");
            data.put("page", "1");
            // push to the post's author, on the device registered for push, unless the author replies
            Object device = user.get("uid").equals(post.get("authorid")) ? null : seed("umeng").get(post.get("authorid"));
            data.put("pushstatus", device == null ? "0" : "1");
            data.put("devicelist", device == null ? "" : device);
            return ok(data);
        });
        // a topic's involcount is the number of Biu posts that carry "#title#"
        route("getBiuTopic", r -> {
            List<Object> topics = new ArrayList<>();
            for (Object o : seed("biutopics").values()) {
                Map<String, Object> topic = new LinkedHashMap<>((Map<String, Object>) o);
                long count = seed("biuposts").values().stream()
                        .filter(p -> String.valueOf(((Map<?, ?>) p).get("message")).contains("#" + topic.get("title") + "#")).count();
                topic.put("involcount", String.valueOf(count));
                topics.add(topic);
            }
            return ok(topics);
        });
        route("publishBiu", r -> {
            Map<String, Object> user = CommonEndpoints.user(r);
            if (user == null) return fail("请先登录");
            String message = r.form.get("message");
            if (empty(message) && r.files.isEmpty()) return fail("内容不能为空");
            String tid = String.valueOf(seed("biuposts").size() + 1);
            List<Object> pics = new ArrayList<>();
            for (byte[] image : r.images()) pics.add(store("biu_" + tid + "_" + pics.size() + ".jpg", image));
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("tid", tid);
            post.put("authorid", user.get("uid"));
            post.put("author", user.get("username"));
            post.put("message", message == null ? "" : message);
            post.put("pics", pics);
            post.put("video", r.files.containsKey("video") ? store("biu_" + tid + ".mp4", r.files.get("video")) : "");
            post.put("replies", new ArrayList<>());
            seed("biuposts").put(tid, post);
            return ok(null);
        });
        route("getModuleList", r -> {
            List<Object> boards = new ArrayList<>();
            for (Object board : seed("boards").values()) boards.add(pick((Map<String, Object>) board, "fid", "name"));
            return ok(boards);
        });
        route("moveThread", r -> {
            Map<String, Object> json = r.json(), user = CommonEndpoints.user(r);
            Map<String, Object> post = (Map<String, Object>) seed("posts").get(String.valueOf(json.get("tid")));
            if (user == null) return fail("请先登录");
            if (post == null || !post.get("fid").equals(json.get("fid"))) return fail("帖子不存在");
            if (!user.get("uid").equals(post.get("uid"))) return fail("无权移动该帖子");
            if (!seed("boards").containsKey(String.valueOf(json.get("tofid")))) return fail("版块不存在");
            post.put("fid", json.get("tofid"));
            return ok(null);
        });
        route("login", r -> {
            Map<String, Object> json = r.json();
            for (Object o : seed("users").values()) {
                Map<String, Object> user = new LinkedHashMap<>((Map<String, Object>) o);
                if (user.get("username").equals(json.get("username")) && user.get("password").equals(json.get("password"))) {
                    user.remove("password");
                    return ok(user);
                }
            }
            return fail("用户名或密码错误");
        });
    }

    private static Map<String, Object> pick(Map<String, Object> from, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, from.get(k));
        return m;
    }
}
