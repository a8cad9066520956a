package com.bytedance.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * One route being built: its URL, extras and flags. open() starts the matching Activity.
 */
public final class SmartRoute {
    private final Context context;
    private final Intent intent = new Intent(Intent.ACTION_VIEW);
    private OpenResultCallback callback;

    SmartRoute(Context context, String url) {
        this.context = context;
        String full = url != null && url.startsWith("//") ? SmartRouter.SCHEME + ":" + url : url;
        intent.setData(Uri.parse(full));
        intent.setPackage(context.getPackageName());
    }

    public SmartRoute withParam(String key, String value) {
        intent.putExtra(key, value);
        return this;
    }

    public SmartRoute withParam(String key, boolean value) {
        intent.putExtra(key, value);
        return this;
    }

    /** Told whether the route found its Activity. */
    public SmartRoute withCallback(OpenResultCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Starts the Activity that takes the URL; false when none does. */
    public boolean open() {
        String url = String.valueOf(intent.getData());
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            if (callback != null) {
                callback.onMissed(url);
            }
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (callback != null) {
            callback.onMatched(url);
        }
        context.startActivity(intent);
        if (callback != null) {
            callback.onSuccess();
        }
        return true;
    }
}
