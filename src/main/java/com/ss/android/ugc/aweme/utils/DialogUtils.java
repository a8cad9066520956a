/*
 * Builds and shows AlertDialogs, and shows or dismisses existing dialogs while swallowing
 * exceptions from show and dismiss. Both builder methods create a dialog with a message and
 * negative and positive buttons, and return it whether or not show() threw, so a returned dialog
 * does not prove it appeared. showSafely skips a dialog whose context is a finishing Activity.
 * dismissSafely skips a dialog that is not showing or whose base Activity is finishing or
 * destroyed, then hands off to dismissDialog, which calls DialogDismisser inside a catch.
 */
package com.ss.android.ugc.aweme.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DialogUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Unlike the other methods here, this one has no PatchProxy check; the message and both button
     * labels are resource ids.
     */
    public static AlertDialog showMessageDialog(Context context, int messageId, int negativeTextId, DialogInterface.OnClickListener negativeListener, int positiveTextId, DialogInterface.OnClickListener positiveListener) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(messageId).setNegativeButton(negativeTextId, negativeListener).setPositiveButton(positiveTextId, positiveListener);
        AlertDialog dialog = builder.create();
        try {
            dialog.show();
            return dialog;
        } catch (Exception unused) {
            return dialog;
        }
    }

    public static AlertDialog showTitleMessageDialog(Context context, String title, String message, int negativeTextId, DialogInterface.OnClickListener negativeListener, int positiveTextId, DialogInterface.OnClickListener positiveListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, title, message, Integer.valueOf(negativeTextId), negativeListener, Integer.valueOf(positiveTextId), positiveListener}, null, changeQuickRedirect, true, 198890);
        if (proxyResult.isSupported) {
            return (AlertDialog) proxyResult.result;
        }
        // Same construction as showMessageDialog, but with string title and message instead of a
        // message resource id.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title).setMessage(message).setNegativeButton(negativeTextId, negativeListener).setPositiveButton(positiveTextId, positiveListener);
        AlertDialog dialog = builder.create();
        try {
            dialog.show();
            return dialog;
        } catch (Exception unused) {
            return dialog;
        }
    }

    public static void showSafely(Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 198888).isSupported || dialog == null) {
            return;
        }
        Context context = dialog.getContext();
        // Only a context that is itself an Activity is tested here. A dialog built on a wrapper
        // around a finishing Activity passes this check, and any Throwable from show() is then
        // swallowed below.
        if ((context instanceof Activity) && ((Activity) context).isFinishing()) {
            return;
        }
        // Skipping a dialog that is already showing means repeated calls do not show it again.
        if (!dialog.isShowing()) {
            try {
                dialog.show();
            } catch (Throwable unused) {
            }
        }
    }

    public static void dismissSafely(Dialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 198889).isSupported || dialog == null || !dialog.isShowing()) {
            return;
        }
        // The dialog's context is cast to ContextWrapper and unwrapped one level to find the
        // owning Activity.
        Context baseContext = ((ContextWrapper) dialog.getContext()).getBaseContext();
        if (baseContext instanceof Activity) {
            // Activity.isDestroyed exists only from API 17, so older versions check isFinishing
            // alone.
            if (Build.VERSION.SDK_INT >= 17) {
                Activity activity = (Activity) baseContext;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
            } else if (((Activity) baseContext).isFinishing()) {
                return;
            }
        }
        // Reached when the base context is not an Activity, or the Activity is neither finishing
        // nor destroyed.
        dismissDialog(dialog);
    }

    /**
     * Any Exception thrown while dismissing is caught and dropped, so callers of dismissSafely
     * never see it.
     */
    private static void dismissDialog(Dialog dialog) {
        if (!PatchProxy.proxy(new Object[]{dialog}, null, changeQuickRedirect, true, 198891).isSupported) {
            try {
                DialogDismisser.dismiss(dialog);
            } catch (Exception unused) {
            }
        }
    }
}
