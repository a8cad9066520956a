package com.ss.android.ugc.aweme.plugin;

/** Told when a plugin's install has ended, whether or not it installed. */
public interface InstallCallback {
    void onInstallFinished();
}
