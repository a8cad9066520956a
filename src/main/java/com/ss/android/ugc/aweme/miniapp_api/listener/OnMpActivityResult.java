package com.ss.android.ugc.aweme.miniapp_api.listener;

import android.os.Bundle;

/** Told how a host screen that the mini app opened for a result closed. */
public interface OnMpActivityResult {
    void onResultOK();

    void onResultCancelled(Bundle data);
}
