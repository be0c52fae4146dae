/*
 * Builds wallet request signatures from a JSONObject's top-level keys. Keys are sorted, so the
 * result does not depend on the object's iteration order.
 */
package com.cyvimex.yangxi.ui.wallet.utils;

import org.json.JSONObject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 钱包请求签名：键名排序后拼接 k=v&，末尾加 key=密钥，取 MD5（大写十六进制）
 */
public class SignUtil {
    private static final String SIGN_KEY = "yangxi-wallet-2017";

    public static String createSign(JSONObject jsonObject) {
        List<String> keys = new ArrayList<>();
        Iterator<String> it = jsonObject.keys();
        while (it.hasNext())
            keys.add(it.next());
        Collections.sort(keys);
        StringBuilder sb = new StringBuilder();
        for (String key : keys)
            sb.append(key).append('=').append(jsonObject.optString(key)).append('&');
        sb.append("key=").append(SIGN_KEY);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest)
                hex.append(String.format("%02X", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            // The Java platform must provide MD5 and UTF-8, so reaching this is not expected; the
            // checked exception is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }
}
