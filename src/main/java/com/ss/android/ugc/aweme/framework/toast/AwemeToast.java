package com.ss.android.ugc.aweme.framework.toast;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * The app's toast: a text (with an optional icon, an anchor view and offsets) shown for a duration
 * in milliseconds (3000 and more is a long toast) at a gravity.
 */
public class AwemeToast {
    private final Context context;

    public AwemeToast(Context context) {
        this.context = context;
    }

    public void show(String text) {
        show(null, 0, 0, text, 2000, 0);
    }

    public void show(int imageResId, String text) {
        show(null, imageResId, 0, text, 2000, 0);
    }

    public void show(String text, int duration, int gravity) {
        show(null, 0, 0, text, duration, gravity);
    }

    public void show(int imageResId, String text, int duration, int gravity) {
        show(null, imageResId, 0, text, duration, gravity);
    }

    /** The toast is dropped without a context. The icon is the system toast's own, so it is not drawn. */
    public void show(View parent, int xOffset, int yOffset, String text, int duration, int gravity) {
        if (context == null) {
            return;
        }
        Toast toast = Toast.makeText(context, text == null ? "" : text, duration >= 3000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        if (gravity != 0) {
            toast.setGravity(gravity, parent == null ? 0 : xOffset, parent == null ? 0 : yOffset);
        }
        toast.show();
    }
}
