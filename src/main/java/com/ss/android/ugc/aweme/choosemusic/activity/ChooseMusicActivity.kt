/*
 * Typing fetches suggestions and searching fetches results, each as a future whose callback runs
 * on the main thread. Both callbacks compare their keyword with the latest typed or searched one
 * and drop stale replies. Suggestion taps, the search button and the search key all go through
 * search, which also writes the keyword into the box. Correction taps arrive by EventBus while the
 * screen is started, and a picked music ends the screen with its id.
 */
package com.ss.android.ugc.aweme.choosemusic.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.ies.dmt.ui.toast.ToastHelper
import com.google.common.util.concurrent.FutureCallback
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.choosemusic.adapter.NewMusicAdapter
import com.ss.android.ugc.aweme.choosemusic.api.MusicSearchApi
import com.ss.android.ugc.aweme.choosemusic.api.SearchSugApi
import com.ss.android.ugc.aweme.choosemusic.event.MusicInternalEvent
import com.ss.android.ugc.aweme.choosemusic.event.SearchCorrectionClickEvent
import com.ss.android.ugc.aweme.choosemusic.model.MusicSearchResponse
import com.ss.android.ugc.aweme.discover.model.SearchSugResponse
import com.ss.android.ugc.aweme.music.adapter.OnInternalEventListener
import com.ss.android.ugc.aweme.music.model.MusicSearchCorrectInfo
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.Executor

/**
 * The music picker (route aweme://choose_music): music suggestions while typing, then the search's
 * music with its correction row on top. A picked music is handed back (extra "music_id").
 */
class ChooseMusicActivity : FragmentActivity(), OnInternalEventListener<MusicInternalEvent> {
    private lateinit var input: EditText
    private lateinit var sugPanel: LinearLayout
    private lateinit var adapter: NewMusicAdapter
    /**
     * Runs callbacks by posting them to the input box's queue, so they reach the main thread.
     * input is set in onCreate before any request is made.
     */
    private val mainThread = Executor { runnable -> input.post(runnable) }
    /**
     * typed is the keyword whose suggestions are awaited and searched the one whose results are;
     * null means none.
     */
    private var typed: String? = null
    private var searched: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_choose_music)
        input = findViewById(R.id.music_search_input)
        sugPanel = findViewById(R.id.music_sug_panel)
        adapter = NewMusicAdapter(this, false, false)
        val list = findViewById<RecyclerView>(R.id.music_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        findViewById<View>(R.id.music_search_button).setOnClickListener { search(input.text.toString().trim(), true) }
        // Returns true, which consumes the key, only for the search action.
        input.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search(input.text.toString().trim(), true)
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Also called when search writes into the box; onTyped then sees that keyword equals
            // searched and returns at once.
            override fun afterTextChanged(s: Editable) = onTyped(s.toString().trim())
        })
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        // Unregisters before super.onStop, mirroring onStart, so no events arrive while the screen
        // is stopped.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    private fun <T> whenDone(future: ListenableFuture<T>, onResult: (T?) -> Unit) {
        // A failed future reaches onResult as null, just like a null result.
        Futures.addCallback(future, object : FutureCallback<T> {
            override fun onSuccess(result: T?) = onResult(result)
            override fun onFailure(t: Throwable) = onResult(null)
        }, mainThread)
    }

    private fun onTyped(keyword: String) {
        // Typing back the last searched keyword shows no suggestions.
        if (keyword == searched) return
        typed = keyword
        sugPanel.removeAllViews()
        if (keyword.isEmpty()) return
        // Example: typing "ab" then "abc" sends two requests; if the "ab" reply comes last, typed
        // is "abc" and that reply is dropped.
        whenDone(SearchSugApi.api.getSearchSugList(keyword, "music")) { response: SearchSugResponse? ->
            if (keyword != typed) return@whenDone
            for (sug in response?.sugList ?: emptyList()) {
                val row = LayoutInflater.from(this).inflate(R.layout.search_word_item, sugPanel, false) as TextView
                row.text = sug.content
                // A suggestion tap searches with correction on.
                row.setOnClickListener { search(sug.content, true) }
                sugPanel.addView(row)
            }
        }
    }

    /** Searches keyword; with correct, a misspelt keyword may be searched as corrected. */
    private fun search(keyword: String, correct: Boolean) {
        if (keyword.isEmpty()) return
        searched = keyword
        // Clearing typed drops any suggestion reply still pending.
        typed = null
        sugPanel.removeAllViews()
        // The box is written only when its text differs, and the cursor then goes to the end.
        if (input.text.toString() != keyword) {
            input.setText(keyword)
            input.setSelection(keyword.length)
        }
        // Asks for the first page of twenty; the last argument is 1 with correction and 0 without.
        whenDone(MusicSearchApi.api.searchMusic(keyword, 0, 20, if (correct) 1 else 0)) { response: MusicSearchResponse? ->
            if (keyword != searched) return@whenDone
            // A failed search keeps the shown results and says so, rather than showing no matches.
            if (response == null) {
                ToastHelper.makeText(this, R.string.search_mix_failed).show()
                return@whenDone
            }
            val items = mutableListOf<MusicModel>()
            // A correction row goes first, in the same list as the music.
            response?.correctInfo?.let { info ->
                items.add(MusicSearchCorrectInfo().apply {
                    correctedKeyword = info.correctedKeyword
                    correctedLevel = info.correctedLevel
                    // The reply's logPb is copied only when present.
                    response.logPb?.let { logPb = it }
                })
            }
            // A null music list leaves only the correction row, if there is one.
            items.addAll(response?.musicList ?: emptyList())
            adapter.setData(items, keyword)
        }
    }

    /** The correction row: strong (2) searches the typed keyword as it is; weak searches the correction. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCorrectionClick(event: SearchCorrectionClickEvent) {
        // Searches even when the keyword equals the last search, since search has no such check.
        search(event.keyword, event.level != 2)
    }

    override fun onInternalEvent(event: MusicInternalEvent) {
        // Other event types are ignored; a click returns RESULT_OK and closes the picker.
        if (event.type == "click") {
            setResult(RESULT_OK, Intent().putExtra("music_id", event.music.musicId))
            finish()
        }
    }
}
