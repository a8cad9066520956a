package com.ss.android.ugc.aweme.download.component_api.model;

/** Held in DownloadRequest.params for auto-started requests shown in lists. */
public interface DownloadParams {
}
