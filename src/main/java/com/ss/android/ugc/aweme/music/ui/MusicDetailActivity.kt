package com.ss.android.ugc.aweme.music.ui

import android.app.Activity
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.TextView
import bolts.Task
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.music.model.Music
import com.ss.android.ugc.aweme.music.network.MusicApi
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * A song's page (aweme://music/detail/ID): the song of the route's id, loaded from the app's API
 * host, with its title and author.
 */
class MusicDetailActivity : Activity() {
    lateinit var titleView: TextView
    lateinit var authorView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        titleView = TextView(this).apply { textSize = 20f }
        authorView = TextView(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
            addView(titleView)
            addView(authorView)
        })
        val id = intent.data?.lastPathSegment ?: return
        Task.callInBackground { api.detail(id).execute().body()?.music }
            .continueWith({ task ->
                val music = task.result
                titleView.text = music?.musicName ?: getString(com.ss.android.ugc.aweme.R.string.music_detail_missing)
                authorView.text = music?.authorName ?: ""
            }, Task.UI_THREAD_EXECUTOR)
    }

    /** The song of an id. */
    interface DetailApi {
        @GET("/aweme/v1/music/detail/")
        fun detail(@Query("music_id") musicId: String): Call<DetailResponse>
    }

    class DetailResponse {
        @SerializedName("music_info")
        var music: Music? = null
    }

    companion object {
        private val api: DetailApi by lazy {
            (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory).createBuilder(MusicApi.BASE_URL)
                .build().create(DetailApi::class.java)
        }
    }
}
