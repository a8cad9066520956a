/*
 * Shows the permission disclosure dialog for a mini app by handing the request to the
 * BdpHappyService found through BdpManager. The app's info goes over as JSON. The caller's
 * callback is wrapped in the happy service's callback type, so denial and grant results reach the
 * caller unchanged. The returned Dialog is whatever that service returns.
 */
package com.bytedance.bdp.appbase.bdpapiextend.impl;

import android.app.Activity;
import android.app.Dialog;

import com.bytedance.bdp.appbase.BaseAppContext;
import com.bytedance.bdp.appbase.base.permission.AbsBdpPermissionService;
import com.bytedance.bdp.appbase.base.permission.BdpIPermissionsRequestCallback;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.happy.BdpHappyService;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 提供小程序权限披露对话框服务
 */
public final class PermissionDialogService extends AbsBdpPermissionService {

    @Override
    public final Dialog showPermissionsDialog(final BaseAppContext context, Activity activity, Set<Integer> requiredPermissions, LinkedHashMap<Integer, String> permissionResultList, final BdpIPermissionsRequestCallback bdpIPermissionsRequestCallback, HashMap<String, String> permissionInfoTextMap) {
        // The service must be registered with BdpManager before this runs, since the lookup result
        // is used directly.
        BdpHappyService service = BdpManager.getInst().getService(BdpHappyService.class);
        return service.showPermissionsDialog(activity,
                context.getAppInfo().toJSON(),
                requiredPermissions,
                permissionResultList, new BdpHappyService.IBdpHappyPermissionsRequestCallback() {
                    // Both callbacks pass the result map straight through to the caller's
                    // callback.
                    @Override
                    public void onDenied(LinkedHashMap<Integer, String> permissionResultList) {
                        bdpIPermissionsRequestCallback.onDenied(permissionResultList);
                    }

                    @Override
                    public void onGranted(LinkedHashMap<Integer, String> permissionResultList) {
                        bdpIPermissionsRequestCallback.onGranted(permissionResultList);
                    }
                }, permissionInfoTextMap);
    }
}
