package cn.elvetec.commonlib.utils;

import android.content.Context;

import java.io.File;

/**
 * 应用目录: picture, picture cache, temp and cache folders under the app's external files dir
 * (its internal files dir when no external storage is mounted).
 */
public class FileStorageUtil {

    private static final String PICTURE = "picture";
    private static final String PICTURE_CACHE = "pictureCache";
    private static final String TEMP = "temp";
    private static final String CACHE = "cache";

    private static File getAppDir() {
        Context context = UIUtil.getContext();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    private static File getDir(String name) {
        return new File(getAppDir(), name);
    }

    /**
     * 创建应用目录
     */
    public static void initAppDir() {
        getDir(PICTURE).mkdirs();
        getDir(PICTURE_CACHE).mkdirs();
        getDir(TEMP).mkdirs();
        getDir(CACHE).mkdirs();
    }

    public static String getPictureDirPath() {
        return getDir(PICTURE).getAbsolutePath();
    }

    public static String getPictureCacheDirPath() {
        return getDir(PICTURE_CACHE).getAbsolutePath();
    }

    /**
     * 删除文件, or a directory with everything in it.
     */
    public static void deleteFile(String path) {
        delete(new File(path));
    }

    /**
     * 清空临时目录 (the directory itself stays).
     */
    public static void clearTempDir() {
        clear(getDir(TEMP));
    }

    /**
     * 清空缓存目录 (the directory itself stays).
     */
    public static void clearCacheDir() {
        clear(getDir(CACHE));
    }

    private static void clear(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) delete(file);
    }

    private static void delete(File file) {
        if (file.isDirectory()) clear(file);
        file.delete();
    }
}
