package com.ss.android.ugc.aweme.download.component_api.model;

/**
 * Has no members. Subclass instances are held in DownloadRequest.callback.
 */
public abstract class DownloadCallback {
}
