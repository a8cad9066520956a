/*
 * Drives the stamp search screen. Typing and editor actions go to listener classes, and
 * performSearch trims the keyword, moves it to the top of the history list, hides the keyboard and
 * history, and asks the presenter for page 1. The presenter's answers come back through the
 * LoadView methods, which show exactly one of four state views. The presenter is attached in
 * onViewCreated and reset in onDestroyView.
 */
package com.ss.android.ugc.aweme.live_ad.mini_app.anchor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.livehostapi.business.depend.livead.a.StampCell
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.adapter.MiniappAnchorAdapter
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.binder.base.cell.SearchItemViewBinder
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.display.AnchorUtils
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view.ListPresenter
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view.LiveAdLoadingLayout
import com.ss.android.ugc.aweme.live_ad.mini_app.anchor.view.LoadView
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The stamp picker's search page: a search box, the words searched before, and the stamps of the
 * page's type (the "type" argument) that match the keyword, loaded by AnchorSearchLoader.
 */
class AnchorSearchFragment : AnchorBaseFragment(), LoadView<Any>, AnchorBinderHost {
    /**
     * Holds previous keywords as plain Strings, newest first.
     */
    var historyAdapter: MultiTypeAdapter? = null
    private val resultAdapter = MultiTypeAdapter()
    /**
     * Set in onViewCreated; until then performSearch skips telling it the keyword.
     */
    private var keyWordListener: SearchItemViewBinder.KeyWordListener? = null
    private val presenter = ListPresenter<AnchorSearchLoader>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.live_ad_anchor_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        historyAdapter = MultiTypeAdapter().also {
            // The history click listener gets the same adapter it belongs to.
            it.register(String::class.java, SearchItemViewBinder(this, SearchHistoryClickListener(it, this)))
        }
        MiniappAnchorAdapter(this).registerBinders(resultAdapter, this, FragmentType.SEARCH)
        // Receives each searched keyword together with the result adapter, before the load starts.
        keyWordListener = KeyWordChangeListener(resultAdapter, this)
        view.findViewById<RecyclerView>(R.id.live_ad_search_history).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = historyAdapter
        }
        view.findViewById<RecyclerView>(R.id.live_ad_search_result).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = resultAdapter
        }
        val input = view.findViewById<EditText>(R.id.live_ad_search_input)
        input.addTextChangedListener(SearchTextWatcher(this))
        input.setOnEditorActionListener(EditorActionListener(this))
        view.findViewById<View>(R.id.live_ad_search_delete).setOnClickListener(ClearTextClickListener(this))
        view.findViewById<View>(R.id.live_ad_search_clear_history).setOnClickListener(ClearHistoryClickListener(this))
        view.findViewById<View>(R.id.live_ad_search_back).setOnClickListener(BackClickListener(this))
        // The view is set before the loader is attached. A missing arguments Bundle gives type 0.
        presenter.view = this
        presenter.attach(AnchorSearchLoader(arguments?.getInt("type") ?: 0))
    }

    /** Searches the box's keyword: it joins the history's top and the results replace the history. */
    fun performSearch() {
        // Returns when there is no view, that is before onViewCreated or after onDestroyView.
        val view = view ?: return
        val keyword = (findCachedViewById(R.id.live_ad_search_input) as EditText).text.toString().trim()
        // After trimming, for example "  cat " becomes "cat", and a blank box searches nothing.
        if (keyword.isEmpty()) {
            return
        }
        historyAdapter?.let {
            // Removing before inserting keeps each keyword once. For example, history [a, b, c]
            // searched for b becomes [b, a, c].
            it.items.remove(keyword)
            it.items.add(0, keyword)
            it.notifyDataSetChanged()
        }
        findCachedViewById(R.id.live_ad_search_clear_history)?.visibility = View.VISIBLE
        AnchorUtils.hideKeyboard(context, findCachedViewById(R.id.live_ad_search_input))
        view.findViewById<View>(R.id.live_ad_search_history).visibility = View.GONE
        keyWordListener?.onKeyWordChanged(keyword)
        // Every search starts over at page 1 with the new keyword.
        presenter.startLoad(1, keyword)
    }

    override fun onDestroyView() {
        // The presenter is reset while the fragment still has its view.
        presenter.reset()
        super.onDestroyView()
    }

    /**
     * Exactly one of the four views becomes visible. Passing an id outside the list hides all
     * four.
     */
    private fun showOnly(id: Int) {
        for (each in intArrayOf(R.id.live_ad_search_result, R.id.live_ad_search_empty, R.id.live_ad_search_no_context,
                R.id.live_ad_search_loading)) {
            findCachedViewById(each)?.visibility = if (each == id) View.VISIBLE else View.GONE
        }
    }

    override fun showRefreshStart() = showOnly(R.id.live_ad_search_loading)

    override fun showEmpty() = showOnly(R.id.live_ad_search_empty)

    override fun showFirstError(exception: Exception?) = showOnly(R.id.live_ad_search_no_context)

    override fun showFirstPage(list: MutableList<Any>?, hasMore: Boolean) {
        // The list is copied so the adapter does not share it with the presenter; null shows an
        // empty list. hasMore is not used.
        resultAdapter.items = ArrayList(list ?: emptyList<StampCell>())
        resultAdapter.notifyDataSetChanged()
        showOnly(R.id.live_ad_search_result)
    }

    /**
     * Load-more start and load-more errors leave the screen as it is.
     */
    override fun showLoadMoreStart() {
    }

    override fun showMoreError(exception: Exception?) {
    }

    /**
     * A further page replaces the shown results instead of appending, since it reuses
     * showFirstPage.
     */
    override fun showMorePage(list: MutableList<Any>?, hasMore: Boolean) = showFirstPage(list, hasMore)

    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        // The type is kept in the arguments so that onViewCreated can build the loader from it,
        // including after the fragment is recreated.
        fun newInstance(type: Int) = AnchorSearchFragment().apply {
            arguments = Bundle().apply { putInt("type", type) }
        }
    }
}
