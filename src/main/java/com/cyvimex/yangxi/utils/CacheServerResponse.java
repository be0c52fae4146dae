package com.cyvimex.yangxi.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Keeps the last server answers as serialized files in the cache dir, one file per key.
 */
public class CacheServerResponse {

    public static boolean saveObject(Context context, String key, Serializable obj) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(context.getCacheDir(), key)))) {
            out.writeObject(obj);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * @return the stored object, or null when none is stored or it cannot be read
     */
    public static Object readObject(Context context, String key) {
        File file = new File(context.getCacheDir(), key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
