package com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer;

import android.content.Context;

/** The screen that hosts a goods image gallery, as its presenter sees it. */
public interface GalleryHost {
    Context getActivityContext();

    TransferConfig getTransferConfig();
}
