package com.ss.android.ugc.aweme.port.in;

import com.ss.android.ugc.aweme.shortvideo.model.ImShareContactListStruct;

/** What the publish page asks of the app. */
public interface PublishPortApi {
    /** Gets the contacts that a video can be shared to, or why they could not be had. */
    interface ShareResultCallback {
        void onSuccess(ImShareContactListStruct contacts);

        void onError(Throwable error);
    }
}
