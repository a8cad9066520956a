/*
 * Patch helpers: one computes a lowercase MD5 hex digest of a file, the other splits a delimited
 * string into PatchInfo entries.
 */
package com.bytedance.frankie.patch.util;

import android.text.TextUtils;

import com.bytedance.common.utility.DigestUtils;
import com.bytedance.frankie.patch.model.PatchInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class PatchUtils {

    /**
     * 计算文件的md5
     *
     * @param path 文件路径
     * @return 失败的时候返回null
     */
    public static String getFileMd5(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }

        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            return null;
        }

        // An empty digest counts as failure and becomes null, so callers only need to check for
        // null.
        String md5 = DigestUtils.md5Hex(file);
        if (!TextUtils.isEmpty(md5)) {
            md5 = md5.toLowerCase();
        } else {
            md5 = null;
        }
        return md5;
    }

    /**
     * 解析patch列表
     */
    public static List<PatchInfo> parsePatchList(String decode, String splitToken) {
        List<PatchInfo> patches = new ArrayList<>();

        if (TextUtils.isEmpty(decode)) {
            return patches;
        }

        // split takes a regular expression and drops trailing empty strings. Empty pieces are
        // skipped below, so "a;;b" gives two entries.
        String[] patchSplits = decode.split(splitToken);
        if (patchSplits != null) {
            for (String split : patchSplits) {
                if (!TextUtils.isEmpty(split)) {
                    patches.add(new PatchInfo(split));
                }
            }
        }

        return patches;
    }
}
