/*
 * Builds the feed page in code as a vertical list over SpecialTopicAdapter, titled from the
 * launching URI's title parameter. SpecialTopicListModel loads the pages and calls back onSuccess,
 * which replaces the adapter's items with the model's whole list. Scrolling to the bottom asks for
 * the next page while the model reports more. The adapter's play state follows resume and pause.
 */
package com.ss.android.ugc.aweme.specialtopic.ui

import android.app.Activity
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.specialtopic.SpecialTopicAdapter
import com.ss.android.ugc.aweme.specialtopic.model.SpecialTopicListModel
import com.ss.android.ugc.aweme.specialtopic.model.SpecialTopicRequestParams
import com.ss.android.ugc.aweme.video.VideoPlayerUtils

/**
 * The special-topic feed (route aweme://special_topic?title=TITLE): the topic's rows from
 * SpecialTopicListModel, the next page at the end of the list. Its videos play only while the
 * page is in front.
 */
class SpecialTopicActivity : Activity(), BaseListModel.NotifyListener {
    val model = SpecialTopicListModel()
    lateinit var adapter: SpecialTopicAdapter
    private val params = SpecialTopicRequestParams()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter = SpecialTopicAdapter(intent.data?.getQueryParameter("title").orEmpty())
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the last row is fully shown, so the next
                // page is asked for only at the end of the list.
                if (!recyclerView.canScrollVertically(1) && model.isHasMore) model.sendRequest(4, params)
            }
        })
        setContentView(list)
        model.addNotifyListener(this)
        model.sendRequest(1, params)
    }

    override fun onResume() {
        super.onResume()
        adapter.playState.canPlay = true
    }

    override fun onPause() {
        super.onPause()
        adapter.playState.canPlay = false
        // Besides blocking new plays, this pauses the shared player so that no video keeps playing
        // behind another page.
        VideoPlayerUtils.getPlayer().pausePlay()
    }

    override fun onSuccess() {
        adapter.items.clear()
        adapter.items.addAll(model.getItems())
        adapter.notifyDataSetChanged()
    }

    override fun onFailed(e: Exception) {
    }
}
