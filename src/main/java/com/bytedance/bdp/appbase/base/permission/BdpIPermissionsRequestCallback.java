package com.bytedance.bdp.appbase.base.permission;

import java.util.LinkedHashMap;

/** Told whether the asked permissions were granted. */
public interface BdpIPermissionsRequestCallback {
    void onGranted(LinkedHashMap<Integer, String> permissionResultList);

    void onDenied(LinkedHashMap<Integer, String> permissionResultList);
}
