/*
 * Builds a sticker-editing screen from its launch URI. onCreate reads the "stickers" and "video"
 * query parameters, plays the video when one is given, and opens a VE editor scope. Each sticker
 * id is added to the editor inside that scope and shown as a coloured tile on an InteractLayer
 * over the black root. onDestroy releases the player and closes the editor scope, so both exist
 * only while the activity lives.
 */
package com.ss.android.ugc.tools.infosticker

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.bytedance.gesture.interact.InteractItem
import com.bytedance.gesture.interact.InteractLayer
import com.bytedance.gesture.interact.InteractView
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse
import com.ss.android.ugc.player.VideoPlayer
import com.ss.android.ugc.tools.infosticker.model.InfoStickerData
import com.ss.android.ugc.veadapter.VeEditorScope
import com.ss.android.vesdk.VEEditor
import kotlinx.coroutines.launch

/**
 * The info-sticker edit page (aweme://infosticker/edit?video=URL&stickers=id1,id2): plays the
 * video, adds each sticker to the VE editor and lays it on the gesture layer, where it can be
 * dragged.
 */
class InfoStickerEditActivity : Activity() {
    lateinit var stickerData: InfoStickerData
        private set
    lateinit var interactLayer: InteractLayer
        private set
    lateinit var editorScope: VeEditorScope
        private set
    internal var player: VideoPlayer? = null
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = FrameLayout(this).apply { setBackgroundColor(Color.BLACK) }
        setContentView(root)
        val route = intent.data
        // A missing route or parameter gives an empty list and so no stickers, and empty pieces
        // are dropped: "a,,b" gives [a, b].
        val ids = route?.getQueryParameter("stickers")?.split(',')?.filter { it.isNotEmpty() }.orEmpty()
        stickerData = InfoStickerData(EffectChannelResponse(PANEL, ids))
        // The player is made only when a video URL is present and stays null otherwise, which is
        // why onDestroy reaches it with a safe call.
        route?.getQueryParameter("video")?.let { url -> player = VideoPlayer(this).apply { play(url) } }
        editorScope = VeEditorScope(VEEditor(filesDir.path))
        interactLayer = InteractLayer(this, root)
        // The editor call runs later in its coroutine, but the tile is added at once, with the
        // sticker's list index as its item id.
        stickerData.list.effectIds.forEachIndexed { index, id ->
            editorScope.launch { editorScope.editor.addInfoSticker(id) }
            interactLayer.addItem(InteractItem(index, StickerView(this, id, index)))
        }
    }

    override fun onDestroy() {
        // The player is cleared after release, so a later access sees null rather than a released
        // player.
        player?.release()
        player = null
        editorScope.close()
        super.onDestroy()
    }

    /** A sticker as a labelled tile; the gesture layer moves it. */
    private class StickerView(activity: Activity, id: String, index: Int) : InteractView {
        override val view: View = TextView(activity).apply {
            text = id
            textSize = 18f
            setTextColor(Color.BLACK)
            // Colours cycle by index: sticker 4 takes COLORS[4 % 3], the second colour.
            setBackgroundColor(COLORS[index % COLORS.size])
            setPadding(24, 12, 24, 12)
            // One under another, so that each shows before it is dragged.
            layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL or Gravity.TOP)
                .apply { topMargin = 120 + 160 * index }
        }

        /**
         * Each handler answers true and does nothing else here.
         */
        override fun onDown(event: MotionEvent) = true
        override fun onMove(event: MotionEvent, dx: Float, dy: Float) = true
        override fun onUp(event: MotionEvent) = true
    }

    companion object {
        const val PANEL = "infosticker"
        private val COLORS = intArrayOf(0xFFFFD54F.toInt(), 0xFF81D4FA.toInt(), 0xFFA5D6A7.toInt())
    }
}
