/*
 * Wires a search box, a keyword history list and a result list together. A search, from the button
 * or the keyboard's search action, saves the keyword, hides the history and calls
 * MiniAppSearchList.sendRequest with query type 1. That list then calls back onSuccess or
 * onFailed, which fill or empty the result adapter. The fragment registers itself as that listener
 * in onViewCreated, so results start arriving only once the view exists.
 */
package com.ss.android.ugc.aweme.miniapp.anchor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.widget.DmtEditText
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.common.model.BaseListModel
import com.ss.android.ugc.aweme.keva.KevaRepo
import com.ss.android.ugc.aweme.miniapp.anchor.adapter.HistoryAdapter
import com.ss.android.ugc.aweme.miniapp.anchor.adapter.ItemSelectListener
import com.ss.android.ugc.aweme.miniapp.anchor.adapter.MiniAppElementAdapter
import com.ss.android.ugc.aweme.miniapp.anchor.paging.MiniAppSearchList
import com.ss.android.ugc.aweme.miniapp_api.model.MicroAppInfo

/**
 * Searches the mini apps that can be attached as an anchor. Past keywords are kept as a
 * comma-separated string in the Keva prefs file named historyKey and listed until a search runs;
 * the history footer (clear all) shows from 3 entries on. A tapped result goes to selectListener.
 */
class SearchElementsFragment : Fragment(), BaseListModel.NotifyListener {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Names both the prefs file and the key inside it. Set it before onViewCreated, because the
     * history is first read there.
     */
    @JvmField
    var historyKey: String = "miniapp_anchor_search_history"

    @JvmField
    var historyFooter: View? = null

    @JvmField
    var searchEditText: DmtEditText? = null

    var selectListener: ItemSelectListener<MicroAppInfo>? = null

    val historyAdapter = HistoryAdapter(this)
    val resultAdapter = MiniAppElementAdapter()
    private val searchList = MiniAppSearchList()
    private var historyList: RecyclerView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.miniapp_anchor_search, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        searchEditText = view.findViewById(R.id.miniapp_search_input)
        historyFooter = view.findViewById(R.id.miniapp_search_history_footer)
        historyList = view.findViewById<RecyclerView>(R.id.miniapp_search_history).also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = historyAdapter
        }
        view.findViewById<RecyclerView>(R.id.miniapp_search_results).apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = resultAdapter
        }
        // The wrapper reads selectListener at tap time, so a listener set after the view is
        // created still hears result taps.
        resultAdapter.selectListener = ItemSelectListener { selectListener?.onItemSelected(it) }
        searchList.addNotifyListener(this)
        view.findViewById<View>(R.id.miniapp_search_button).setOnClickListener { search() }
        // Returning true only for IME_ACTION_SEARCH consumes that action; other editor actions
        // fall through to the default handling.
        searchEditText?.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() }
        }
        historyFooter?.setOnClickListener {
            // Clearing wipes the whole prefs file, not just the historyKey entry.
            prefs().edit().clear().apply()
            showHistory(emptyList())
        }
        showHistory(readHistory())
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE.
     */
    private fun prefs() = KevaRepo.getSharedPreferences(context, historyKey, 0)

    /**
     * Entries are stored as "a,b,", each ending in a comma, so the split leaves an empty tail that
     * the filter drops. A missing key reads as "" and gives an empty list.
     */
    private fun readHistory(): List<String> = prefs().getString(historyKey, "")!!.split(",").filter { it.isNotEmpty() }

    private fun showHistory(history: List<String>) {
        historyAdapter.setHistory(history)
        // For example, two saved keywords hide the clear-all footer and three show it.
        historyFooter?.visibility = if (history.size >= 3) View.VISIBLE else View.GONE
    }

    /** Searches the box's keyword and puts it first in the history. */
    fun search() {
        val keyword = searchEditText?.text?.toString()?.trim().orEmpty()
        if (keyword.isEmpty()) return
        // A repeated keyword moves to the front instead of being duplicated: history [b, a] with
        // keyword a becomes [a, b].
        val history = listOf(keyword) + readHistory().filter { it != keyword }
        // Each entry is written with a trailing comma, which is the form readHistory parses.
        prefs().edit().putString(historyKey, history.joinToString("") { "$it," }).apply()
        showHistory(history)
        // The history is updated first and then hidden, so the footer choice made by showHistory
        // is overridden just below.
        historyList?.visibility = View.GONE
        historyFooter?.visibility = View.GONE
        // The keyword travels as the second request parameter, which MiniAppSearchList reads as
        // params[1].
        searchList.sendRequest(1, keyword)
    }

    override fun onSuccess() {
        // The adapter gets the list model's whole current item list each time.
        resultAdapter.setItems(searchList.items)
    }

    override fun onFailed(e: Exception) {
        // On failure the old results are cleared, so stale results from the last keyword don't
        // stay visible.
        resultAdapter.setItems(emptyList())
    }
}
