package com.bytedance.frankie.provider;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.bytedance.frankie.FrankieManager;
import com.bytedance.frankie.patch.PatchLoader;
import com.bytedance.frankie.patch.model.PatchInfo;

import java.util.List;

/**
 * On every change it re-queries the provider and hands the list, possibly empty, to the updater.
 * Errors are swallowed.
 */
public final class PatchObserver extends ContentObserver {

    public PatchObserver(Handler handler) {
        // super(handler) means onChange runs on the given handler's thread, not on the thread that
        // delivers the notification.
        super(handler);
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        try {
            List<PatchInfo> patches = PatchLoader.queryPatches(FrankieManager.getInstance().application);

            FrankieManager.getInstance().updater.updatePatches(patches);
        } catch (Throwable ignored) {
        }
    }
}
