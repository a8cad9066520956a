/*
 * Binds a favorited video collection whose type picks the source: 0 reads the medium entry, and
 * any other value reads the compass album. On click, a medium opens its detail page with movie_id
 * and enter_from appended and sends two analytics events. An album either opens the long video
 * route or, when it is missing or not in status 1, shows a toast instead. Both methods return
 * early when PatchProxy handles the call.
 */
package com.ss.android.ugc.aweme.favorites.viewholder

import android.view.View
import com.bytedance.ies.dmt.ui.toast.ToastHelper
import com.bytedance.router.SmartRouter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.favorites.a.VideoCollectionStruct
import com.ss.android.ugc.aweme.favorites.utils.FavoritesReporter
import com.ss.android.ugc.aweme.favorites.utils.url.FavoritesUrlBuilder
import com.ss.android.ugc.aweme.shortvideo.util.MediumAnchorHelper

class CollectListVideoViewHolder(view: View, enterFrom: String, position: Int) :
    BaseCollectListNormalViewHolder<VideoCollectionStruct>(view, enterFrom, position) {
    override fun bindContent() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, videoPatchRedirect, false,
                97274
            ).isSupported
        ) {
            return
        }
        // Null data skips binding entirely, leaving the cover and title views unchanged.
        data?.let {
            if (it.type == 0) {
                val medium = it.medium
                ImageLoader.bindImage(coverImage, medium?.coverUrl)
                // Titles are written to titleView directly here rather than through setTitle.
                titleView.text = medium?.name
            } else {
                val compass = it.compass
                ImageLoader.bindImage(coverImage, compass?.coverUrl)
                titleView.text = compass?.title
            }
        }
    }

    override fun reportClick() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, videoPatchRedirect, false,
                97275
            ).isSupported
        ) {
            return
        }
        data?.let {
            if (it.type == 0) {
                // A missing medium id becomes an empty string, which is still used for the detail
                // URL and both events.
                val mediumId = it.medium?.mediumId ?: ""
                val map = mutableMapOf<String, String>()
                map.put("movie_id", mediumId)
                map.put("enter_from", "favorite_page")
                // The medium id and the favorite_page source are appended as query parameters to
                // the helper's detail URL.
                val openUrl = FavoritesUrlBuilder.appendParams(MediumAnchorHelper.instance.getDetailUrl(), map)
                MediumAnchorHelper.instance.openDetail(openUrl)
                FavoritesReporter.reportItemClick(mediumId, enterFrom, "entertainment")
                val builder = EventBuilder.newBuilder().appendParam("enter_from", "favorite_page")
                EventLogger.onEvent("enter_entertainment_detail", builder.appendParam("entertainment_id", mediumId).params)
            } else {
                val compass = it.compass
                // Only status 1 can be opened: status 0 shows the offline message, while any other
                // status or a null compass shows the unavailable message.
                if (compass == null || compass.status != 1) {
                    // 根据状态选择提示文案
                    ToastHelper.makeToast(
                        itemView.context, itemView.context.getString(
                            when (compass?.status) {
                                0 -> R.string.collect_album_offline
                                else -> R.string.collect_album_unavailable
                            }
                        )
                    ).show()
                    return
                }
                compass?.run {
                    // eid is left empty, and seq is 0 for albumType 2 and 1 otherwise; for
                    // example, albumId 7 with albumType 2 gives
                    // //long_video_media?album_id=7&eid=&seq=0.
                    val url =
                        "//long_video_media?album_id=$albumId&eid" + "=" + "&seq=" + (if (albumType == 2) 0 else 1)
                    SmartRouter.buildRoute(itemView.context, url).open()
                }
            }
        }
    }

    companion object {
        /**
         * The redirect handed to each PatchProxy call in this class.
         */
        @JvmField
        var videoPatchRedirect: ChangeQuickRedirect? = null
    }
}
