/*
 * Binds a favorited face sticker into the collection list row, showing its name and its icon, or a
 * bundled default cover when the icon has no URLs. Clicking reports a sticker click with the
 * collection_prop label and an empty tab name. Both methods return early when PatchProxy handles
 * the call.
 */
package com.ss.android.ugc.aweme.favorites.viewholder

import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.favorites.utils.CollectTagReporter
import com.ss.android.ugc.aweme.sticker.model.FaceStickerBean

/**
 * @Desc 收藏贴纸item
 */
class CollectListStickerViewHolder(view: View, enterFrom: String, position: Int) :
    BaseCollectListNormalViewHolder<FaceStickerBean>(view, enterFrom, position) {
    override fun bindContent() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, stickerPatchRedirect, false,
                97272
            ).isSupported
        ) {
            return
        }
        setTitle(data?.name)
        // This check treats null data, a null icon and an empty URL list alike, because each of
        // them makes the null-aware chain null or empty and so selects the default cover.
        if (!data?.iconUrl?.urlList.isNullOrEmpty()) {
            ImageLoader.bindImage(coverImage, data?.iconUrl)
        } else {
            // 没有图标地址时使用默认图
            ImageLoader.bindImageRes(coverImage, R.drawable.collect_sticker_default_cover)
        }
    }

    override fun reportClick() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, stickerPatchRedirect, false,
                97273
            ).isSupported
        ) {
            return
        }
        CollectTagReporter.onStickerClick(itemView.context, data, "collection_prop", "")
    }

    companion object {
        /**
         * The redirect handed to each PatchProxy call in this class.
         */
        @JvmField
        var stickerPatchRedirect: ChangeQuickRedirect? = null
    }
}
