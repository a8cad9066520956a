/*
 * Manages patch files under the app cache directory. getPatchDir builds "<cache>/patch_dir/" and
 * creates it if needed. clearOldPatches removes a previous version's files on a background
 * ApiThread, both from the patch directory and from the cache root. Deletion only touches plain
 * files directly inside each folder whose names start with the version followed by "_robust".
 */
package com.bytedance.frankie.storage;

import android.content.Context;

import com.bytedance.frameworks.baselib.network.dispatcher.ApiThread;
import com.bytedance.frameworks.baselib.network.dispatcher.IRequest;
import com.bytedance.frankie.FrankieManager;

import java.io.File;

public final class PatchFiles {

    public static String getPatchDir(Context context) {
        return getSubDir(context, "patch_dir");
    }

    /**
     * Returns the path with a trailing separator, or "" when the directory is missing and mkdirs
     * fails.
     */
    private static String getSubDir(Context context, String dirName) {
        String subDir = "";
        StringBuilder sb = new StringBuilder();
        sb.append(getCacheDirPath(context));
        sb.append(dirName);
        sb.append(File.separator);
        String newDir = sb.toString();
        if (ensureDir(newDir)) {
            subDir = newDir;
        }
        return subDir;
    }

    public static void clearOldPatches(String patchDir, String oldVersion) {
        // The work runs on its own thread, so this method returns before any file is deleted, and
        // errors inside it are ignored.
        new ApiThread("FrankieClearThread", IRequest.Priority.NORMAL) {
            @Override
            public void run() {
                try {
                    deleteRobustFiles(patchDir, oldVersion);
                    // The cache root is searched as well, so matching files stored there are also
                    // removed.
                    deleteRobustFiles(FrankieManager.getInstance().application.getCacheDir().getAbsolutePath(), oldVersion);
                } catch (Throwable ignored) {
                }
            }
        }.start();
    }

    private static boolean ensureDir(String path) {
        boolean success = true;
        File dirFile = new File(path);
        if (dirFile.isDirectory() && dirFile.exists()) {
            return true;
        }
        if (!dirFile.mkdirs()) {
            success = false;
        }

        return success;
    }

    /**
     * Ends the path with '/' so a subdirectory name can be appended directly; returns null when
     * there is no cache dir.
     */
    private static String getCacheDirPath(Context context) {
        File dir = context.getCacheDir();
        if (dir == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(dir.getAbsolutePath());
        sb.append("/");
        return sb.toString();
    }

    /**
     * 删除robust相关补丁文件
     */
    public static void deleteRobustFiles(String folder, String excludeName) {
        if (folder == null || folder.trim().length() == 0) {
            return;
        }
        File folderFile = new File(folder);
        if (!folderFile.exists()) {
            return;
        }

        // 不是目录则不处理
        if (!folderFile.isDirectory()) {
            return;
        }

        // excludeName selects what is deleted: the files whose name starts with
        // "<excludeName>_robust", so "1.2.0" does not hit "11.2.0_robust".
        String excludeRobust = excludeName + "_robust";
        // listFiles returns null on an I/O error; subdirectories are not entered.
        File[] files = folderFile.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                // 只删除文件名以指定字符串开头的文件
                if (file.isFile() && file.getName().startsWith(excludeRobust)) {
                    file.delete();
                }
            }
        }
    }

}
