/*
 * Extends the music list adapter with one extra row kind. Items that are MusicSearchCorrectInfo
 * get view type 3 and a MusicCorrectViewHolder wrapping a CorrectionView, and are bound with the
 * adapter's current query mQuery. Every other position falls through to MusicAdapter. Each method
 * first asks PatchProxy, and a supported result replaces its body.
 */
package com.ss.android.ugc.aweme.choosemusic.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.choosemusic.event.MusicInternalEvent
import com.ss.android.ugc.aweme.choosemusic.view.CorrectionView
import com.ss.android.ugc.aweme.choosemusic.viewholder.MusicCorrectViewHolder
import com.ss.android.ugc.aweme.music.adapter.OnInternalEventListener
import com.ss.android.ugc.aweme.music.model.MusicSearchCorrectInfo
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel

class NewMusicAdapter(onInternalEventListener: OnInternalEventListener<MusicInternalEvent>, isOnlyShowOnlineList: Boolean, isShowCollection: Boolean) :
    MusicAdapter(onInternalEventListener, isOnlyShowOnlineList, isShowCollection) {

    override fun getBasicItemViewType(position: Int): Int {
        val patchRedirectResult = PatchProxy.proxy(arrayOf(position), this, patchRedirect, false, 61685)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Int
        }
        // Checked before super so that correction items never reach the base adapter's type logic.
        if (mItems[position] is MusicSearchCorrectInfo) return VIEW_TYPE_CORRECT
        return super.getBasicItemViewType(position)
    }

    override fun onBindBasicViewHolder(basicHolder: RecyclerView.ViewHolder?, position: Int) {
        if (PatchProxy.proxy(arrayOf(basicHolder, position), this, patchRedirect, false, 61683).isSupported) return

        // Every item at a bound position must be a MusicModel; any other type makes this cast
        // throw ClassCastException.
        val musicModel = data[position] as MusicModel
        // Both the item and the holder must match; a correction item landing in another holder
        // type is bound by the base adapter instead.
        if (musicModel is MusicSearchCorrectInfo && basicHolder is MusicCorrectViewHolder) {
            val originalSearchKey: String = mQuery
            // Inlined bind of MusicCorrectViewHolder: unless a patch handles that holder method,
            // the correction view is filled with the item and mQuery, which the view shows and
            // logs as the original keyword.
            if (!PatchProxy.proxy(
                    arrayOf(musicModel, originalSearchKey),
                    basicHolder,
                    MusicCorrectViewHolder.patchRedirect,
                    false,
                    63043
                ).isSupported
            ) {
                basicHolder.correctionView.bindData(musicModel, originalSearchKey)
            }
        } else {
            super.onBindBasicViewHolder(basicHolder, position)
        }
    }

    override fun onCreateBasicViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        val patchRedirectResult: PatchProxyResult = PatchProxy.proxy(arrayOf(parent, viewType), this, patchRedirect, false, 61684)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as RecyclerView.ViewHolder
        }

        return if (VIEW_TYPE_CORRECT == viewType) {
            // parent must be non-null for this type, or the !! throws before the holder is
            // created.
            MusicCorrectViewHolder(CorrectionView(parent!!.context))
        } else super.onCreateBasicViewHolder(parent, viewType)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Must differ from every view type MusicAdapter returns, since onCreateBasicViewHolder
         * routes type 3 here before consulting super.
         */
        private const val VIEW_TYPE_CORRECT = 3
    }
}
