/*
 * Binds a collected POI row, taking the title from the POI's name and the image from the item's
 * own cover.
 */
package com.ss.android.ugc.aweme.favorites.viewholder

import android.view.View
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.favorites.a.CollectItem

/** A collected POI: its name and cover; a tap opens the POI's page. */
class CollectListPoiViewHolder(view: View, enterFrom: String, position: Int) :
    BaseCollectListNormalViewHolder<CollectItem>(view, enterFrom, position) {

    override fun bindContent() {
        setTitle(data?.poi?.poiName)
        ImageLoader.bindImage(coverImage, data?.cover)
    }

    override fun reportClick() {
        // The base click handling runs first, so it still happens when the POI has no id and
        // nothing opens.
        super.reportClick()
        val poiId = data?.poi?.poiId ?: return
        SmartRouter.buildRoute(itemView.context, "//poi/detail").withParam("poi_id", poiId).open()
    }
}
