package com.ss.android.ugc.aweme.services;

/** The device storage checks of the publish flow. */
public interface IStorageManagerService {
    /** Tells the user, over the current page, that storage is too full to record and publish. */
    void showStorageFullDialog();
}
