/*
 * Serves the stored patch data to other callers through ContentProvider.call and signals a change
 * on this package's frankie URI; the table methods all do nothing, so call is the provider's only
 * working entry point.
 */
package com.bytedance.frankie.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.ss.android.ugc.aweme.keva.KevaRepo;

/**
 * The "<package>.frankie" provider: "query" hands out the stored patch list and its version,
 * "notify" tells every PatchObserver that the list changed.
 */
public final class PatchProvider extends ContentProvider {

    /**
     * Returns true so the provider counts as loaded; no storage is opened until call runs.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if ("query".equals(method)) {
            SharedPreferences sp = KevaRepo.getSharedPreferences(getContext(), "ies_patch", 0);
            Bundle bundle = new Bundle();
            // The version falls back to null but the patch list to an empty string, so a caller
            // can tell a missing version from a missing list.
            bundle.putString("patch_version_key", sp.getString("patch_version_key", null));
            bundle.putString("patch_key", sp.getString("patch_key", ""));
            return bundle;
        }
        if ("notify".equals(method)) {
            // A null observer argument means no registered observer of this URI is skipped.
            getContext().getContentResolver().notifyChange(
                    Uri.parse("content://" + getContext().getPackageName() + ".frankie"), null);
        }
        // Unknown method names and "notify" both return null.
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
