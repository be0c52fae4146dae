// Stand-in for the ImageSelector library (com.yuyh.library.imgsel, not served): file helpers for
// camera captures.
package com.yuyh.library.imgsel.utils;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class FileUtils {

    /** The app's cache directory on external storage (internal when there is none), created. */
    public static String createRootPath(Context context) {
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Creates the (empty) file and its parent directories; false if it could not be created. */
    public static boolean createFile(File file) {
        file.getParentFile().mkdirs();
        try {
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }
}
