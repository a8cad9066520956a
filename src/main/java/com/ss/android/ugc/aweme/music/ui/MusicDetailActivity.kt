/*
 * The page is built in code as a vertical column. Each result is appended as a line under what is
 * already there. The request runs in a Bolts background task because get() blocks, and its
 * continuation adds views on the UI thread.
 */
package com.ss.android.ugc.aweme.music.ui

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import bolts.Task
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.music.network.MusicDetailApi

/**
 * The music pages, loaded from the API host: aweme://music/detail/{id} shows that music (cover,
 * title, author and how many videos use it, or that there is no such music), and
 * aweme://music/category/ lists the music categories.
 */
class MusicDetailActivity : Activity() {
    lateinit var page: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        page = LinearLayout(this)
        page.orientation = LinearLayout.VERTICAL
        // Raw pixels, not dp.
        page.setPadding(32, 32, 32, 32)
        setContentView(page)
        // Without a data URI there are no segments, so the page falls through to the detail
        // request.
        val segments = intent.data?.pathSegments.orEmpty()
        if (segments.firstOrNull() == "category") {
            Task.callInBackground { MusicDetailApi.API.getCategories().get().categories.orEmpty() }
                .continueWith({ task ->
                    if (task.isFaulted) {
                        // A failed request shows its error message as the only line.
                        addLine(task.error?.message)
                        return@continueWith
                    }
                    task.result?.forEach { addLine(it.categoryName) }
                }, Task.UI_THREAD_EXECUTOR)
            return
        }
        // Segment 1 is the id (42 above); a missing id sends an empty music_id.
        val musicId = segments.getOrNull(1) ?: ""
        Task.callInBackground { MusicDetailApi.API.getMusicDetail(musicId).get().music }
            .continueWith({ task ->
                if (task.isFaulted) {
                    addLine(task.error?.message)
                    return@continueWith
                }
                val music = task.result
                // A reply without music_info lands here.
                if (music == null) {
                    addLine(getString(R.string.music_not_found))
                    return@continueWith
                }
                val cover = RemoteImageView(this)
                // A 240 by 240 pixel square, added before the text lines so the cover sits on top.
                page.addView(cover, LinearLayout.LayoutParams(240, 240))
                ImageLoader.bindImage(cover, music.coverMedium)
                addLine(music.musicName)
                addLine(music.authorName)
                // The user count is formatted through a string resource.
                addLine(getString(R.string.music_user_count, music.userCount))
            }, Task.UI_THREAD_EXECUTOR)
    }

    /**
     * Appends to the end of page, so the call order sets the line order.
     */
    private fun addLine(text: String?) {
        page.addView(TextView(this).apply { this.text = text })
    }
}
