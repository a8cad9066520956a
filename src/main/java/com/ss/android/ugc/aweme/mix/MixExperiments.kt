package com.ss.android.ugc.aweme.mix

import com.bytedance.ies.abmock.l

/** The A/B switches of the mix pages, read from the settings (defaults when unset). */
object MixExperiments {
    /** Whether the play page opened from outside the mix detail leaves the video id out. */
    @JvmStatic
    fun shouldDropAid(): Boolean = l.a().a(MixExperiments::class.java, "mix_drop_aid", Boolean::class.javaObjectType) ?: false

    /** Whether the play page may show the mix's list as a dialog. */
    @JvmStatic
    fun isDialogMixListEnabled(): Boolean =
        l.a().a(MixExperiments::class.java, "mix_dialog_list", Boolean::class.javaObjectType) ?: true
}
