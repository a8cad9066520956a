package com.ss.android.ugc.aweme.miniapp_api.listener;

/** Told whether the user granted or denied a permission in the host's permission dialog. */
public interface IAPIPermissionsResultAction {
    void onGranted();

    void onDenied(String permission);
}
