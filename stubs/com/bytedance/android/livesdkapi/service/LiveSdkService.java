package com.bytedance.android.livesdkapi.service;

import com.bytedance.android.livesdkapi.depend.preview.LiveStreamHelper;

/**
 * Stand-in for the live SDK's outer service (the live SDK isn't here): it hands out the stream
 * helper of the room previews. Nothing registers it, so the cards that ask for it get none.
 */
public interface LiveSdkService {
    LiveStreamHelper getLiveStreamHelper();
}
