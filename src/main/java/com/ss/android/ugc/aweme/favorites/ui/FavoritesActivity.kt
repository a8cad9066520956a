/*
 * Shows one kind of the user's collections in a single RecyclerView, and the kind comes from the
 * type query of the opening link. POIs arrive page by page through a cursor and are handed to the
 * list twelve at a time from the model's cache, with a scroll to the bottom asking for more. Every
 * other kind comes from one combiner request. All network work runs on the io scheduler and lands
 * on the main thread, and every subscription is held in one CompositeDisposable that is cleared
 * when the activity is destroyed.
 */
package com.ss.android.ugc.aweme.favorites.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.challenge.AwemeClickListener
import com.ss.android.ugc.aweme.favorites.adapter.CollectListAdapter
import com.ss.android.ugc.aweme.favorites.api.CollectionCombineApi
import com.ss.android.ugc.aweme.favorites.model.CombinerResultData
import com.ss.android.ugc.aweme.favorites.repository.CollectListViewModel
import com.ss.android.ugc.aweme.feed.model.Aweme
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * The user's collections of one content type (route aweme://favorites?type=N: 0 videos, 1 mixes,
 * 2 POIs, 3 goods, 4 challenges, 5 music, 6 stickers, 7 long videos, 8 mini apps) in the collect
 * list. The POIs page through CollectListViewModel, twelve a time, the next page asked once the
 * cached ones are shown; the other kinds come from the collections' combiner.
 */
class FavoritesActivity : Activity(), AwemeClickListener {
    val contentType: Int by lazy { intent?.data?.getQueryParameter("type")?.toIntOrNull() ?: 0 }
    val adapter: CollectListAdapter by lazy { CollectListAdapter(contentType, "personal_collection", this) }
    val poiModel = CollectListViewModel()
    private var poiCursor = 0
    /**
     * Starts true so that the first request is allowed, and after that it mirrors the has_more of
     * the last page.
     */
    private var poiHasMore = true
    /**
     * Stops a second request while one is in flight, since onScrolled fires many times at the
     * bottom of the list.
     */
    private var loading = false
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // Starts empty so that the POI path can append to an existing list.
        adapter.data = ArrayList()
        if (contentType == 2) {
            list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (!recyclerView.canScrollVertically(1)) loadMorePois()
                }
            })
        }
        setContentView(list)
        if (contentType == 2) loadMorePois() else loadCollections()
    }

    private fun loadCollections() {
        disposables.add(CollectionCombineApi.create().getCollections(contentType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.data = ArrayList(itemsOf(it)) }, {
                Toast.makeText(this, "Could not load the collections", Toast.LENGTH_SHORT).show()
            }))
    }

    /**
     * Type 2 and unknown types have no list here and yield an empty list.
     */
    private fun itemsOf(result: CombinerResultData): List<Any> = when (contentType) {
        0 -> result.feedList
        1 -> result.mixList
        3 -> result.goodsList
        4 -> result.challengeList
        5 -> result.musicList
        6 -> result.stickerList
        7 -> result.videoList
        8 -> result.microList
        else -> null
    }.orEmpty()

    /** Shows the next twelve cached POIs, or asks for the next page when none is cached. */
    fun loadMorePois() {
        // While the model's load state is 2, the next twelve cached items are appended to a copy
        // of the shown list, and no request is made.
        if (poiModel.getLoadState() == 2) {
            adapter.data = ArrayList(adapter.data) + poiModel.takeItems(12).map { it.item as Any }
            return
        }
        if (loading || !poiHasMore) return
        loading = true
        disposables.add(poiModel.fetchPage(cursor = poiCursor)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response ->
                loading = false
                poiModel.items.addAll(response.items.orEmpty())
                poiCursor = response.cursor
                poiHasMore = response.hasMore
                // Once the page is stored, a state of 2 shows its first twelve at once instead of
                // waiting for the next scroll.
                if (poiModel.getLoadState() == 2) loadMorePois()
            }, {
                loading = false
                Toast.makeText(this, "Could not load the collections", Toast.LENGTH_SHORT).show()
            }))
    }

    /** A collected video opens its detail page. */
    override fun onClick(view: View, aweme: Aweme, source: String) {
        SmartRouter.buildRoute(this, "aweme://aweme/detail/" + aweme.aid).withParam("enter_from", source).open()
    }

    override fun onDestroy() {
        // Disposing the subscriptions keeps their callbacks from touching the adapter or showing a
        // toast after the activity is gone.
        disposables.clear()
        super.onDestroy()
    }
}
