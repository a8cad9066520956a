package com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.widget

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.StickerViewBuilder
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.InteractStickerView
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.PoiPopListener
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.TimeProvider
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.contract.VoteDetailSaveData
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.data.StickerItem
import com.ss.android.ugc.aweme.sticker.data.InteractStickerStruct
import com.ss.android.ugc.aweme.sticker.data.VoteStruct

/**
 * The interactive sticker widget of a video cell: over the sticker layer that it is bound to, it
 * makes each sticker's view by its type's factory, and a tap on the layer goes to the stickers
 * (at the video's time from the time provider) until one of them shows its pop-up. It keeps the
 * viewer's votes for the vote detail page.
 */
class InteractStickerWidget(
    /** The parameters of the video's stickers (the video view's size, the viewer), set by the cell. */
    var stickerItem: com.ss.android.ugc.aweme.sticker.StickerItem? = null
) : AbsInteractStickerWidget(), VoteDetailSaveData {
    /** Makes a sticker's view. */
    interface StickerViewSupplier {
        fun createView(): InteractStickerView?
    }

    var parent: ViewGroup? = null
        private set
    var timeProvider: TimeProvider? = null
        private set
    val voteDetailSaveData: VoteDetailSaveData
        get() = this
    private val viewModel = InteractStickerViewModel()
    val items = ArrayList<StickerItem>()
    val savedVotes = LinkedHashMap<Long, VoteStruct>()
    /** Whether a sticker's pop-up shows. */
    var popShown = false
        private set

    override fun getViewModel() = viewModel

    @SuppressLint("ClickableViewAccessibility")
    override fun bindView(view: View?) {
        super.bindView(view)
        parent = view as? ViewGroup
        // A touch that starts on no sticker is left to the video under the layer.
        parent?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> items.any { it.stickerView.hitTest(time(), it.index, event.x, event.y) }
                MotionEvent.ACTION_UP -> onTap(event.x, event.y)
                else -> true
            }
        }
    }

    private fun time() = timeProvider?.getTimeMillis() ?: 0L

    /** The cell lets the widget go: the stickers' pop-ups close and their views leave the layer. */
    override fun onDestroy() {
        super.onDestroy()
        items.forEach {
            it.stickerView.hideChild(it.index)
            it.stickerView.detachView()
        }
        items.clear()
        parent?.setOnTouchListener(null)
    }

    /** The video's stickers: the old ones' views go, each new one gets its view. */
    override fun updateAweme(aweme: Aweme) {
        items.forEach { it.stickerView.detachView() }
        items.clear()
        val structs = aweme.interactStickers.orEmpty()
        viewModel.stickers.value = structs
        for (struct in structs) {
            val stickerView = supplierOf(struct).createView() ?: continue
            stickerItem?.let { stickerView.setStickerParams(it) }
            stickerView.attachView()
            items.add(StickerItem(struct.index, stickerView.findChildView(struct.index), struct, stickerView))
        }
    }

    private fun supplierOf(struct: InteractStickerStruct): StickerViewSupplier = when (struct.type) {
        StickerViewBuilder.TYPE_VOTE -> VoteStickerViewFactory(struct, this)
        StickerViewBuilder.TYPE_POI -> PoiStickerViewFactory(struct, this)
        StickerViewBuilder.TYPE_COMMENT -> CommentStickerViewFactory(struct, this)
        StickerViewBuilder.TYPE_DONATION -> DonationStickerViewFactory(struct, this)
        StickerViewBuilder.TYPE_GENERAL, StickerViewBuilder.TYPE_COMMERCE -> BasicStickerViewFactory(struct, this)
        else -> DefaultStickerViewFactory(struct, this)
    }

    override fun updateInteractData(timeProvider: TimeProvider) {
        this.timeProvider = timeProvider
    }

    /** A tap at (x, y) of the layer: the first sticker there shows its pop-up. */
    fun onTap(x: Float, y: Float): Boolean {
        val time = time()
        val listener = object : PoiPopListener {
            override fun setPopShown(isShow: Boolean) {
                popShown = isShow
            }
        }
        return items.any { it.stickerView.handleTouch(time, it.index, x, y, listener) }
    }

    override fun saveVoteDetail(voteStruct: VoteStruct?) {
        voteStruct?.let { savedVotes[it.voteId] = it }
    }
}
