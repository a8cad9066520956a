package com.bytedance.bdp.appbase.base.permission;

/** Told whether the system permissions asked for were granted, or which one was denied. */
public abstract class BdpPermissionsResultAction {
    public abstract void onGranted();

    public abstract void onDenied(String permission);
}
