package com.norsalia.qiqi.users.tools;

import android.content.Context;

import java.io.File;

/**
 * Clears the app's caches (downloaded pictures and other cached files).
 */
public class DataCleanManager {

    /** Deletes everything under the internal and external cache folders. */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    /** Deletes the folder's content, leaving the folder itself. */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            if (child.isDirectory()) deleteDir(child);
            child.delete();
        }
    }
}
