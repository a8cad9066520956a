/*
 * A FrameLayout that switches between two panels under the search box: the suggestions for the
 * typed keyword, and a words panel with history, guessed words, a flipping hot-word line and a
 * numbered hot-search board. bind() must run first. It sets the lateinit view model, adapters and
 * onWord that the other methods use, registers the LiveData observers that fill the panel, and
 * starts their loads. showWords and showSug toggle the panels. sugKeyword lets showSug's callbacks
 * drop an answer for a keyword that is no longer current.
 */
package com.ss.android.ugc.aweme.discover.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bolts.Task
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.commercialize.utils.CommerceUtils
import com.ss.android.ugc.aweme.discover.adapter.SearchSquareAdapter
import com.ss.android.ugc.aweme.discover.adapter.SearchSugAdapter
import com.ss.android.ugc.aweme.discover.api.HotSearchApi
import com.ss.android.ugc.aweme.discover.api.SearchSugApi
import com.ss.android.ugc.aweme.discover.api.SuggestWordsApi
import com.ss.android.ugc.aweme.discover.model.HotSearchItem
import com.ss.android.ugc.aweme.discover.model.SearchHistoryManager
import com.ss.android.ugc.aweme.discover.model.SearchIntermediateViewModel
import com.ss.android.ugc.aweme.discover.model.SearchSugResponse
import com.ss.android.ugc.aweme.discover.model.suggest.Word
import com.ss.android.ugc.aweme.discover.searchinter.callback.SearchInterCallback
import com.ss.android.ugc.aweme.discover.viewmodel.GuessWordsViewModel
import com.ss.android.ugc.aweme.discover.viewmodel.HotSearchRankingListViewModel
import com.ss.android.ugc.aweme.discover.viewmodel.HotSearchViewModel
import com.ss.android.ugc.aweme.discover.viewmodel.SearchEnterViewModel
import com.ss.android.ugc.aweme.search.SearchExperimentUtils
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executor

/**
 * The search page's intermediate page: the suggestions while a keyword is typed, else the words
 * (history, guessed words, the hot words and the hot-search board). A tap on a word searches it.
 */
class SearchIntermediateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Gets every touch of the page, after the page's rows had it. */
    interface TouchEventListener {
        fun onTouchEvent(motionEvent: MotionEvent?)
    }

    private var touchEventListener: TouchEventListener? = null
    /**
     * These lateinit fields are set only in bind. Calling canDismissKeyboardOnActionDown, or
     * tapping a history or board row, before bind throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: SearchIntermediateViewModel
    private lateinit var sugAdapter: SearchSugAdapter
    private lateinit var guessAdapter: SearchSquareAdapter<Word>
    private lateinit var onWord: (String) -> Unit
    private val sugList: RecyclerView
    private val wordsPanel: View
    private val historyTitle: View
    private val historyList: LinearLayout
    private val hotList: LinearLayout
    private val hotFlipper: HotSearchWordsFlipperView
    /**
     * Runs each task through View.post, so the Futures callbacks in showSug run on the main
     * thread.
     */
    private val mainThread = Executor { post(it) }
    /**
     * Holds the keyword of the latest showSug, and becomes null when showWords runs.
     */
    private var sugKeyword: String? = null

    init {
        // attachToRoot true puts the layout's children straight into this FrameLayout, so the
        // lookups below find them.
        LayoutInflater.from(context).inflate(R.layout.view_search_intermediate, this, true)
        sugList = findViewById(R.id.search_sug_list)
        wordsPanel = findViewById(R.id.search_words_panel)
        historyTitle = findViewById(R.id.search_history_title)
        historyList = findViewById(R.id.search_history_list)
        hotList = findViewById(R.id.search_hot_list)
        hotFlipper = findViewById(R.id.search_hot_flipper)
    }

    fun setTouchEventListener(listener: TouchEventListener?) {
        touchEventListener = listener
    }

    /** A press here may hide the keyboard, unless it is on a suggestion's arrow. */
    fun canDismissKeyboardOnActionDown(): Boolean = viewModel.canDismissKeyboard

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // super runs first so the rows handle the event. The listener then sees it whatever the
        // rows returned, and it cannot change the returned value.
        val handled = super.dispatchTouchEvent(ev)
        touchEventListener?.onTouchEvent(ev)
        return handled
    }

    /** Joins the page to its fragment: rows' taps go to callback, words' taps to onWord. */
    fun bind(fragment: Fragment, callback: SearchInterCallback, onWord: (String) -> Unit) {
        val activity = fragment.requireActivity()
        this.onWord = onWord
        // Taken from the Activity, so it is shared with everything else in that Activity that asks
        // for the same class.
        viewModel = ViewModelProviders.of(activity).get(SearchIntermediateViewModel::class.java)
        sugAdapter = SearchSugAdapter(activity)
        sugAdapter.searchCallback = callback
        sugList.layoutManager = LinearLayoutManager(context)
        sugList.adapter = sugAdapter

        findViewById<View>(R.id.search_history_clear).setOnClickListener {
            SearchHistoryManager.clearSearchHistory()
            // Rebuilding right after clearing keeps the rows and the title's visibility in step
            // with the stored history.
            refreshHistory()
        }

        // Using the view's lifecycle stops these observers when the fragment's view is destroyed.
        // Reading it throws if the fragment has no view yet, so bind belongs after the view
        // exists.
        val owner = fragment.viewLifecycleOwner
        val hotWords = ViewModelProviders.of(activity).get(HotSearchViewModel::class.java)
        hotWords.hotSearch.observe(owner) { response ->
            val words = response.data ?: emptyList()
            // Null data gives an empty flipper with nothing scheduled.
            hotFlipper.setWords(words)
        }
        // A missing data or list maps to an empty list. The fetch runs on Schedulers.io and its
        // result is delivered on the main thread.
        Single.fromObservable(
            HotSearchApi.Factory.create().fetchHotSearchList(0, null, null, null, null, null, 10, null)
                .map { it.data?.list ?: emptyList<HotSearchItem>() }
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(HotSearchViewModel.HotSearchWordsObserver(hotWords))

        val board = HotSearchRankingListViewModel.getInstance(fragment)
        board.hotSearch.observe(owner) { response ->
            showBoard(if (response.success) response.data?.data?.list ?: emptyList() else emptyList())
        }
        board.loadHotSearch()

        // A Word whose word is null is shown and searched as an empty string.
        guessAdapter = SearchSquareAdapter(context.getString(R.string.search_guess_title), { it.word ?: "" }) { word, _ ->
            onWord(word.word ?: "")
        }
        val guessList = findViewById<RecyclerView>(R.id.search_guess_list)
        guessList.layoutManager = LinearLayoutManager(context)
        guessList.adapter = guessAdapter
        // Guessed words are only loaded when this experiment is on; otherwise nothing fills the
        // guess list here.
        if (SearchExperimentUtils.isGuessUSearchEnabled()) {
            val guess = ViewModelProviders.of(activity).get(GuessWordsViewModel::class.java)
            guess.guessWords.observe(owner) { response -> guessAdapter.setItems(response.data?.words ?: emptyList()) }
            val gid = SearchEnterViewModel.getModel(activity)?.gid
            // gid is null when the Activity has no SearchEnterViewModel. The continuation runs on
            // the UI thread.
            SuggestWordsApi.create().getSuggestWords("10002", gid, 8)
                .continueWith(GuessWordsViewModel.SuggestTaskContinuation<Any, Any>(guess), Task.UI_THREAD_EXECUTOR)
        }
    }

    private fun showBoard(items: List<HotSearchItem>) {
        hotList.removeAllViews()
        items.forEachIndexed { index, item ->
            val row = LayoutInflater.from(context).inflate(R.layout.search_word_item, hotList, false) as TextView
            // Numbering starts at 1, so the item at index 0 is shown with 1 in the row format.
            row.text = context.getString(R.string.search_board_row, index + 1, item.word)
            row.setOnClickListener { onWord(item.word ?: "") }
            hotList.addView(row)
        }
    }

    /** The intermediate words, with the history as it is now. */
    fun showWords() {
        // Clearing the keyword makes a suggestion answer still in flight return early, so it
        // cannot refill the hidden list.
        sugKeyword = null
        sugList.visibility = View.GONE
        wordsPanel.visibility = View.VISIBLE
        refreshHistory()
    }

    fun refreshHistory() {
        val history = SearchHistoryManager.getSearchHistoryByType(0)
        historyList.removeAllViews()
        // The history title is hidden when there is no history, and shown otherwise.
        historyTitle.visibility = if (history.isEmpty()) View.GONE else View.VISIBLE
        for (item in history) {
            val row = LayoutInflater.from(context).inflate(R.layout.search_word_item, historyList, false) as TextView
            row.text = item.keyword
            row.setTextColor(ContextCompat.getColor(context, R.color.search_history_text))
            row.setOnClickListener { onWord(item.keyword) }
            historyList.addView(row)
        }
    }

    /** The suggestions for keyword, from the server; an answer for an older keyword is dropped. */
    fun showSug(keyword: String) {
        // Set before the request goes out. If "ab" is typed after "a", the late answer for "a" no
        // longer matches and is ignored.
        sugKeyword = keyword
        wordsPanel.visibility = View.GONE
        sugList.visibility = View.VISIBLE
        val future = SearchSugApi.api.getSearchSugList(keyword, "search_sug", null)
        // Both callbacks run through mainThread, so the adapter is only changed on the UI thread.
        Futures.addCallback(future, object : FutureCallback<SearchSugResponse> {
            override fun onSuccess(result: SearchSugResponse?) {
                if (keyword != sugKeyword) return
                sugAdapter.keyword = keyword
                // A null response or null suggestion list shows an empty list.
                sugAdapter.sugList = result?.sugList?.toMutableList() ?: mutableListOf()
                sugAdapter.notifyDataSetChanged()
            }

            override fun onFailure(t: Throwable) {
                if (keyword != sugKeyword) return
                // A failure empties the list rather than leaving the previous keyword's
                // suggestions on screen.
                sugAdapter.sugList = mutableListOf()
                sugAdapter.notifyDataSetChanged()
            }
        }, mainThread)
    }
}
