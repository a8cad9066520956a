package com.ss.android.ugc.aweme.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.StatFs;

import com.ss.android.ugc.aweme.utils.ActivityStack;

import java.io.File;

/** The app's storage checks: free space in a folder's file system, and the storage-full notice. */
public final class StorageManagerService implements IStorageManagerService {
    /** Below this much free space (100 MB) a video can't be recorded and published. */
    public static final long MIN_PUBLISH_BYTES = 100L * 1024 * 1024;

    public static long availableBytes(File dir) {
        return new StatFs(dir.getAbsolutePath()).getAvailableBytes();
    }

    @Override
    public void showStorageFullDialog() {
        Activity activity = ActivityStack.getValidTopActivity();
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(com.ss.android.ugc.aweme.R.string.storage_full_publish)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
