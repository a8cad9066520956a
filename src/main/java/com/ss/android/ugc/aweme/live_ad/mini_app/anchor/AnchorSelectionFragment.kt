/*
 * Drives the stamp picker's first page. One MultiTypeAdapter holds both the StampModule rows and
 * the mini-app cells, and a RecyclerView shows it. AnchorPresenter, wrapping an
 * AnchorStampPresenter for this page's type, answers through the AnchorView methods. Each result
 * runs through show, which stops the pull-to-refresh spinner, makes one of the list, empty and
 * retry views visible and replaces the items. The search entry asks the hosting AnchorBaseActivity
 * to open the search page.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livehostapi.business.depend.livead.a.StampModule
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.adapter.BaseAnchorAdapter
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.adapter.MiniappAnchorAdapter
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.module.EmptyModuleItemViewBinder
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.module.EmptyRecommendItemViewBinder
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.module.RecentlyItemViewBinder
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.module.RecommendItemViewBinder
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view.doubleBall.SwipeRefreshLayout
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The stamp picker's first page: the modules of stamps of one type (the "type" argument), paged
 * by AnchorStampPresenter, with pull-to-refresh, retry and a search entry.
 */
class AnchorSelectionFragment : AnchorBaseFragment(), AnchorView, AnchorBinderHost {
    /**
     * Stays null until onViewCreated, so load does nothing before then.
     */
    var presenter: AnchorPresenter? = null
    private val adapter = MultiTypeAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.live_ad_anchor_selection, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host: AnchorBinderHost = this
        // The module rows by their resolver's index, then the mini-app cells
        object : BaseAnchorAdapter(host) {
            override fun registerBinders(adapter: MultiTypeAdapter, config: AnchorBinderHost?, fragmentType: String) {
                // ModuleTypeResolver picks one of the four binders for each StampModule.
                adapter.register(StampModule::class.java, ModuleTypeResolver, EmptyModuleItemViewBinder(host),
                    EmptyRecommendItemViewBinder(host), RecentlyItemViewBinder(host), RecommendItemViewBinder(host))
            }
        }.registerBinders(adapter, host, FragmentType.SELECTION)
        // The mini-app cell binders are added to the same adapter, so one list mixes both kinds of
        // rows.
        MiniappAnchorAdapter(host).registerBinders(adapter, host, FragmentType.SELECTION)
        view.findViewById<RecyclerView>(R.id.live_ad_anchor_list).apply {
            layoutManager = LinearLayoutManager(context)
            // The qualifier is needed because inside apply, adapter means the RecyclerView's own
            // property; without it, the list would be handed its own current adapter.
            adapter = this@AnchorSelectionFragment.adapter
        }
        view.findViewById<View>(R.id.live_ad_anchor_back).setOnClickListener(SelectionBackClickListener(this))
        view.findViewById<View>(R.id.live_ad_anchor_retry).setOnClickListener(RetryClickListener(this))
        // Outside an AnchorBaseActivity the tap does nothing.
        view.findViewById<View>(R.id.live_ad_anchor_search_entry).setOnClickListener {
            (activity as? AnchorBaseActivity)?.openSearch()
        }
        view.findViewById<SwipeRefreshLayout>(R.id.live_ad_anchor_refresh).refreshListener = SelectionRefreshListener(this)
        // The view is set before the stamp loader is attached; a missing type argument gives 0.
        presenter = AnchorPresenter().also {
            it.view = this
            it.attach(AnchorStampPresenter(arguments?.getInt("type") ?: 0))
        }
        load()
    }

    /** Asks for the first page again. */
    fun load() {
        // AnchorBaseActivity.onRetry also comes here, so a retry always refetches page 1.
        presenter?.startLoad(1)
    }

    override fun onDestroyView() {
        presenter?.reset()
        super.onDestroyView()
    }

    /**
     * When the fragment has no view, the loop changes nothing and only the items update. A null
     * state with a view hides all three views.
     */
    private fun show(items: List<Any>?, state: View?) {
        view?.findViewById<SwipeRefreshLayout>(R.id.live_ad_anchor_refresh)?.isRefreshing = false
        for (id in intArrayOf(R.id.live_ad_anchor_list, R.id.live_ad_anchor_empty, R.id.live_ad_anchor_retry)) {
            // Views are compared by identity with the state view, which the callers look up the
            // same way.
            view?.findViewById<View>(id)?.visibility = if (view?.findViewById<View>(id) === state) View.VISIBLE else View.GONE
        }
        // Null items, as on a first error, keep the previous list in the adapter while the list
        // view is hidden.
        if (items != null) {
            adapter.items = ArrayList(items)
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * An empty result clears the adapter as well as showing the empty view.
     */
    override fun showEmpty() = show(emptyList(), view?.findViewById(R.id.live_ad_anchor_empty))

    override fun showFirstError(exception: Exception?) = show(null, view?.findViewById(R.id.live_ad_anchor_retry))

    override fun showFirstPage(list: MutableList<Any>?, hasMore: Boolean) = show(list, view?.findViewById(R.id.live_ad_anchor_list))

    override fun showLoadMoreStart() {
    }

    override fun showMoreError(exception: Exception?) {
    }

    /**
     * A later page replaces the whole list rather than adding to it.
     */
    override fun showMorePage(list: MutableList<Any>?, hasMore: Boolean) = show(list, view?.findViewById(R.id.live_ad_anchor_list))

    /**
     * This only hides the retry view; the loading indicator is changed separately by showLoading
     * and hideLoading.
     */
    override fun showRefreshStart() {
        view?.findViewById<View>(R.id.live_ad_anchor_retry)?.visibility = View.GONE
    }

    override fun showLoading() {
        view?.findViewById<View>(R.id.live_ad_anchor_loading)?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        view?.findViewById<View>(R.id.live_ad_anchor_loading)?.visibility = View.GONE
    }

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        /**
         * The type goes into the arguments, where onViewCreated reads it to build the stamp
         * presenter.
         */
        fun newInstance(type: Int) = AnchorSelectionFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }
}
