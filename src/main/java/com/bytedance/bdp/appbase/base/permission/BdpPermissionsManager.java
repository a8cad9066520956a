/*
 * A single shared instance asks for Android runtime permissions. Permissions already granted call
 * onGranted at once. Otherwise the request is queued in pending and only the missing permissions
 * are asked for. When the result arrives, notifyPermissionsChange takes each queued request that
 * shares a permission with the answer and calls onGranted or onDenied on its action.
 */
package com.bytedance.bdp.appbase.base.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Asks the system for the permissions that the mini apps need: those already granted answer at
 * once; the others are asked of the user, and the activity's result goes back to the action that
 * waits for it.
 */
public final class BdpPermissionsManager {
    private static final BdpPermissionsManager INSTANCE = new BdpPermissionsManager();
    private static final int REQUEST_CODE = 0x3c1;
    /**
     * Guarded by synchronizing on the list itself, since requests and answers may come from
     * different calls.
     */
    private final List<Pending> pending = new ArrayList<>();

    private static final class Pending {
        final Set<String> permissions;
        final BdpPermissionsResultAction action;

        Pending(Set<String> permissions, BdpPermissionsResultAction action) {
            this.permissions = permissions;
            this.action = action;
        }
    }

    public static BdpPermissionsManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null activity counts as not granted.
     */
    public boolean hasPermission(Activity activity, String permission) {
        return activity != null && ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public void requestPermissionsIfNecessaryForResult(Activity activity, Set<String> permissions, BdpPermissionsResultAction action) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            // Runs on the caller's thread. Nothing is queued.
            action.onGranted();
            return;
        }
        synchronized (pending) {
            // The whole set is queued, not just the missing permissions, so an answer naming any
            // of them matches this entry.
            pending.add(new Pending(permissions, action));
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    /** The user's answer: each waiting action hears the first of its permissions denied, or that all were granted. */
    public void notifyPermissionsChange(Activity activity, String[] permissions, int[] grantResults) {
        List<Pending> done = new ArrayList<>();
        synchronized (pending) {
            for (Iterator<Pending> it = pending.iterator(); it.hasNext(); ) {
                Pending p = it.next();
                for (String permission : permissions) {
                    if (p.permissions.contains(permission)) {
                        done.add(p);
                        // An entry is taken out of pending on its first match and answered at most
                        // once. The actions are called after the lock is released.
                        it.remove();
                        break;
                    }
                }
            }
        }
        for (Pending p : done) {
            String denied = null;
            // A permission in the entry's set that the answer does not name counts as granted. For
            // example, with a set of CAMERA and MIC and an answer of CAMERA granted and MIC
            // denied, the action hears onDenied(MIC).
            for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
                if (p.permissions.contains(permissions[i]) && grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    denied = permissions[i];
                    break;
                }
            }
            if (denied == null) {
                p.action.onGranted();
            } else {
                p.action.onDenied(denied);
            }
        }
    }
}
