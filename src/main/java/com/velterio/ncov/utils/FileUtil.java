/*
 * File name and cache directory helpers.
 */
package com.velterio.ncov.utils;

import android.content.Context;

import java.io.File;

public class FileUtil {

    /**
     * 地址中最后一个 / 之后、? 之前的部分
     */
    public static String getFilename(String url) {
        // Example: ".../a/b.apk?x=1" gives path ".../a/b.apk", then "b.apk". With no slash the
        // whole path is returned, and a trailing slash yields "".
        int end = url.indexOf('?');
        String path = end < 0 ? url : url.substring(0, end);
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * 缓存目录（有外部存储时用外部的）下的子目录，不存在则创建
     */
    public static String getFileCacheDirPath(Context context, String dirName) {
        File cacheDir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        File dir = new File(cacheDir, dirName);
        // Creates any missing parent directories too.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
