package com.bytedance.bdp.appbase.service.protocol.media.entity

/**
 * Serves only as a namespace for the nested Result enum; it has no members of its own.
 */
class BDPAudioFocusRequest {
        /**
         * Result of an audio focus request.
         */
        enum class Result(
        ) {
            /**
             * Use this result value to indicate that an audio focus request failed.
             *
             */
            FOCUS_REQUEST_FAILED,

            /**
             * Use this result value to indicate that an audio focus request has been granted. You do
             * not need to delay beginning playback since focus has been acquired.
             *
             */
            FOCUS_REQUEST_GRANTED,
            /**
             * Declaration order fixes each entry's ordinal, so reordering changes ordinal and
             * compareTo results.
             */
            FOCUS_REQUEST_DELAYED
        }
    }
