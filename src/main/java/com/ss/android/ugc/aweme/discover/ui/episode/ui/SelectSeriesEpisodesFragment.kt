/*
 * Shows a series' episodes in a RecyclerView and inherits recyclerView, adapter, hasMore and the
 * beforeInitViews/afterInitViews hooks from SelectBaseEpisodesFragment. onViewCreated runs
 * beforeInitViews and then initViews. initViews builds a SearchSeriesEpisodeAdapter with this
 * fragment as its EpisodeCardListener, marks episodeData as the selected episode, attaches the
 * adapter, and finally calls afterInitViews. Item clicks and bind events from the adapter are
 * relayed to listener. Each method returns early when PatchProxy reports isSupported.
 */
package com.ss.android.ugc.aweme.discover.ui.episode.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.EpisodeCardListener
import com.ss.android.ugc.aweme.discover.mixfeed.adapter.SearchSeriesEpisodeAdapter
import com.ss.android.ugc.aweme.discover.model.EpisodeData
import com.ss.android.ugc.aweme.discover.ui.SpaceItemDecoration

class SelectSeriesEpisodesFragment : SelectBaseEpisodesFragment(), EpisodeCardListener {
    companion object {
        // Hotfix redirect checked by the Robust patch dispatch in each method.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Receives the forwarded onItemClick and onItemBound calls. While it is null, those calls are
     * dropped.
     */
    var listener: EpisodeCardListener?= null
    /**
     * Handed to the adapter as selectedEpisode only once, in initViews, so it must be set before
     * the view is created.
     */
    var episodeData: EpisodeData ?= null

    /**
     * Emptied by the clearCachedViews override below, which onDestroyView calls after super.
     */
    private var cachedViews: HashMap<Int, View?> ?= null

    override fun onItemClick(position: Int, data: EpisodeData) {
        if (PatchProxy.proxy(
                arrayOf(position, data),
                this,
                changeQuickRedirect,
                false,
                90026
            ).isSupported
        ) {
            return
        }
        if(listener != null) {
            listener?.onItemClick(position, data)
        }
    }

    /**
     * Called by the adapter as each row is bound, and forwarded with the same position and data.
     */
    override fun onItemBound(position: Int, data: EpisodeData) {
        if (PatchProxy.proxy(
                arrayOf(position, data),
                this,
                changeQuickRedirect,
                false,
                90024
            ).isSupported
        ) {
            return
        }
        if(listener != null) {
            listener?.onItemBound(position, data)
        }
    }

    /**
     * Overrides the base hook, so calls to clearCachedViews act on this class's own map.
     */
    override fun clearCachedViews() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                90023
            ).isSupported
        ) {
            return
        }
        cachedViews?.clear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The proxy result is kept so that a supported call can return its result as the view
        // instead of inflating.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf(inflater, container, savedInstanceState),
            this,
            changeQuickRedirect,
            false,
            90029
        )
        if (result.isSupported) {
            return result.result as View
        }

        // attachToRoot is false because the fragment framework attaches the returned view itself.
        return inflater.inflate(com.ss.android.ugc.aweme.discover.R.layout.select_series_episodes_fragment, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                emptyArray(),
                this,
                changeQuickRedirect,
                false,
                90028
            ).isSupported
        ) {
            return
        }
        super.onDestroyView()
        clearCachedViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(view, savedInstanceState),
                this,
                changeQuickRedirect,
                false,
                90027
            ).isSupported
        ) {
            return
        }
        super.onViewCreated(view, savedInstanceState)
        // beforeInitViews runs before any adapter or list setup. afterInitViews runs at the end of
        // initViews, so the base class's hooks bracket that setup.
        beforeInitViews()
        initViews(view)
    }

    private fun initViews(view: View) {
        if (PatchProxy.proxy(
                arrayOf(view),
                this,
                changeQuickRedirect,
                false,
                90030
            ).isSupported
        ) {
            return
        }
        recyclerView = view.findViewById(R.id.episodes_list)
        view.context.let {
            adapter = SearchSeriesEpisodeAdapter(it, this, true)
        }
        // Registers this fragment as the adapter's load-more listener. showFooter starts out equal
        // to hasMore as it stood when the view was built.
        adapter?.setLoadMoreListener(this)
        adapter?.mTextColor = resources.getColor(R.color.episodes_footer_text)
        adapter?.showFooter = this.hasMore
        (adapter as? SearchSeriesEpisodeAdapter)?.selectedEpisode = this.episodeData
        recyclerView?.adapter = adapter
        recyclerView?.layoutManager = LinearLayoutManager(context)
        // The spacing argument is 16dp converted to pixels for the device and truncated to Int by
        // toInt.
        recyclerView?.addItemDecoration(SpaceItemDecoration(0, UIUtils.dip2Px(context, 16F).toInt(), true))

        // Writing the params object back through the setter makes the view request a new layout,
        // so the zeroed top margin takes effect. Params that are not margin params are written
        // back unchanged.
        recyclerView?.layoutParams = recyclerView?.layoutParams?.also {
            if (it is ViewGroup.MarginLayoutParams) {
                it.topMargin = 0
            }
        }

        // Runs last, once the adapter, layout manager and decoration are all in place.
        afterInitViews()
    }
}
