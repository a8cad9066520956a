package com.bytedance.android.livesdkapi.depend.live;

/** Stand-in for the live SDK's play controller: the messages that its player passes on. */
public interface ILivePlayController {
    enum PlayerMessage {
        /** The stream carried SEI data (its text is the message's data). */
        SEI_UPDATE
    }
}
