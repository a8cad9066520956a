package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.VoteDetailSaveData
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.position.StickerPositionPresenter
import com.ss.android.ugc.aweme.sticker.StickerItem
import com.ss.android.ugc.aweme.sticker.callback.StickerStateListener
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct
import com.ss.android.ugc.aweme.utils.UserStateUtils

/**
 * A vote sticker: its vote view (InteractStickerView) lies over the sticker's place in the video
 * (StickerPositionPresenter). While the viewer hasn't voted, a tap on an option votes for it: its
 * count goes up, the shares show, and the vote is kept (VoteDetailSaveData). A tap on the sticker
 * once voted shows the question in a bubble.
 */
class VoteStickerView(
    val type: Int,
    context: Context,
    private val rootView: View,
    stickerStruct: InteractStickerStruct,
    stickerItem: StickerItem?,
    private val voteDetailSaveData: VoteDetailSaveData
) : PresentedStickerView(context, rootView, stickerStruct, stickerItem),
    DispathTouchEventView.OnItemClickCallback {
    override val presenter = StickerPositionPresenter(context, this, stickerStruct, stickerItem)
    val voteView = InteractStickerView(context, stickerStruct.voteStruct, UserStateUtils.canInteract(stickerItem?.user))

    /** Hears the option bars take a touch from the video under them. */
    var stateListener: StickerStateListener = object : StickerStateListener {
        override fun onTouchIntercepted(intercepted: Boolean) {}
    }

    init {
        voteView.option1View.id = 1
        voteView.option2View.id = 2
        voteView.option1View.clickListener = this
        voteView.option2View.clickListener = this
    }

    /** Puts the vote view over the video and onto the sticker's place. */
    override fun attachView() {
        if (voteView.parent == null) {
            (rootView as ViewGroup).addView(voteView)
        }
        VoteUpdateTask(voteView, getStickerStruct()?.voteStruct, stateListener).run()
        presenter.applyWhenLaidOut(voteView, 0f)
    }

    override fun detachView() {
        (voteView.parent as? ViewGroup)?.removeView(voteView)
    }

    /** A tap on option 1 or 2 (the bar's id) votes for it. */
    override fun onItemClick(position: Int) {
        val vote = getStickerStruct()?.voteStruct ?: return
        val option = vote.options?.getOrNull(position - 1) ?: return
        option.voteCount++
        vote.selectedOptionId = option.optionId
        voteDetailSaveData.saveVoteDetail(vote)
        VoteUpdateTask(voteView, vote, stateListener).run()
    }

    override fun findChildView(index: Int): View? = voteView

    override fun createContentView(): View? = TextView(context).apply { text = getStickerStruct()?.voteStruct?.question }
}
