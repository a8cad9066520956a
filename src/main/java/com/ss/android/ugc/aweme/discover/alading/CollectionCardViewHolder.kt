/*
 * Shows one collection and reports it. Whoever binds the holder sets mixStruct and searchUser. The
 * click listener and restShow read them at the time they run. Both the click and the show are
 * logged with the same fields, built by showParams.
 */
package com.ss.android.ugc.aweme.discover.alading

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.discover.model.SearchUser
import com.ss.android.ugc.aweme.feed.model.MixStruct

/**
 * One related collection (mix) of a user card: cover, name, episodes and plays. A tap opens the
 * collection; each time the cell comes on screen its show is logged.
 */
class CollectionCardViewHolder(itemView: View, val count: Int) : RecyclerView.ViewHolder(itemView) {
    /**
     * While this is null, a tap and restShow both do nothing.
     */
    @JvmField
    var mixStruct: MixStruct? = null
    /**
     * Only its user's uid is used, as search_result_id, and it falls back to "" when missing.
     */
    @JvmField
    var searchUser: SearchUser? = null
    @JvmField
    val coverImage: View = itemView.findViewById(R.id.collection_cover)
    @JvmField
    val titleView: TextView = itemView.findViewById(R.id.collection_title)
    @JvmField
    val episodeView: TextView = itemView.findViewById(R.id.collection_episode)
    @JvmField
    val playCountView: TextView = itemView.findViewById(R.id.collection_play_count)

    /**
     * Set once here; because it reads the fields when tapped, rebinding only needs to update
     * mixStruct and searchUser.
     */
    init {
        itemView.setOnClickListener {
            val mix = mixStruct ?: return@setOnClickListener
            // The click is logged before the collection's page is opened.
            EventLogger.logEvent("search_result_click", showParams(mix))
            SmartRouter.buildRoute(itemView.context, "aweme://mix/detail")
                .withParam("mix_id", mix.mixId)
                .withParam("mix_name", mix.mixName)
                .withParam("enter_from", "general_search")
                .open()
        }
    }

    /** Logs the collection's show again (it came back on screen). */
    fun restShow() {
        val mix = mixStruct ?: return
        EventLogger.logEvent("search_result_show", showParams(mix))
    }

    /**
     * Fixed enter_from and a token_type of "compilation", plus the mix id (or "") as list_item_id.
     */
    private fun showParams(mix: MixStruct): Map<String, String> = mapOf(
        "enter_from" to "general_search",
        "token_type" to "compilation",
        "list_item_id" to (mix.mixId ?: ""),
        "search_result_id" to (searchUser?.user?.uid ?: "")
    )

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        @JvmField
        var companionPatchRedirect: ChangeQuickRedirect? = null
    }
}
