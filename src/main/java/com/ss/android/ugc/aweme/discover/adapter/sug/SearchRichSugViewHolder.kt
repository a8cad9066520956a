/*
 * Shows one rich search suggestion in a list row and reports what the user does with it. The row
 * shows the highlighted suggestion text, a nickname, an avatar and a verify badge. bind stores the
 * entity, keyword and position in fields. The two listeners created in init read those fields only
 * when a click arrives, so nothing happens before the first bind that passes its checks. Tapping
 * the completion view posts a SugClickEvent and a completion event. Tapping the row hands the
 * entity to the callback and posts a click event. A posted runnable sends the show event at most
 * once per entity.
 */
package com.ss.android.ugc.aweme.discover.adapter.sug

import android.text.SpannableString
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.dmt.ui.widget.DmtTextView
import com.bytedance.lighten.options.ImageLoader
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ui.SmartAvatarImageView
import com.ss.android.ugc.aweme.base.utils.HighlightUtils
import com.ss.android.ugc.aweme.discover.event.SugClickEvent
import com.ss.android.ugc.aweme.discover.mob.builder.SugClickMobEvent
import com.ss.android.ugc.aweme.discover.mob.builder.SugCompletionMobEvent
import com.ss.android.ugc.aweme.discover.mob.builder.SugMobEvent
import com.ss.android.ugc.aweme.discover.model.SearchSugEntity
import com.ss.android.ugc.aweme.discover.model.suggest.SugExtraInfo
import com.ss.android.ugc.aweme.discover.searchinter.callback.SearchInterCallback
import com.ss.android.ugc.aweme.discover.ui.SugTouchListener
import com.ss.android.ugc.aweme.discover.widget.SugCompletionView
import com.ss.android.ugc.aweme.utils.click.ClickFilter
import com.ss.android.ugc.aweme.utils.EventBus2

class SearchRichSugViewHolder(v: View, private val itemCallback: SearchInterCallback?, keyboardDismissHandler: SugCompletionView.KeyboardDismissHandler?) : SugBinder, RecyclerView.ViewHolder(v) {
    /**
     * These three fields hold the values from the last bind that passed its checks. Both listeners
     * read them at click time, so a recycled holder reports whatever it was last bound to.
     */
    private var position: Int = 0
    private var keyword: String = ""
    private var sugEntity: SearchSugEntity? = null

    init {
        // The handler may be null. It is passed on to the completion view as given.
        v.findViewById<SugCompletionView>(R.id.iv_sug_completion).setKeyboardDismissHandler(keyboardDismissHandler)
        v.findViewById<SugCompletionView>(R.id.iv_sug_completion).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Every method here starts this way. When PatchProxy.proxy reports the call as
                // supported, the rest of the body is skipped.
                if (PatchProxy.proxy(arrayOf(v), this, patchRedirect, false, 83574).isSupported) {
                    return
                }
                ClickAgent.onClick(v)
                // sugEntity stays null until a bind succeeds, so an early tap only records
                // ClickAgent.
                sugEntity?.let {
                    EventBus2.post(SugClickEvent(it.content))
                    // The rank is read when the tap happens. A row bound at position 3 reports
                    // rank 3 even if the list has moved since.
                    val position = this@SearchRichSugViewHolder.position
                    // The completion analytics event has its own PatchProxy check. The
                    // SugClickEvent posted above goes out whether or not this check skips the
                    // event.
                    if (!PatchProxy.proxy(arrayOf(position, it, "enrich_sug"), null, SugConstants.patchRedirect, true, 83583).isSupported) {
                        SugCompletionMobEvent().setWord(it.word).setSource("sug").setRank(position)
                                .setContent(it.content).setSugType("enrich_sug").setExtraParam(it.extraParam).post()
                    }
                }
            }
        })
        // The whole row uses SugTouchListener's onTouchClick instead of an OnClickListener. The
        // completion view inside it keeps its own click handling.
        v.setOnTouchListener(object : SugTouchListener() {

            override fun onTouchClick(v: View?, event: MotionEvent?) {
                if (PatchProxy.proxy(arrayOf(v, event), this, patchRedirect, false, 83575).isSupported) {
                    return
                }
                // Repeated fast taps are dropped first. Taps on a view that is no longer attached
                // to a window are dropped next, so a row that has left the screen cannot open a
                // result.
                if (ClickFilter.isFastClick(v)) {
                    return
                }
                if (v == null || !ViewCompat.isAttachedToWindow(v)) {
                    return
                }
                sugEntity?.let {
                    // If itemCallback is null, no item action runs, but the click analytics below
                    // is still posted.
                    itemCallback?.onItemClick(it, this@SearchRichSugViewHolder.keyword, this@SearchRichSugViewHolder.position)
                    val position = this@SearchRichSugViewHolder.position
                    if (!PatchProxy.proxy(arrayOf(position, it, "enrich_sug"), null, SugConstants.patchRedirect, true, 83582).isSupported) {
                        SugClickMobEvent().setWord(it.word).setSource("sug").setContent(it.content)
                                .setRank(position).setSugType("enrich_sug").setExtraParam(it.extraParam).post()
                    }
                }
            }
        })
    }

    override fun bind(sugEntity: SearchSugEntity?, keyword: String?, position: Int) {
        if (PatchProxy.proxy(arrayOf(sugEntity, keyword, position),
                this,
                patchRedirect,
                false,
                83580).isSupported) {
            return
        }
        // An entity without sugExtraInfo returns here before any field or view changes. The holder
        // keeps its previous entity, text and avatar.
        if (sugEntity == null || sugEntity.sugExtraInfo == null) {
            return
        }
        this.sugEntity = sugEntity
        this.position = position
        // A null keyword is stored as an empty string, so the row callback never receives null.
        this.keyword = keyword ?: ""
        // The content text is highlighted from the entity's position data using
        // R.color.sug_highlight. The text is then shown in tv_sug.
        var spannableString: SpannableString = HighlightUtils.getHighlightSpan(itemView.context, sugEntity.content, sugEntity.position, 0, R.color.sug_highlight)
        itemView.findViewById<DmtTextView>(R.id.tv_sug).text = spannableString
        val nickName = sugEntity.sugExtraInfo.richSugNickname
        itemView.findViewById<DmtTextView>(R.id.tv_nickname).text = nickName
        bindAvatar(sugEntity.sugExtraInfo)
        // The show event is queued on the view rather than sent during bind. Its position and
        // entity are fixed now, so a later rebind does not change what this runnable reports.
        itemView.post(SugEntityShowRunnable((position), sugEntity))
    }

    /**
     * The avatar and badge are set only when the URI is non-empty. Otherwise the image controller
     * is cleared and the badge is hidden, so a reused row does not keep the previous user's
     * picture.
     */
    private fun bindAvatar(sugExtraInfo: SugExtraInfo?) {
        if (PatchProxy.proxy(arrayOf(sugExtraInfo), this, patchRedirect, false, 83579).isSupported) {
            return
        }
        val avatarUri = sugExtraInfo?.richSugAvatarUri
        if (sugExtraInfo != null && !avatarUri.isNullOrEmpty()) {
            ImageLoader.load(sugExtraInfo.richSugAvatarUri ?: "")
                    .into(itemView.findViewById<SmartAvatarImageView>(R.id.iv_avatar))
                    .callerId("SearchRichSugViewHolder")
                    .display()
            // The user type picks the verify badge; -1 and unknown types hide it
            when (sugExtraInfo.richSugUserType) {
                -1 -> {
                    itemView.findViewById<ImageView>(R.id.iv_avatar_verify).visibility = View.GONE
                }
                0 -> {
                    itemView.findViewById<ImageView>(R.id.iv_avatar_verify).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_avatar_verify).setImageResource(R.drawable.ic_sug_verify_personal)
                }
                1 -> {
                    itemView.findViewById<ImageView>(R.id.iv_avatar_verify).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.iv_avatar_verify).setImageResource(R.drawable.ic_sug_verify_enterprise)
                }
                else -> {
                    itemView.findViewById<ImageView>(R.id.iv_avatar_verify).visibility = View.GONE
                }
            }
            return
        }
        // Setting the controller to null drops the image request left over from an earlier bind.
        itemView.findViewById<SmartAvatarImageView>(R.id.iv_avatar).controller = null
        itemView.findViewById<ImageView>(R.id.iv_avatar_verify).visibility = View.GONE
    }

    /**
     * This is a nested class, not an inner one, so it holds only the position and entity it was
     * given. It does not hold the view holder.
     */
    class SugEntityShowRunnable(private val position: Int, private val entity: SearchSugEntity) : Runnable {
        override fun run() {
            if (PatchProxy.proxy(arrayOf(),
                    this,
                    patchRedirect,
                    false,
                    83577).isSupported) {
                return
            }
            // The show event is sent only once per entity
            if (!PatchProxy.proxy(arrayOf(position, entity, "enrich_sug"), null, SugConstants.patchRedirect, true, 83581).isSupported
                    && !entity.isMobShow) {
                entity.isMobShow = true
                SugMobEvent().setWord(entity.word).setSource("sug").setContent(entity.content).setRank(position)
                        .setSugType("enrich_sug").setExtraParam(entity.extraParam).post()
            }
        }

        companion object {

            @JvmField
            var patchRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
        @JvmField
        var companionPatchRedirect: ChangeQuickRedirect? = null
    }
}
