package com.bytedance.frankie.patch;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.bytedance.frankie.patch.model.PatchInfo;
import com.bytedance.frankie.patch.util.PatchUtils;
import com.bytedance.frankie.storage.PatchFiles;
import com.ss.android.ugc.aweme.keva.KevaRepo;

import java.util.ArrayList;
import java.util.List;

public final class PatchLoader {

    /**
     * Version that stored patches must match; set it before calling either load path.
     */
    public static String currentVersion;

    /**
     * When true, notifyPatchChanged sends the notify call even if force is false.
     */
    public static boolean pendingNotify;

    /**
     * Returns the stored list only when the stored version equals currentVersion. Otherwise, if
     * some older version was stored, its files are cleared asynchronously and an empty list is
     * returned. For example, stored "1.0" with current "1.1" clears the "1.0" files and returns an
     * empty list.
     */
    private static List<PatchInfo> loadPatchesFromPrefs(Context context, String patchDir) {
        SharedPreferences sp = KevaRepo.getSharedPreferences(context, "ies_patch",
                Context.MODE_PRIVATE);
        String oldVersion = sp.getString("patch_version_key", null);
        String patchStr = sp.getString("patch_key", "");
        boolean bInUse = currentVersion
                .equals(oldVersion);
        if (bInUse) {
            return PatchUtils.parsePatchList(patchStr, ";");
        }

        //检测到版本修改则删除之前的补丁
        if (!TextUtils.isEmpty(oldVersion)) {
            PatchFiles.clearOldPatches(patchDir, oldVersion);
        }
        return new ArrayList<>();
    }

    /**
     * Reads the version and the patch string from a single provider call. Any exception, or a
     * stored version that differs from currentVersion, gives an empty list.
     */
    public static List<PatchInfo> queryPatches(Context context) {
        try {
            String newUri = context.getPackageName() + ".frankie";
            Uri uri = Uri.parse("content://" + newUri);
            Bundle bundle = context.getContentResolver().call(uri, "query", null, null);
            String patchStr = "";
            String oldVersion = "";
            if (bundle != null) {
                oldVersion = bundle.getString("patch_version_key");
                patchStr = bundle.getString("patch_key");
            }

            if (currentVersion.equals(oldVersion)) {
                return PatchUtils.parsePatchList(patchStr, ";");
            }
        } catch (Exception e) {

        }

        return new ArrayList<PatchInfo>();
    }

    /**
     * Sends the call only when force is set or pendingNotify is true, and swallows any failure.
     */
    public static void notifyPatchChanged(Context context, boolean force) {

        try {
            if (force || (!force && pendingNotify)) {
                String newUri = context.getPackageName() + ".frankie";
                Uri uri = Uri.parse("content://" + newUri);
                context.getContentResolver().call(uri, "notify", null, null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Only the prefs path can delete old files; the provider path only reads.
     */
    public static List<PatchInfo> loadPatches(Context context, String dexDir, boolean usePrefs) {
        return usePrefs ? loadPatchesFromPrefs(context, dexDir) : queryPatches(context);
    }

    public static void setCurrentVersion(String currentVersion) {
        PatchLoader.currentVersion = currentVersion;
    }

    /**
     * Returns true for an empty list or when any non-null entry has required set. Returns false
     * for null, or for a list whose entries are all null or not required.
     */
    public static boolean isPatchRequired(List<PatchInfo> patches) {
        if (patches != null && patches.size() <= 0) {
            return true;
        }
        boolean requiredPatchMiss = false;
        if (patches != null) {
            for (PatchInfo patch : patches) {
                if (patch == null) {
                    continue;
                }

                if (patch.required) {
                    requiredPatchMiss = true;
                    break;
                }
            }
        }
        return requiredPatchMiss;
    }
}
