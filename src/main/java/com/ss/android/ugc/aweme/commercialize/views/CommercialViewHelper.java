package com.ss.android.ugc.aweme.commercialize.views;

import android.app.Activity;
import android.app.Dialog;

/** Shows the commercial views' dialogs over a page. */
public final class CommercialViewHelper {
    private CommercialViewHelper() {
    }

    /** Shows a dialog over the activity at the given position (a Gravity). */
    public static void showDialog(Activity activity, int position) {
        Dialog dialog = new Dialog(activity);
        dialog.getWindow().setGravity(position);
        dialog.show();
    }
}
