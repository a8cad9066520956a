package com.ss.android.ugc.aweme.base.component;

import android.os.Bundle;

/** Told how a screen started for a result ended. */
public interface ActivityResultCallback {
    void onResultOK();

    void onResultCancelled(Bundle bundle);
}
