package com.ss.android.ugc.aweme.favorites.ui

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.favorites.adapter.CollectMediumAdapter
import com.ss.android.ugc.aweme.favorites.model.FavoriteListModel

/**
 * The collected films and series (route aweme://favorite_long_video): pages of FavoriteListModel,
 * the next page loaded at the end of the list; a tap opens the film, or the album's episodes.
 */
class FavoriteVideoListActivity : Activity(), BaseListModel.NotifyListener {
    val model = FavoriteListModel()
    val adapter = CollectMediumAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1) && model.isHasMore) model.sendRequest(4)
            }
        })
        setContentView(list)
        model.addNotifyListener(this)
        model.sendRequest(1)
    }

    override fun onSuccess() {
        adapter.data = ArrayList(model.items.orEmpty())
    }

    override fun onFailed(e: Exception) {
    }
}
