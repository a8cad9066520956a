package com.ss.android.ugc.aweme.music.ab

import com.bytedance.ies.abmock.l

/** The music picker's experiments, read from the app's settings; unset ones keep group 0. */
object MusicExperimentSettings {
    val INSTANCE: MusicExperimentSettings
        get() = this

    /** The local-sound tab's group: 2 shows the other empty-list title. */
    fun localSoundGroup(): Int = l.a().a(MusicExperimentSettings::class.java, "local_sound_group", Int::class.javaObjectType) ?: 0
}
