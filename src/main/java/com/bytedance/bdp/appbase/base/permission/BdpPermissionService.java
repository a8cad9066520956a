/*
 * The host's permission service: it shows the permission dialog for the asked permission ids and
 * decides whether a request URL is checked against the safe domains.
 */
package com.bytedance.bdp.appbase.base.permission;

import android.app.Activity;
import android.app.Dialog;
import com.bytedance.bdp.appbase.BaseAppContext;
import com.bytedance.bdp.bdpbase.service.IBdpService;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

/** The platform's permission dialog and whether request URLs are checked against safe domains. */
public interface BdpPermissionService extends IBdpService {
    Dialog showPermissionsDialog(BaseAppContext context, Activity activity, Set<Integer> requiredPermissions,
            LinkedHashMap<Integer, String> permissionResultList, BdpIPermissionsRequestCallback callback,
            HashMap<String, String> permissionInfoTextMap);

    /**
     * AbsBdpPermissionService answers with defaultValue.
     */
    boolean isCheckSafeDomain(boolean defaultValue, String type, String url);
}
