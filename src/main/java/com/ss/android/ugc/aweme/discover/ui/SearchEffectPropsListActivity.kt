/*
 * Shows a vertical list of effect props for a keyword passed in the launching Intent. launch()
 * packs the album flag, keyword and page type as extras. onCreate reads them, builds the adapter
 * and a RecyclerView, and fetches one page (cursor 0, count 20) through EffectsApi on a background
 * thread. Back on the UI thread it hands the items to the adapter, or shows a toast on failure.
 * The Retrofit service is built on first use and kept in the companion object.
 */
package com.ss.android.ugc.aweme.discover.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bolts.Task
import com.bytedance.ies.ugc.aweme.network.IRetrofitFactory
import com.bytedance.ies.ugc.aweme.network.RetrofitFactory
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.SearchEffectPropsListAdapter
import com.ss.android.ugc.aweme.search.Props
import com.ss.android.ugc.aweme.search.SearchItem
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The full list of an effects card (its "more"): the effects of the searched keyword, loaded from
 * the app's API host; an album card's list shows each as a photo template.
 */
class SearchEffectPropsListActivity : FragmentActivity() {
    lateinit var adapter: SearchEffectPropsListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The second argument is the album flag, which is false when the extra is missing.
        adapter = SearchEffectPropsListAdapter(false, intent.getBooleanExtra(EXTRA_ALBUM, false))
        val keyword = intent.getStringExtra(EXTRA_KEYWORD).orEmpty()
        adapter.searchKeyword = keyword
        setContentView(RecyclerView(this).apply {
            layoutManager = LinearLayoutManager(this@SearchEffectPropsListActivity)
            // The qualified this is needed because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@SearchEffectPropsListActivity.adapter
        })
        val pageType = intent.getStringExtra(EXTRA_PAGE_TYPE).orEmpty()
        // execute() blocks, hence callInBackground. A null body or null item list gives an empty
        // list, while an exception from the call faults the task.
        Task.callInBackground { api.effects(keyword, pageType, 0, 20).execute().body()?.items.orEmpty() }
            .continueWith({ task ->
                if (task.isFaulted) {
                    // On failure the adapter keeps whatever it held before.
                    Toast.makeText(this, "Could not load effects", Toast.LENGTH_SHORT).show()
                    return@continueWith null
                }
                // The continuation runs on Task.UI_THREAD_EXECUTOR, so the adapter is only changed
                // on the main thread.
                adapter.setData(task.result.orEmpty().map { it as SearchItem })
                adapter.notifyDataSetChanged()
            }, Task.UI_THREAD_EXECUTOR)
    }

    /** The effects of a keyword. */
    interface EffectsApi {
        /**
         * The path is resolved against Api.BASE_URL given to the builder; the four parameters
         * become query-string fields.
         */
        @GET("/aweme/v1/search/effects/")
        fun effects(@Query("keyword") keyword: String, @Query("page_type") pageType: String,
                    @Query("cursor") cursor: Int, @Query("count") count: Int): Call<EffectsResponse>
    }

    class EffectsResponse {
        /**
         * Gson fills this from item_list and leaves it null when the field is absent, which
         * onCreate turns into an empty list.
         */
        @SerializedName("item_list")
        var items: List<Props>? = null
    }

    companion object {
        const val EXTRA_ALBUM = "is_album"
        const val EXTRA_KEYWORD = "keyword"
        const val EXTRA_PAGE_TYPE = "page_type"

        /**
         * Lazy, so the service is built on the first request and then reused by every instance of
         * the Activity.
         */
        private val api: EffectsApi by lazy {
            (RetrofitFactory.createIRetrofitFactorybyMonsterPlugin(false) as IRetrofitFactory).createBuilder(Api.BASE_URL)
                .build().create(EffectsApi::class.java)
        }

        @JvmStatic
        fun launch(context: Context, isAlbum: Boolean, keyword: String, pageType: String) {
            // The extras use the same keys that onCreate reads.
            context.startActivity(Intent(context, SearchEffectPropsListActivity::class.java)
                .putExtra(EXTRA_ALBUM, isAlbum).putExtra(EXTRA_KEYWORD, keyword).putExtra(EXTRA_PAGE_TYPE, pageType))
        }
    }
}
