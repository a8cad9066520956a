/*
 * Both dialogs use the platform AlertDialog and cannot be cancelled by back or outside taps, so
 * they end only through their buttons, which hand control back through the caller's callback. The
 * permission dialog's body is built from the PermissionDialogInfo default texts plus one line for
 * each requested permission id, looked up in the caller's result map.
 */
package com.tt.appbrandimpl.bdp.service.happy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.bytedance.bdp.appbase.base.permission.PermissionDialogInfo;
import com.bytedance.bdp.serviceapi.defaults.happy.BdpHappyService;
import com.ss.android.ugc.aweme.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

import org.json.JSONObject;

/**
 * The host's dialogs for mini apps: the permission dialog (the platform's texts, the permissions
 * asked, allow or don't allow) and the view that tells a mini app can't run here.
 */
public class BdpHappyServiceImpl implements BdpHappyService {
    @Override
    public void showUnSupportView(Activity activity, String schema, final UnSupportCallback callback) {
        // Because the dialog cannot be cancelled, its single button is the only way out, and that
        // button calls proceed.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.bdp_unsupported_message)
                .setCancelable(false)
                .setPositiveButton(R.string.bdp_unsupported_button, (dialog, which) -> callback.proceed())
                .show();
    }

    /** Lists each permission asked by its name. */
    @Override
    public Dialog showPermissionsDialog(Activity activity, JSONObject appInfo, Set<Integer> requiredPermissions,
            final LinkedHashMap<Integer, String> permissionResultList, final IBdpHappyPermissionsRequestCallback callback,
            HashMap<String, String> permissionInfoTextMap) {
        PermissionDialogInfo.Builder texts = new PermissionDialogInfo.Builder();
        // The body is the default message, then one line per id in the set's iteration order, then
        // a blank line and the footnote; ids 1 and 2 mapped to A and B give message, A, B, blank
        // line, footnote.
        StringBuilder message = new StringBuilder(texts.message);
        for (Integer id : requiredPermissions) {
            message.append('\n').append(permissionResultList.get(id));
        }
        message.append("\n\n").append(texts.footnote);
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(texts.title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(texts.firstButtonText, (d, which) -> callback.onGranted(permissionResultList))
                .setNegativeButton(texts.secondButtonText, (d, which) -> callback.onDenied(permissionResultList))
                .create();
        dialog.show();
        return dialog;
    }
}
