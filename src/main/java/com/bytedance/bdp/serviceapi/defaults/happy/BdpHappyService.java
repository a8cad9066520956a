/*
 * Declares host calls for an unsupported-feature view and a permission dialog, each of which
 * reports back through its own callback interface.
 */
package com.bytedance.bdp.serviceapi.defaults.happy;

import android.app.Activity;
import android.app.Dialog;
import com.bytedance.bdp.bdpbase.service.IBdpService;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import org.json.JSONObject;

/** The host's permission dialog. */
public interface BdpHappyService extends IBdpService {
    /** Told to go on after the host's "unsupported" view is shown. */
    interface UnSupportCallback {
        void proceed();
    }

    void showUnSupportView(Activity activity, String schema, UnSupportCallback callback);

    /**
     * Both outcomes receive the permission results as an ordered map keyed by Integer.
     */
    interface IBdpHappyPermissionsRequestCallback {
        void onDenied(LinkedHashMap<Integer, String> permissionResultList);

        void onGranted(LinkedHashMap<Integer, String> permissionResultList);
    }

    /**
     * Returns the Dialog; the results map passed in has the same type as the one the callback
     * hands back.
     */
    Dialog showPermissionsDialog(Activity activity, JSONObject appInfo, Set<Integer> requiredPermissions,
            LinkedHashMap<Integer, String> permissionResultList, IBdpHappyPermissionsRequestCallback callback,
            HashMap<String, String> permissionInfoTextMap);
}
