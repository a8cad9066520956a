package com.ss.android.ugc.aweme.sticker

import com.ss.android.ugc.aweme.profile.model.User

/**
 * Where a video's interactive stickers are shown: the size of the video view that their positions
 * are fractions of, where that view sits in the sticker layer (layout x and y), the viewer, and who
 * hears a sticker's interaction start and end.
 */
class InteractStickerParams {
    var width: Int = 0
    var height: Int = 0
    var user: User? = null
    var layoutHelper: LayoutHelper? = null
    var interactListener: InteractListener? = null
    private var layoutX = 0f
    private var layoutY = 0f

    fun setLayoutX(x: Float) {
        layoutX = x
    }

    fun setLayoutY(y: Float) {
        layoutY = y
    }

    /** Where the video view sits in the sticker layer, in pixels. */
    class LayoutInfo(val x: Float, val y: Float)

    /** Tells where the video view is laid out. */
    fun interface LayoutHelper {
        fun getLayoutInfo(): LayoutInfo?
    }

    /** Told when a sticker's interaction (its pop-up) starts or ends. */
    fun interface InteractListener {
        fun onInteract(stickerIndex: Int, interacting: Boolean)
    }
}
