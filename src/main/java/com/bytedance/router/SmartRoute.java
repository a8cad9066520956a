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

    /** Starts the Activity that takes the URL; false when none does. */
    public boolean open() {
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
