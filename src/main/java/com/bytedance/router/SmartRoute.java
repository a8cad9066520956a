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
    private android.os.Bundle options;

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

    public SmartRoute withParam(String key, java.io.Serializable value) {
        intent.putExtra(key, value);
        return this;
    }

    /** The page to show: a web route's url parameter. */
    public SmartRoute withParam(Uri uri) {
        intent.setData(intent.getData().buildUpon().appendQueryParameter("url", String.valueOf(uri)).build());
        return this;
    }

    public SmartRoute withParam(android.os.Bundle extras) {
        if (extras != null) {
            intent.putExtras(extras);
        }
        return this;
    }

    /** The start's animation options (ActivityOptions as a bundle). */
    public SmartRoute withBundleAnimation(android.os.Bundle options) {
        this.options = options;
        return this;
    }

    /** The start's enter and exit animations (anim resources). */
    public SmartRoute withAnimation(int enterAnim, int exitAnim) {
        this.options = android.app.ActivityOptions.makeCustomAnimation(context, enterAnim, exitAnim).toBundle();
        return this;
    }

    public SmartRoute addFlags(int flags) {
        intent.addFlags(flags);
        return this;
    }

    /** Told whether the URL matched an Activity, then of the start's success or failure. */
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
                callback.onFail("missed", "no activity takes " + url);
            }
            return false;
        }
        if (callback != null) {
            callback.onMatched(url);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent, options);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.onFail("start", String.valueOf(e.getMessage()));
            }
            return false;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        return true;
    }
}
