/*
 * Works out player sizes from the screen or activity window. fitVideoToView reads the window
 * through getActivitySize and sizes the view to a box: the whole window, turned to landscape,
 * inside FullScreenActivity, or a full-width 16:9 strip elsewhere. It then fits the video into
 * that box by aspect ratio and sizes the wrapper to the result.
 */
package com.ss.android.ugc.aweme.longervideo.player.utils

import android.app.Activity
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import com.ss.android.ugc.aweme.base.utils.ScreenUtils
import com.ss.android.ugc.aweme.feed.model.Video
import com.ss.android.ugc.aweme.longervideo.player.FullScreenActivity

object PlayerLayoutUtils {
    @JvmStatic
    fun getDefaultPlayerSize(): Size {
        val screenSize = ScreenUtils.getScreenSize()

        val playSize = Size(screenSize[0], screenSize[1])

        // Portrait screens get a full-width 16:9 strip, e.g. 1080x1920 gives 1080x607 after
        // truncation.
        if (playSize.width < playSize.height) { //竖屏
            return Size(playSize.width, (playSize.width * (9.0f / 16.0f)).toInt())
        }
        return Size(playSize.width, playSize.height)
    }

    @JvmStatic
    fun getActivitySize(activity: Activity?): Size {
        // A null activity gives 0x0 instead of failing.
        if (activity == null) {
            return Size(0, 0)
        }
        val disPlayMetrics = DisplayMetrics()
        activity.windowManager?.defaultDisplay?.getMetrics(disPlayMetrics)

        return Size(disPlayMetrics.widthPixels, disPlayMetrics.heightPixels)
    }

    /**
     * 适配wrapper，改变videoview大小
     */
    @JvmStatic
    fun fitVideoToView(view: View?, wrapper: ViewGroup?, video: Video?) {
        if (view == null) {
            return
        }
        val displaySize = getActivitySize(view.context as Activity)
        var isFull = view.context is FullScreenActivity
        // Full screen is always laid out landscape, so a 1080x2340 portrait window becomes a
        // 2340x1080 box.
        val screenSize = if (isFull && displaySize.width < displaySize.height) {
            Size(displaySize.height, displaySize.width)
        } else if (isFull) {
            Size(displaySize.width, displaySize.height)
        } else {
            Size(displaySize.width, (displaySize.width * (9.0f / 16.0f)).toInt())
        }

        val screenRatio = screenSize.width / screenSize.height.toFloat()

        view.layoutParams?.height = screenSize.height
        view.layoutParams?.width = screenSize.width

        if (video == null || wrapper == null) {
            return
        }// 未设置video时会崩溃

        val videoRatio = video.width / video.height.toFloat()

        val videoSize = when {
            // A box wider than the video fits by height, e.g. box 1080x607 and video 720x1280 give
            // 341x607; otherwise the width is kept and the height follows.
            screenRatio > videoRatio -> {
                Size((screenSize.height * videoRatio).toInt(), screenSize.height)
            }
            else -> {
                Size(screenSize.width, (screenSize.width / videoRatio).toInt())
            }
        }
        wrapper.layoutParams.height = videoSize.height
        wrapper.layoutParams.width = videoSize.width
    }

    @JvmStatic
    fun isFullScreen(activity: Activity?) = activity is FullScreenActivity
}
