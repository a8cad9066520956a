/*
 * Keeps a phone number and a title from construction. call() opens the dialer with a tel: URI for
 * that number and the title as an extra.
 */
package com.ss.android.ugc.aweme.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Opens the phone's dialer with a number filled in (the user places the call there). */
public class PhoneCallHelper2 {
    private final Context context;
    private final String phone;
    private final String title;

    public PhoneCallHelper2(Context context, String phone, String title) {
        this.context = context;
        this.phone = phone;
        this.title = title;
    }

    public void call() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.putExtra(Intent.EXTRA_TITLE, title);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or the platform throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
