/*
 * Shows one suggestion and turns a tap on its row into a click for the callback. bind stores the
 * entity and the typed keyword, highlights the text, and logs a show the first time an entity is
 * bound. The row's touch listener reads the stored entity and keyword, so a tap does nothing until
 * bind has run once. The completion arrow gets its own click listener, separate from the row's
 * touch listener.
 */
package com.ss.android.ugc.aweme.discover.adapter.sug

import android.view.MotionEvent
import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.HighlightUtils
import com.ss.android.ugc.aweme.discover.mob.builder.SugClickMobEvent
import com.ss.android.ugc.aweme.discover.mob.builder.SugMobEvent
import com.ss.android.ugc.aweme.discover.mob.helpers.SearchSugMobHelper
import com.ss.android.ugc.aweme.discover.model.SearchSugEntity
import com.ss.android.ugc.aweme.discover.searchinter.callback.SearchInterCallback
import com.ss.android.ugc.aweme.discover.ui.SugTouchListener
import com.ss.android.ugc.aweme.discover.widget.SugCompletionView
import com.ss.android.ugc.aweme.utils.click.ClickFilter

/**
 * A plain suggestion row: the text with the typed part highlighted, and the arrow that copies it
 * into the box. A tap on the row hands it to the callback.
 */
class SearchSugViewHolder(
    v: View,
    private val itemCallback: SearchInterCallback?,
    keyboardDismissHandler: SugCompletionView.KeyboardDismissHandler?
) : RecyclerView.ViewHolder(v), SugBinder {
    /**
     * Stored by bind and read by the touch listener at tap time; while it is null a tap is
     * ignored.
     */
    var sugEntity: SearchSugEntity? = null
    var mobHelper: SearchSugMobHelper? = null
    /**
     * The keyword from the last bind, or "" when bind got null; it is passed on to onItemClick.
     */
    private var keyword: String = ""

    init {
        // The arrow's listener is built with this holder, so it can reach the same stored entity.
        val completion = v.findViewById<SugCompletionView>(R.id.iv_sug_completion)
        completion.setKeyboardDismissHandler(keyboardDismissHandler)
        completion.setOnClickListener(SearchSugClickListener(this))
        v.setOnTouchListener(object : SugTouchListener() {
            override fun onTouchClick(v: View?, event: MotionEvent?) {
                // Ignores taps that ClickFilter counts as too fast, and taps on a view that is no
                // longer attached to a window.
                if (v == null || ClickFilter.isFastClick(v) || !ViewCompat.isAttachedToWindow(v)) return
                val entity = sugEntity ?: return
                // adapterPosition is read at tap time, so it is the row's current place in the
                // list, not the place it had when bound.
                itemCallback?.onItemClick(entity, keyword, adapterPosition)
                SugClickMobEvent().setWord(entity.word).setSource("sug").setContent(entity.content)
                    .setRank(adapterPosition).setSugType("normal_sug").setExtraParam(entity.extraParam).post()
            }
        })
    }

    override fun bind(sugEntity: SearchSugEntity?, keyword: String?, position: Int) {
        // A null entity returns early, so the previous entity and keyword stay in place.
        sugEntity ?: return
        this.sugEntity = sugEntity
        this.keyword = keyword ?: ""
        // The span comes from the content plus the entity's position field, coloured with
        // sug_highlight.
        itemView.findViewById<DmtTextView>(R.id.tv_sug).text =
            HighlightUtils.getHighlightSpan(itemView.context, sugEntity.content, sugEntity.position, 0, R.color.sug_highlight)
        // The flag is kept on the entity, not on the holder, so scrolling a row back into view
        // does not log its show again; a new entity logs once. The rank logged here is the
        // position passed to bind.
        if (!sugEntity.isMobShow) {
            sugEntity.isMobShow = true
            SugMobEvent().setWord(sugEntity.word).setSource("sug").setContent(sugEntity.content).setRank(position)
                .setSugType("normal_sug").setExtraParam(sugEntity.extraParam).post()
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
