// Stand-in for MobLink (not served): implemented by screens that restore a scene. No MobLink
// service runs here, so nothing calls it by itself.
package com.mob.moblink;

public interface SceneRestorable {
    void onReturnSceneData(Scene scene);
}
