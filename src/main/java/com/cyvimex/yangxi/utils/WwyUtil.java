/*
 * Button helpers that pair the enabled state with a matching opacity, and a builder for the JSON
 * body made from the WeChat authorisation map.
 */
package com.cyvimex.yangxi.utils;

import android.widget.Button;

import com.google.gson.JsonObject;

import java.util.Map;

public class WwyUtil {

    public static void setButtonStyleDisable(Button button) {
        // Half opacity marks a disabled button; setButtonStyleEnable restores full opacity.
        button.setEnabled(false);
        button.setAlpha(0.5f);
    }

    public static void setButtonStyleEnable(Button button) {
        button.setEnabled(true);
        button.setAlpha(1f);
    }

    /**
     * Body of wxImpowerData from the WeChat authorisation result.
     */
    public static String setWxImpowerData(Map<String, String> umAuthMap) {
        JsonObject object = new JsonObject();
        // A key missing from the map is added as a JSON null, so the body always carries all four
        // keys.
        for (String key : new String[]{"name", "openid", "uid", "iconurl"}) {
            object.addProperty(key, umAuthMap.get(key));
        }
        return object.toString();
    }
}
