/*
 * Shows a dialog where the user filters a caller-supplied list of hot search words, then picks one
 * or asks to create the typed word. The constructor builds the views and wires the listeners. The
 * caller then assigns adapter and fills items. Each edit of the input reaches onTextChanged, which
 * toggles the clear button and passes the text to onQueryChanged. Empty text restores the full
 * items list, and any other text runs performSearch, which writes a filtered list to
 * adapter.items. Most methods first ask PatchProxy whether a patch handles the call, and if so
 * return early, with the patch's result where there is one.
 */
package com.ss.android.ugc.aweme.discover.hotspot

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.bytedance.ies.uikit.statusbar.StatusBarUtils
import com.gyf.barlibrary.ImmersionBar
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.base.utils.KeyboardUtils
import com.ss.android.ugc.aweme.discover.model.HotSearchItem

/**
 * The dialog itself implements TextWatcher and OnEditorActionListener, and init registers this
 * instance on searchInput for both.
 */
class HotSpotSearchDialog(context: Context, themeResId: Int) : Dialog(context, R.style.HotSpotSearchDialog),
    TextWatcher, TextView.OnEditorActionListener {
    var recyclerView: RecyclerView? = null
    var searchInput: EditText? = null
    private var closeButton: ImageView? = null
    private var searchButton: ImageView? = null
    private var clearView: View? = null
    private var statusBarView: View? = null
    private var immersionBar: ImmersionBar? = null
    /**
     * This must be assigned from outside before the first text change reaches onQueryChanged or
     * performSearch, because reading an unassigned lateinit property throws.
     */
    lateinit var adapter: HotSpotTagAdapter
    /**
     * This is the full list. It is shown whenever the query is empty and is the source that
     * performSearch filters. The dialog never fills it itself.
     */
    val items: MutableList<HotSearchItem> = ArrayList()
    override fun show() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, quickRedirect, false, 85169).isSupported) {
            return
        }
        super.show()
        // Clearing existing text fires onTextChanged, which hides the clear button and restores
        // items.
        searchInput!!.text.clear()
    }

    private fun initViews() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, quickRedirect, false, 85162).isSupported) {
            return
        }
        // The content view must be set first, because every findViewById below depends on this
        // layout.
        setContentView(R.layout.dialog_hot_spot_search)
        val window = window
        // Keeps the keyboard hidden when the dialog opens, and pans the window instead of resizing
        // it when the keyboard appears.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Status-bar styling needs a host Activity. Any exception from ImmersionBar is swallowed,
        // so the dialog still builds without that styling.
        try {
            val activity = findActivity(context)
            if (activity != null) {
                immersionBar = ImmersionBar.with(activity, this, HotSpotSearchDialog::class.java.simpleName)
                immersionBar!!.statusBarColor(R.color.transparent).statusBarDarkFont(true).init()
            }
        } catch (ignored: Exception) {
        }
        statusBarView = findViewById(R.id.hot_spot_status_bar)
        closeButton = findViewById<View>(R.id.hot_spot_close) as ImageView?
        searchInput = findViewById<View>(R.id.hot_spot_input) as EditText?
        searchButton = findViewById<View>(R.id.hot_spot_search) as ImageView?
        clearView = findViewById(R.id.hot_spot_clear)
        recyclerView = findViewById<View>(R.id.hot_spot_list) as RecyclerView?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The top placeholder view is sized to the status bar height, so the content starts
            // below the transparent status bar.
            statusBarView!!.layoutParams.height = StatusBarUtils.getStatusBarHeight(context)
        }
        recyclerView!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    /**
     * Walks down through ContextWrapper layers via baseContext until it finds an Activity. It
     * returns null for a null context, or when the chain reaches a context that is neither an
     * Activity nor a wrapper. Example: a wrapper around a wrapper around an Activity takes two
     * steps.
     */
    fun findActivity(context: Context?): Activity? {
        val proxy =
            PatchProxy.proxy(arrayOf(context), this, quickRedirect, false, 85170)
        if (proxy.isSupported) {
            return proxy.result as Activity?
        }
        var activityContext = context
        while (activityContext != null) {
            if (activityContext is Activity) {
                return activityContext
            } else if (activityContext is ContextWrapper) {
                activityContext = activityContext.baseContext
            } else {
                break
            }
        }
        return null
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (PatchProxy.proxy(arrayOf(s, start, before, count), this, quickRedirect, false, 85172).isSupported) {
            return
        }
        // The clear button is visible only while the input holds text.
        if (TextUtils.isEmpty(s)) {
            clearView!!.visibility = View.GONE
        } else {
            clearView!!.visibility = View.VISIBLE
        }
        onQueryChanged(s)
    }

    /**
     * Returns the raw input text. Title reads it when binding and when clicking the create row.
     */
    val query: String
        get() {
            val proxy =
                PatchProxy.proxy(arrayOfNulls(0), this, quickRedirect, false, 85174)
            return if (proxy.isSupported) {
                proxy.result as String
            } else searchInput!!.text.toString()
        }

    private fun onQueryChanged(query: CharSequence?) {
        if (PatchProxy.proxy(arrayOf(query), this, quickRedirect, false, 85165).isSupported) {
            return
        }
        // Empty or null text restores the full list. A separate PatchProxy check guards that reset
        // branch.
        if (TextUtils.isEmpty(query)) {
            if (PatchProxy.proxy(arrayOfNulls(0), this, quickRedirect, false, 85163).isSupported) {
                return
            }
            adapter.items = items
        } else {
            performSearch()
        }
    }

    /**
     * Builds a new result list from items and the current input, then publishes it to the adapter.
     */
    fun performSearch() {
        if (PatchProxy.proxy(arrayOfNulls(0), this, quickRedirect, false, 85168).isSupported) {
            return
        }
        // The text is read straight from the input, so the search button with empty text matches
        // every item, since contains("") is true, and still appends the create row.
        val query = searchInput!!.text.toString()
        val newItems: MutableList<HotSearchItem> = ArrayList()
        val addedWords = HashSet<String?>()
        for (item in items) {
            // Only the first item whose word equals the query exactly, case-sensitive, is kept.
            // When such an item exists, the result is that single row with no create row.
            if (TextUtils.equals(query, item.word) && newItems.isEmpty()) {
                newItems.add(item)
            }
        }
        if (newItems.size == 0) {
            // Otherwise this collects case-insensitive substring matches and skips later items
            // whose word was already added. Example: words Cat, cat toy, Cat with query cat give
            // Cat, cat toy, then the create row.
            for (item in items) {
                if (item.word.contains(query, true) && !addedWords.contains(item.word)) {
                    newItems.add(item)
                    addedWords.add(item.word)
                }
            }
            // Trailing row offering to create the typed word as a new hot word
            val item = HotSearchItem()
            // hotValue -2 makes the adapter use view type -2, which Title renders as the row
            // showing the current query.
            item.hotValue = -2
            newItems.add(item)
        }
        // Assigning through the adapter's setter also calls notifyDataSetChanged.
        adapter.items = newItems
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable) {}
    /**
     * On the keyboard search action, this hides the keyboard, drops focus and the cursor, then
     * runs the same empty-or-search branch as a text change. It returns false for every action, so
     * the event is never reported as consumed.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val proxy =
            PatchProxy.proxy(arrayOf(v, actionId, event), this, quickRedirect, false, 85166)
        if (proxy.isSupported) {
            return proxy.result as Boolean
        }
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val activity = findActivity(context)
            if (activity != null) {
                KeyboardUtils.hideSoftInput(activity, searchInput)
            }
            searchInput!!.clearFocus()
            searchInput!!.setCursorVisible(false)
            onQueryChanged(searchInput!!.text.toString())
        }
        return false
    }

    init {
        // initViews must run first, because the wiring below dereferences the views it found with
        // !!.
        initViews()
        if (!PatchProxy.proxy(arrayOfNulls(0), this, quickRedirect, false, 85173).isSupported) {
            closeButton!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.proxy(
                            arrayOf<View>(v),
                            this,
                            quickRedirect,
                            false,
                            85158
                        ).isSupported
                    ) {
                        return
                    }
                    ClickAgent.onClick(v)
                    dismiss()
                }
            })
            searchButton!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.proxy(
                            arrayOf<View>(v),
                            this,
                            quickRedirect,
                            false,
                            85159
                        ).isSupported
                    ) {
                        return
                    }
                    ClickAgent.onClick(v)
                    performSearch()
                }
            })
            // The dialog receives both the text changes and the editor actions from the input.
            searchInput!!.addTextChangedListener(this)
            searchInput!!.setOnEditorActionListener(this)
            clearView!!.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.proxy(
                            arrayOf<View>(v),
                            this,
                            quickRedirect,
                            false,
                            85160
                        ).isSupported
                    ) {
                        return
                    }
                    ClickAgent.onClick(v)
                    // setText("") already triggers onTextChanged, and the list is then reset to
                    // items again.
                    searchInput!!.setText("")
                    adapter.items = items
                    val activity = findActivity(context)
                    if (activity != null) {
                        KeyboardUtils.hideSoftInput(activity, searchInput)
                    }
                    // The cursor is hidden after clearing and shown again only when the input is
                    // tapped, as in the listener below.
                    searchInput?.isCursorVisible = false
                }
            })
            searchInput?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (PatchProxy.proxy(
                            arrayOf<View>(v),
                            this,
                            quickRedirect,
                            false,
                            85161
                        ).isSupported
                    ) {
                        return
                    }
                    ClickAgent.onClick(v)
                    searchInput?.isCursorVisible = true
                }
            })
        }
    }

    companion object {
        /**
         * These are the static redirect handles passed to the PatchProxy checks in this class.
         */
        var quickRedirect: ChangeQuickRedirect? = null
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
