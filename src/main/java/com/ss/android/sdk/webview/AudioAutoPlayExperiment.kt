/*
 * Declares the audio auto-play A/B key with two boolean group values: DISABLE is false, ENABLE is
 * true.
 */
package com.ss.android.sdk.webview

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group

@ABKey(a = "enable_audio_auto_play_experiment")
object AudioAutoPlayExperiment {

    @Group(a = true)
    val DISABLE: Boolean = false

    @Group
    val ENABLE: Boolean = true
}
