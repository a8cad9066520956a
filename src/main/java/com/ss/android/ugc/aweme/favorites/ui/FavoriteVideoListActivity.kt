package com.ss.android.ugc.aweme.favorites.ui

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.favorites.a.VideoCollectionStruct
import com.ss.android.ugc.aweme.favorites.model.FavoriteListModel
import com.ss.android.ugc.aweme.favorites.viewholder.CollectListVideoViewHolder

/**
 * The collected films and series (route aweme://favorite_long_video): pages of FavoriteListModel,
 * the next page loaded at the end of the list; a tap opens the film, or the album's episodes.
 */
class FavoriteVideoListActivity : Activity(), BaseListModel.NotifyListener {
    val model = FavoriteListModel()
    val adapter = VideoAdapter()

    class VideoAdapter : RecyclerView.Adapter<CollectListVideoViewHolder>() {
        val items = ArrayList<VideoCollectionStruct>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CollectListVideoViewHolder =
            CollectListVideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.collect_list_video_item, parent, false),
                "personal_collection", 7)

        override fun onBindViewHolder(holder: CollectListVideoViewHolder, position: Int) = holder.bind(items[position])

        override fun getItemCount(): Int = items.size
    }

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
        adapter.items.clear()
        adapter.items.addAll(model.items.orEmpty())
        adapter.notifyDataSetChanged()
    }

    override fun onFailed(e: Exception) {
    }
}
