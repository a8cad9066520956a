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
import com.ss.android.ugc.aweme.base.ui.RemoteImageView
import com.ss.android.ugc.aweme.favorites.a.MediumInfo
import com.ss.android.ugc.aweme.favorites.api.MediumApi
import com.ss.android.ugc.aweme.framework.services.IRetrofitService
import com.ss.android.ugc.aweme.services.RetrofitService
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * A film or series (medium) page (route aweme://medium_detail?movie_id=ID&enter_from=FROM): the
 * medium loaded by its id from the API host (cover, name, actors, plays), or that there is none.
 */
class MediumDetailActivity : Activity() {
    interface MediumDetailApi {
        class MediumDetailResponse {
            @SerializedName("medium")
            var medium: MediumInfo? = null
        }

        @GET("/aweme/v1/medium/detail/")
        fun getMediumDetail(@Query("medium_id") mediumId: String): ListenableFuture<MediumDetailResponse>
    }

    lateinit var page: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        page = LinearLayout(this)
        page.orientation = LinearLayout.VERTICAL
        page.setPadding(32, 32, 32, 32)
        setContentView(page)
        val mediumId = intent.data?.getQueryParameter("movie_id") ?: ""
        val api = (RetrofitService.createIRetrofitServicebyMonsterPlugin(false) as IRetrofitService)
            .createNewRetrofit(MediumApi.baseUrl).create(MediumDetailApi::class.java)
        Task.callInBackground { api.getMediumDetail(mediumId).get().medium }
            .continueWith({ task ->
                val medium = task.result
                if (medium == null) {
                    addLine(getString(R.string.medium_not_found))
                    return@continueWith
                }
                val cover = RemoteImageView(this)
                page.addView(cover, LinearLayout.LayoutParams(240, 320))
                ImageLoader.bindImage(cover, medium.coverUrl)
                addLine(medium.name)
                addLine(medium.actors.orEmpty().joinToString(" / "))
                addLine(getString(R.string.medium_play_count, medium.playVv ?: 0L))
            }, Task.UI_THREAD_EXECUTOR)
    }

    private fun addLine(text: String?) {
        page.addView(TextView(this).apply { this.text = text })
    }
}
