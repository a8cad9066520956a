/*
 * Serves the scanCode API in stages. It checks for an activity and the happy service, then asks
 * the app-level PermissionService for camera access. Next it requests the Android CAMERA
 * permission through BdpPermissionsManager, then opens the host scanner via BdpRouterService. Each
 * stage replies on its own path: an error message on any denial, the result as JSON on a
 * successful scan, or notSupported when the router declines to open the scanner. Authorization
 * success or failure is reported only if permission 14 had not already been requested before this
 * call.
 */
package com.bytedance.bdp.app.lynxapp.api;

import android.Manifest;
import android.app.Activity;

import com.bytedance.bdp.app.lynxapp.api.handler.ApiHandler;
import com.bytedance.bdp.app.lynxapp.appinfo.AppRuntime;
import com.bytedance.bdp.appbase.base.permission.BdpIPermissionsRequestCallback;
import com.bytedance.bdp.appbase.base.permission.BdpPermission;
import com.bytedance.bdp.appbase.base.permission.BdpPermissionsManager;
import com.bytedance.bdp.appbase.base.permission.BdpPermissionsResultAction;
import com.bytedance.bdp.appbase.base.permission.PermissionHelper;
import com.bytedance.bdp.appbase.core.AppInfo;
import com.bytedance.bdp.appbase.service.protocol.permission.PermissionService;
import com.bytedance.bdp.bdpbase.manager.BdpManager;
import com.bytedance.bdp.serviceapi.defaults.happy.BdpHappyService;
import com.bytedance.bdp.serviceapi.hostimpl.router.BdpRouterService;
import com.bytedance.bdp.serviceapi.hostimpl.router.listener.BdpScanCodeCallback;
import com.tt.miniapphost.AppBrandLogger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

public final class ScanCodeApiHandler extends ApiHandler {

    @Override
    public void handle() {

        // Without an activity, neither the permission dialogs nor the scanner can be shown, so the
        // handler fails early.
        final Activity activity = appContext.getCurrentActivity();
        if (activity == null) {
            sendMessage("activity is null");
            return;
        }

        // The happy service is only checked for presence and never used afterward; a null result
        // still aborts the request with its own message.
        BdpHappyService happyService = BdpManager.getInst().getService(BdpHappyService.class);
        if (happyService == null) {
            sendMessage("not support happy service");
            return;
        }

        final AppRuntime runtime = appContext.getLynxAppInfo();
        final PermissionService permissionService = appContext.getService(PermissionService.class);
        // The result is captured before the request runs, because granting would change it. Both
        // callbacks test this snapshot to decide whether to report.
        final boolean hasPermission = permissionService.hasRequestPermission(14);

        Set<BdpPermission> permissions = new HashSet<>();
        permissions.add(BdpPermission.CAMERA);
        // This is the app-level authorization stage; the system runtime permission is requested
        // only after this callback's onGranted fires.
        permissionService.requestPermissions(
                activity,
                getHandlerName(),
                permissions,
                new LinkedHashMap<Integer, String>(),
                new BdpIPermissionsRequestCallback() {
                    @Override
                    public void onGranted(LinkedHashMap<Integer, String> permissions) {
                        // 处理系统权限
                        Set<String> permissionSet = new HashSet<>();
                        permissionSet.add(Manifest.permission.CAMERA);
                        // This is the second, OS-level stage for the same camera capability,
                        // reached only after the app-level grant.
                        BdpPermissionsManager.getInstance().requestPermissionsIfNecessaryForResult(
                                activity,
                                permissionSet,
                                new BdpPermissionsResultAction() {
                                    public void onGranted() {
                                        // 上报权限弹窗用户选择结果
                                        if(!hasPermission){
                                            PermissionHelper.reportAuthSuccess((AppInfo) runtime, "camera");
                                        }

                                        // Inside these nested anonymous classes, a bare this would
                                        // refer to a callback, so the outer handler is held
                                        // explicitly for the replies.
                                        final ScanCodeApiHandler handler = ScanCodeApiHandler.this;

                                        // openScanCode returning false means the host could not
                                        // start a scanner, and the handler answers notSupported.
                                        // When it returns true, the reply comes later through the
                                        // callback.
                                        if (!BdpManager.getInst().getService(BdpRouterService.class).openScanCode(activity, new BdpScanCodeCallback() {
                                            @Override
                                            public void onSuccess(String result, String scanType) {
                                                JSONObject object = new JSONObject();
                                                try {
                                                    object.put("result", result);
                                                    object.put("scanType", scanType);
                                                } catch (JSONException e) {
                                                    AppBrandLogger.e("ScanCodeApiHandler", e);
                                                }
                                                handler.sendJson(object);
                                            }

                                            @Override
                                            public void onFail(String errorMsg) {
                                                handler.sendMessage(errorMsg);
                                            }
                                        })) {
                                            handler.notSupported();
                                        }
                                    }

                                    public void onDenied(String permission) {
                                        if(!hasPermission){
                                            // The "system_reject" reason marks a denial at the OS
                                            // permission stage, as opposed to "mp_reject" at the
                                            // app-level stage.
                                            PermissionHelper.reportAuthFailure((AppInfo) runtime, "camera", "system_reject");
                                        }
                                        sendMessage("system auth deny");
                                    }
                                });
                    }

                    @Override
                    public void onDenied(LinkedHashMap<Integer, String> permissions) {
                        // 上报权限弹窗用户选择结果
                        if(!hasPermission){
                            // This branch means the app-level dialog was refused, so the system
                            // permission is never requested.
                            PermissionHelper.reportAuthFailure((AppInfo) runtime, "camera", "mp_reject");
                        }
                        sendMessage("auth deny");
                    }
                },
                null);
    }

    @Override
    public String getHandlerName() {
        return "scanCode";
    }
}
