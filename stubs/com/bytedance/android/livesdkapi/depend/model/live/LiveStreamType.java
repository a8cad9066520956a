package com.bytedance.android.livesdkapi.depend.model.live;

/** Stand-in for the live SDK's stream kinds, in the SDK's order (the app sends the ordinal). */
public enum LiveStreamType {
    VIDEO, AUDIO, SCREEN_RECORD, THIRD_PARTY
}
