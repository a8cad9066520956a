/*
 * Shows a film or a long-video album in a vertical column built in code, and the host of the
 * opening link decides which one. The matching detail request goes through a Retrofit service on
 * the medium API host. Its future is waited on inside a Bolts background task, and the result is
 * drawn on the UI thread. A failed request shows the error text, an empty answer shows the
 * not-found string, and any other answer shows a cover followed by lines of text.
 */
package com.ss.android.ugc.aweme.favorites.ui

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import bolts.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.base.model.UrlModel
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.favorites.a.MediumInfo
import com.ss.android.ugc.aweme.favorites.api.MediumApi
import com.ss.android.ugc.aweme.favorites.model.CompassInfo
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.services.RetrofitService
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * A film or series page, loaded by its id from the API host, or saying that there is none:
 * aweme://medium_detail?movie_id=ID&enter_from=FROM shows the medium (cover, name, actors, plays),
 * //long_video_media?album_id=ID&seq=N the long-video album (cover, title, casts, episode N).
 */
class MediumDetailActivity : Activity() {
    /**
     * Retrofit turns each GET below into a call that returns a ListenableFuture of the response
     * Gson reads.
     */
    interface MediumDetailApi {
        class MediumDetailResponse {
            @SerializedName("medium")
            var medium: MediumInfo? = null
        }

        class AlbumDetailResponse {
            @SerializedName("album")
            var album: CompassInfo? = null
        }

        @GET("/aweme/v1/medium/detail/")
        fun getMediumDetail(@Query("medium_id") mediumId: String): ListenableFuture<MediumDetailResponse>

        @GET("/aweme/v1/lvideo/album/detail/")
        fun getAlbumDetail(@Query("album_id") albumId: String): ListenableFuture<AlbumDetailResponse>
    }

    lateinit var page: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        page = LinearLayout(this)
        page.orientation = LinearLayout.VERTICAL
        // The padding and the cover size below are raw pixels, not dp.
        page.setPadding(32, 32, 32, 32)
        setContentView(page)
        val uri = intent.data
        val api = (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
            .createNewRetrofit(MediumApi.baseUrl).create(MediumDetailApi::class.java)
        if (uri?.host == "long_video_media") {
            // get blocks the background thread until the answer arrives, and a missing album_id is
            // sent as an empty string.
            Task.callInBackground { api.getAlbumDetail(uri.getQueryParameter("album_id") ?: "").get().album }
                .continueWith({ task ->
                    if (task.isFaulted) {
                        // Falls back to the exception's toString when it has no localized message.
                        addLine(task.error.localizedMessage ?: task.error.toString())
                        return@continueWith
                    }
                    val album = task.result
                    if (album == null) {
                        addLine(getString(R.string.medium_not_found))
                        return@continueWith
                    }
                    addCover(album.coverUrl)
                    addLine(album.title)
                    addLine(album.casts)
                    // A missing or non-numeric seq shows as episode 0.
                    addLine(getString(R.string.medium_episode, uri.getQueryParameter("seq")?.toIntOrNull() ?: 0))
                }, Task.UI_THREAD_EXECUTOR)
            // Returning here stops the album page from also starting a medium request.
            return
        }
        // The link's movie_id becomes the medium_id query of the API, and without one an empty id
        // is asked for.
        val mediumId = uri?.getQueryParameter("movie_id") ?: ""
        Task.callInBackground { api.getMediumDetail(mediumId).get().medium }
            .continueWith({ task ->
                if (task.isFaulted) {
                    addLine(task.error.localizedMessage ?: task.error.toString())
                    return@continueWith
                }
                val medium = task.result
                if (medium == null) {
                    addLine(getString(R.string.medium_not_found))
                    return@continueWith
                }
                addCover(medium.coverUrl)
                addLine(medium.name)
                // Actors are joined with slashes, so [A, B] shows as A / B, and no actors gives an
                // empty line.
                addLine(medium.actors.orEmpty().joinToString(" / "))
                // A missing play count is shown as 0.
                addLine(getString(R.string.medium_play_count, medium.playVv ?: 0L))
            }, Task.UI_THREAD_EXECUTOR)
    }

    private fun addCover(url: UrlModel?) {
        val cover = RemoteImageView(this)
        // Each cover is a fixed box of 240 by 320 pixels, placed before the text lines.
        page.addView(cover, LinearLayout.LayoutParams(240, 320))
        ImageLoader.bindImage(cover, url)
    }

    /**
     * A null text still adds an empty TextView.
     */
    private fun addLine(text: String?) {
        page.addView(TextView(this).apply { this.text = text })
    }
}
