/*
 * Binds a favorited Music entry into the shared collection list row: the title comes from the
 * music name, and the cover comes from the first URL of the medium, thumb or large cover, falling
 * back to a bundled default drawable. On click it runs the base click handling and then reports a
 * music click, including whether the music converts to a valid model. Both methods first ask
 * PatchProxy and skip their own body when the proxy reports the call as handled.
 */
package com.ss.android.ugc.aweme.favorites.viewholder

import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.favorites.utils.CollectTagReporter
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.music.storage.MusicModelUtils

/**
 * @Desc 收藏音乐item
 */
class CollectListMusicViewHolder(view: View, enterFrom: String, position: Int) :
    BaseCollectListNormalViewHolder<Music>(view, enterFrom, position) {
    override fun bindContent() {
        // When PatchProxy reports the call as supported, it has already handled it, so the default
        // binding is skipped.
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, musicPatchRedirect, false,
                97260
            ).isSupported
        ) {
            return
        }
        setTitle(data?.musicName)
        // Cover sources are tried in the order medium, thumb, large, and only the first entry of
        // the first non-empty URL list is loaded; for example, an empty medium list and a thumb
        // list [a, b] loads a.
        var path: List<String>?
        path = data?.coverMedium?.urlList
        if (!path.isNullOrEmpty()) {
            ImageLoader.bindImageUrl(coverImage, path[0])
        } else {
            path = data?.coverThumb?.urlList
            if (!path.isNullOrEmpty()) {
                ImageLoader.bindImageUrl(coverImage, path[0])
            } else {
                path = data?.coverLarge?.urlList
                if (!path.isNullOrEmpty()) {
                    ImageLoader.bindImageUrl(coverImage, path[0])
                } else {
                    // 没有封面地址时使用默认图
                    ImageLoader.bindImageRes(coverImage, R.drawable.collect_music_default_cover)
                }
            }
        }
        // When a medium cover exists, it is bound a second time through the image-model overload,
        // after the first-URL binding above.
        if (!data?.coverMedium?.urlList.isNullOrEmpty()) {
            ImageLoader.bindImage(coverImage, data?.coverMedium)
        }
    }

    override fun reportClick() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, musicPatchRedirect, false,
                97261
            ).isSupported
        ) {
            return
        }
        // Base click handling runs before the music-specific report.
        super.reportClick()
        val context: Context = itemView.context
        // The last argument is whether the converted music model passes
        // MusicModelUtils.isValidMusic for this context; the tab name is passed empty.
        CollectTagReporter.onMusicClick(
            context, data, "collection_music", "",
            MusicModelUtils.isValidMusic(
                data?.convertToMusicModel(), itemView.context, true
            )
        )
    }

    companion object {
        /**
         * A shared redirect handed to every PatchProxy call in this class, starting as null.
         */
        @JvmField
        var musicPatchRedirect: ChangeQuickRedirect? = null
    }
}
