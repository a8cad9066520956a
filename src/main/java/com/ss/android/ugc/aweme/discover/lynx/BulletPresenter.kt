package com.ss.android.ugc.aweme.discover.lynx

import android.graphics.Rect
import android.view.View
import com.ss.android.ugc.aweme.discover.lynx.delegate.SearchBulletDelegate
import com.ss.android.ugc.aweme.discover.lynx.viewholder.BulletViewCallback
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver
import com.ss.android.ugc.aweme.flowfeed.utils.AbstractFlowItem
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager
import org.json.JSONObject

/**
 * The flow item of a dynamic card that plays a video: when the list shows it and the page may
 * play, its page is told to play ("videoPlayStatus" {status: play}); when it leaves the screen or
 * the page pauses, to pause. A keyword change is passed on to the page as "updateKeyword".
 */
class BulletPresenter(
    private val itemView: View,
    private val delegate: SearchBulletDelegate,
    @JvmField val playVideoObserver: PlayVideoObserver,
    @JvmField val scrollStateManager: ScrollStateManager,
    private val callback: BulletViewCallback,
    private val provider: ContainerStatusProvider
) : AbstractFlowItem() {
    var isPlaying = false
        private set

    override fun getBounds(): Rect {
        val location = IntArray(2)
        itemView.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + itemView.width, location[1] + itemView.height)
    }

    override fun getLabel(): String = "search_bullet_video"

    override fun onStart() {
        if (provider.canPlay()) resume()
    }

    override fun onPause() {
        pause()
    }

    override fun release() {
        pause()
    }

    fun resume() {
        if (isPlaying || !getVisible()) return
        isPlaying = true
        delegate.handleBulletStatus("videoPlayStatus", JSONObject().put("status", "play").put("position", callback.getItemPosition()))
    }

    fun pause() {
        if (!isPlaying) return
        isPlaying = false
        delegate.handleBulletStatus("videoPlayStatus", JSONObject().put("status", "pause").put("position", callback.getItemPosition()))
    }

    fun updateKeyword(enabled: Boolean, keyword: String) {
        delegate.handleBulletStatus("updateKeyword", JSONObject().put("enabled", enabled).put("keyword", keyword))
    }
}
