package com.ss.android.ugc.aweme.friends.ui;

/** Told how a contacts permission prompt ended: granted, denied, or the in-app dialog confirmed. */
public interface ContactsPermissionListener {
    void onPermissionGranted();

    void onPermissionDenied();

    default void onConfirm() {
    }
}
