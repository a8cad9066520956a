package com.ss.android.ugc.aweme.services.video;

/** The AV plugin's publishing: pages follow when a video's publish starts and stops. */
public interface IAVPublishService {
    void addPublishCallback(OnPublishCallback callback);

    void removePublishCallback(OnPublishCallback callback);

    interface OnPublishCallback {
        void onStartPublish();

        void onStopPublish();
    }
}
