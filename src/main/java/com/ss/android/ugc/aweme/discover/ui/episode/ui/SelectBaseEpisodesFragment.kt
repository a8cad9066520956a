package com.ss.android.ugc.aweme.discover.ui.episode.ui

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.fragment.AmeBaseFragment
import com.ss.android.ugc.aweme.common.adapter.BaseAdapter
import com.ss.android.ugc.aweme.common.presenter.ListView
import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.discover.ui.episode.model.EpisodeListModel
import com.ss.android.ugc.aweme.discover.ui.episode.presenter.EpisodeListPresenter

/**
 * A page of the episode picker: the episodes of one range (offset, count) of the film or series
 * named keyword, from the episode search, and the next ones as the list's end comes into view.
 * A failed load says so; a tap on that line loads again.
 */
abstract class SelectBaseEpisodesFragment : AmeBaseFragment(), ListView<EpisodeData>, BaseAdapter.LoadMoreListener {
    var recyclerView: RecyclerView? = null
    var adapter: BaseAdapter<EpisodeData>? = null
    var keyword: String = ""
    var offset: Int = 0
    var count: Int = 20
    var hasMore: Boolean = false
    private var statusView: TextView? = null
    private val presenter = EpisodeListPresenter()

    open fun clearCachedViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.bindModel(EpisodeListModel())
        presenter.bindView(this)
        statusView = view.findViewById(R.id.episodes_status)
    }

    override fun onDestroyView() {
        presenter.unBindModel()
        presenter.unBindView()
        super.onDestroyView()
    }

    /** Before the list is set up: the line says that the episodes load. */
    fun beforeInitViews() {
        showStatus(R.string.search_mix_loading)
        statusView?.setOnClickListener(null)
    }

    fun initView() = beforeInitViews()

    /** Once the list is set up, its first page loads. */
    fun afterInitViews() = loadData()

    fun loadData() {
        showStatus(R.string.search_mix_loading)
        presenter.sendRequest(1, keyword, offset, count, 0, 0, 0)
    }

    override fun loadMore() {
        if (hasMore) presenter.sendRequest(4, keyword, offset, count, 0, 0, 0)
    }

    private fun showStatus(textId: Int) {
        statusView?.setText(textId)
        statusView?.visibility = View.VISIBLE
    }

    /** Shows the range's episodes; the range ends at count, whatever follows it. */
    private fun show(list: List<EpisodeData>, more: Boolean) {
        hasMore = more && list.size < count
        adapter?.showFooter = hasMore
        adapter?.setData(ArrayList(list))
        statusView?.visibility = View.GONE
    }

    override fun onRefreshResult(list: List<EpisodeData>, hasMore: Boolean) = show(list, hasMore)

    override fun onLoadMoreResult(list: List<EpisodeData>, hasMore: Boolean) = show(list, hasMore)

    override fun onLoadLatestResult(list: List<EpisodeData>, hasNew: Boolean) {
    }

    override fun showLoadEmpty() {
        adapter?.showFooter = false
        showStatus(R.string.search_mix_empty)
    }

    override fun onRefreshError(e: Exception?) {
        showStatus(R.string.search_episodes_retry)
        statusView?.setOnClickListener(SelectBaseEpisodesClickListener(this))
    }

    override fun onLoadMoreError(e: Exception?) {
        adapter?.showFooter = false
    }
}
