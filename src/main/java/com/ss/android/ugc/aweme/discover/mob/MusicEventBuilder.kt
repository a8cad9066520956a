/*
 * Holds the four fields of an enter_music_detail event, which the caller sets, and appends them as
 * params when send is called.
 */
package com.ss.android.ugc.aweme.discover.mob

import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.event.EventBuilder

/** The music detail page was entered from a search card (enter_music_detail). */
class MusicEventBuilder : EventBuilder<MusicEventBuilder>("enter_music_detail") {
    var enterFrom: String? = null
    var logPb: String? = null
    var musicId: String? = null
    var docId: String? = null

    /**
     * Each field is appended as it stands, null included, so whether a null is kept is up to
     * appendParam.
     */
    override fun send() {
        appendParam("enter_from", enterFrom)
        appendParam("log_pb", logPb)
        appendParam("music_id", musicId)
        appendParam("doc_id", docId)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
