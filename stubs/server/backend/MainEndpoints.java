// Stands in for the forum server's board-list and find-page endpoints (community and find tabs), and the live server's categories (find tab).
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Backend.ok;
import static backend.Backend.route;
import static backend.Backend.seed;

final class MainEndpoints {

    static void register() {
        route("getForumList", r -> {
            List<Object> names = new ArrayList<>();
            for (Object board : seed("boards").values()) names.add(((Map<?, ?>) board).get("name"));
            return ok(names);
        });
        route("getFindData", r -> ok(seed("find")));
        route("getLiveType", r -> ok(seed("live")));
    }
}
