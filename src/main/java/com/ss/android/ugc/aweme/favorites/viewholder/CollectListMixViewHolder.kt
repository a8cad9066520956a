/*
 * Shows a collected mix row with its name and cover. A click routes to the mix detail page with
 * the mix id, the author ids and the current episode, and then logs the base click event.
 */
package com.ss.android.ugc.aweme.favorites.viewholder

import android.view.View

import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.feed.model.MixStruct

import java.io.Serializable

class CollectListMixViewHolder(
        itemView: View,
        enterFrom: String,
        position: Int
) : BaseCollectListNormalViewHolder<MixStruct>(
        itemView,
        enterFrom,
        position
) {
    override fun bindContent() {
        setTitle(data?.mixName)
        ImageLoader.bindImage(coverImage, data?.cover)
    }

    override fun reportClick() {
        // The episode number is cast with as Serializable?, so a null value passes through but a
        // non-null value that is not Serializable throws a ClassCastException.
        SmartRouter.buildRoute(itemView.context, "aweme://mix/detail")
                .withParam("mix_id", data?.mixId)
                .withParam("uid", data?.author?.uid)
                .withParam("sec_uid", data?.author?.secUid)
                .withParam("event_type", "favourite")
                .withParam("enter_method", "favourite")
                .withParam("mix_enter_episode_num", data?.statis?.currentEpisode as Serializable?)
                .open()

        super.reportClick()
    }

}
