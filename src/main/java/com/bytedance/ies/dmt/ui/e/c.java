/*
 * Holds one Toast built with LENGTH_SHORT when b() is called, so a() can show that same toast
 * again.
 */
package com.bytedance.ies.dmt.ui.e;

import android.content.Context;
import android.widget.Toast;

/** The design kit's short toast: c.b(context, text).a() shows it. */
public final class c {
    private final Toast toast;

    /**
     * Private: b() is the only way to get an instance.
     */
    private c(Toast toast) {
        this.toast = toast;
    }

    public static c b(Context context, int resId) {
        return new c(Toast.makeText(context, resId, Toast.LENGTH_SHORT));
    }

    public static c b(Context context, String text) {
        return new c(Toast.makeText(context, text, Toast.LENGTH_SHORT));
    }

    public void a() {
        toast.show();
    }
}
