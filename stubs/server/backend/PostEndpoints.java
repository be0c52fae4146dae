// Stands in for the forum server's post composer endpoints: board post types, image upload, new post and edit.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.empty;
import static backend.Backend.fail;
import static backend.Backend.message;
import static backend.Backend.ok;
import static backend.Backend.route;
import static backend.Backend.seed;
import static backend.Backend.store;
import static backend.CommonEndpoints.user;

final class PostEndpoints {
    private static final String[][] PINS = {{"1", "day_price"}, {"7", "week_price"}, {"30", "month_price"}, {"120", "quarter_price"}, {"365", "year_price"}};

    @SuppressWarnings("unchecked")
    static void register() {
        route("getPostType", r -> {
            Map<String, Object> board = (Map<String, Object>) seed("boards").get(String.valueOf(r.json().get("fid")));
            if (board == null) return fail("版块不存在");
            Map<String, Object> data = new LinkedHashMap<>();
            for (String k : new String[]{"fronttypes", "threadtypes", "posttype"}) {
                if (board.containsKey(k)) data.put(k, board.get(k));
            }
            return ok(data);
        });
        route("uploadPhoto", r -> {
            if (user(r) == null) return fail("请先登录");
            // parts are image<row index>; aids answer in row order
            List<String> aids = new ArrayList<>(), urls = new ArrayList<>();
            for (byte[] image : r.images()) {
                String aid = attach(image);
                aids.add(aid);
                urls.add((String) seed("attachments").get(aid));
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("aid", String.join(",", aids));
            data.put("pic_arr", String.join(",", urls));
            return ok(data);
        });
        route("postRequest", r -> {
            Map<String, Object> user = user(r);
            Map<String, Object> board = (Map<String, Object>) seed("boards").get(r.form.get("fid"));
            if (user == null) return fail("请先登录");
            if (board == null) return fail("版块不存在");
            if (empty(r.form.get("subject"))) return fail("标题不能为空");
            Map<String, Object> options = r.form.containsKey("typeoption") ? (Map<String, Object>) Json.parse(r.form.get("typeoption")) : new LinkedHashMap<>();
            for (Map.Entry<String, byte[]> f : r.files.entrySet()) options.put(f.getKey(), seed("attachments").get(attach(f.getValue())));
            String tid = nextId(seed("posts"));
            Map<String, Object> post = new LinkedHashMap<>();
            post.put("tid", tid);
            post.put("pid", tid);
            post.put("fid", r.form.get("fid"));
            post.put("uid", user.get("uid"));
            post.put("author", user.get("username"));
            for (String k : new String[]{"subject", "message", "usedaids", "typeid", "type1", "type2", "sortid"}) post.put(k, r.form.get(k));
            post.put("typeoption", options);
            post.put("dateline", System.currentTimeMillis() / 1000);
            Map<String, Object> answer = message("发布成功");
            answer.put("tid", tid);
            Map<String, Object> money = (Map<String, Object>) board.get("posttype");
            if (money != null && "1".equals(money.get("is_money")) && "1".equals(r.form.get("is_money"))) {
                answer.put("orderno", order(post, "orderno", "post", money.get("price")));
            } else if (money != null && "1".equals(money.get("is_top")) && "1".equals(r.form.get("is_top"))) {
                for (String[] pin : PINS) {
                    Object price = ((Map<String, Object>) money.get("top")).get(pin[1]);
                    if (pin[0].equals(r.form.get("num_day")) && !"0".equals(price)) {
                        post.put("top_days", pin[0]);
                        answer.put("orderno_top", order(post, "orderno_top", "top", price));
                    }
                }
            }
            seed("posts").put(tid, post);
            return answer;
        });
        route("getEditPostInfo", r -> {
            Map<String, Object> json = r.json(), post = (Map<String, Object>) seed("posts").get(String.valueOf(json.get("tid")));
            String pid = (String) json.get("pid");
            if (post == null || !empty(pid) && !pid.equals(post.get("pid"))) return fail("帖子不存在");
            Map<String, Object> board = (Map<String, Object>) seed("boards").get(post.get("fid"));
            Map<String, Object> data = new LinkedHashMap<>(), list = new LinkedHashMap<>(), info = new LinkedHashMap<>();
            data.put("fronttypes", board.get("fronttypes"));
            data.put("selectsortid", post.get("sortid"));
            list.put("optionlist", chosenOptions(board, post));
            list.put("sortaids", new ArrayList<>());
            data.put("list", list);
            info.put("subject", post.get("subject"));
            info.put("message", post.get("message"));
            info.put("first", "1");
            data.put("postinfo", info);
            return ok(data);
        });
        route("EditPostInfo", r -> {
            Map<String, Object> json = r.json(), user = user(r);
            Map<String, Object> post = (Map<String, Object>) seed("posts").get(String.valueOf(json.get("tid")));
            if (user == null) return fail("请先登录");
            if (post == null) return fail("帖子不存在");
            if (!user.get("uid").equals(post.get("uid"))) return fail("无权编辑该帖子");
            if (empty(json.get("subject"))) return fail("标题不能为空");
            post.put("subject", json.get("subject"));
            post.put("message", json.get("message"));
            for (String k : new String[]{"usedaids", "typeid", "type1", "type2", "sortid"}) {
                if (!empty(json.get(k))) post.put(k, json.get(k));
            }
            if (!empty(json.get("typeoption"))) post.put("typeoption", Json.parse((String) json.get("typeoption")));
            Map<String, Object> info = new LinkedHashMap<>(), data = new LinkedHashMap<>();
            info.put("subject", post.get("subject"));
            info.put("message", post.get("message"));
            data.put("postinfo", info);
            return ok(data);
        });
    }

    /** The option fields of the post's type, each carrying its stored value (radio as its label, as the composer expects). */
    @SuppressWarnings("unchecked")
    private static List<Object> chosenOptions(Map<String, Object> board, Map<String, Object> post) {
        List<Object> result = new ArrayList<>();
        Map<String, Object> front = (Map<String, Object>) board.get("fronttypes");
        Map<String, Object> values = (Map<String, Object>) post.get("typeoption");
        for (Object t : front == null ? new ArrayList<>() : (List<Object>) front.get("types")) {
            Map<String, Object> type = (Map<String, Object>) t;
            if (!type.get("sortid").equals(post.get("sortid"))) continue;
            for (Object o : (List<Object>) type.get("optionlist")) {
                Map<String, Object> option = new LinkedHashMap<>((Map<String, Object>) o);
                Object value = values.get(option.get("identifier"));
                if (value instanceof List) {
                    option.put("mValueList", value);
                } else if (value != null && "radio".equals(option.get("type")) && String.valueOf(value).matches("\\d+")) {
                    List<Object> choices = (List<Object>) ((Map<String, Object>) option.get("rules")).get("choices");
                    option.put("value", choices.get(Integer.parseInt(String.valueOf(value)) - 1));
                } else if (value != null) {
                    option.put("value", String.valueOf(value));
                }
                result.add(option);
            }
        }
        return result;
    }

    private static String order(Map<String, Object> post, String key, String kind, Object price) {
        String no = kind + post.get("tid") + "_" + System.currentTimeMillis();
        post.put(key, no);
        post.put(key + "_price", price);
        return no;
    }

    /** Keeps an uploaded image as a new attachment; answers its aid. */
    private static String attach(byte[] image) {
        String aid = nextId(seed("attachments"));
        seed("attachments").put(aid, store("post_" + aid + ".png", image));
        return aid;
    }

    private static String nextId(Map<String, Object> m) {
        int i = m.size() + 1;
        while (m.containsKey(String.valueOf(i))) i++;
        return String.valueOf(i);
    }
}
