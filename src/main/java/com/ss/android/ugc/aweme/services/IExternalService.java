package com.ss.android.ugc.aweme.services;

/** The short-video (AV) plugin's entry for the app: its services, handed over once loaded. */
public interface IExternalService {
    /** Loads the AV services and hands them to the loader. */
    void asyncService(AsyncServiceLoader loader);

    interface AsyncServiceLoader {
        void onLoad(AsyncAVService service, long loadDuration);
    }
}
