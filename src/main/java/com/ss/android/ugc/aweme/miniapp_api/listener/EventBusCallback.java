package com.ss.android.ugc.aweme.miniapp_api.listener;

/** Told each time the host event that it was registered for is posted. */
public interface EventBusCallback {
    void onEvent(Object event);
}
