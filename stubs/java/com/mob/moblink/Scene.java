// Stand-in for MobLink (not served): the scene (deep-link parameters) handed to a SceneRestorable.
package com.mob.moblink;

import java.util.HashMap;

public class Scene {
    public HashMap<String, Object> params = new HashMap<>();
}
