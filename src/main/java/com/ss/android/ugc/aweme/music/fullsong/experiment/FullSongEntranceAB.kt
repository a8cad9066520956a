/*
 * Turns the value looked up for the key social_show_song_entrance into yes/no answers for four
 * screens. Each method makes the same lookup call again and compares its result with the group
 * constants. The feed check passes only for GROUP1 and the comment check only for GROUP2. The
 * music detail and music collect checks pass for any value other than CONTROL_GROUP.
 */
package com.ss.android.ugc.aweme.music.fullsong.experiment

import com.bytedance.ies.abmock.annotations.ABKey
import com.bytedance.ies.abmock.annotations.Group
import com.bytedance.ies.abmock.b

@ABKey(a = "social_show_song_entrance")
object FullSongEntranceAB {
    private const val TAG = "FullSongEntranceAB"

    @Group(a = true)
    const val CONTROL_GROUP = 0
    @Group
    const val GROUP1 = 1
    @Group
    const val GROUP2 = 2

    fun canShowOnFeed(): Boolean {
        return if (b.a().a(FullSongEntranceAB::class.java, true, "social_show_song_entrance", 31744, 0)
            == GROUP1) {
            true
        }
        else {
            false
        }
    }

    /**
     * Any non-control value passes here, so GROUP1 enables the feed and GROUP2 enables the comment
     * screen, alongside this one.
     */
    fun canShowOnMusicDetail(): Boolean {
        return if (b.a().a(FullSongEntranceAB::class.java, true, "social_show_song_entrance", 31744, 0)
            != CONTROL_GROUP) {
            true
        }
        else {
            false
        }
    }

    fun canShowOnComment(): Boolean {
        return if (b.a().a(FullSongEntranceAB::class.java, true, "social_show_song_entrance", 31744, 0)
            == GROUP2) {
            true
        }
        else {
            false
        }
    }

    fun canShowOnMusicCollect(): Boolean {
        return if (b.a().a(FullSongEntranceAB::class.java, true, "social_show_song_entrance", 31744, 0)
            != CONTROL_GROUP) {
            true
        }
        else {
            false
        }
    }

}
