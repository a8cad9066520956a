/*
 * Builds a search field above a scrolling list of rows. Each change to the search text rereads the
 * whole preferences file and rebuilds the rows from scratch. Each rebuild writes the match count
 * into hint for SearchEditViewObserver, and a tap on a row passes its text to a
 * SearchTextListener.
 */
package com.ss.android.ugc.aweme.property

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.meituan.robust.ChangeQuickRedirect

/**
 * The debug page of the app's properties (the "aweme-app" preferences, key = value): the search
 * field filters the rows and its hint tells how many match; a tap on a row shows it in a dialog.
 */
class ItemPage : Fragment(), TextWatcher {
    lateinit var searchEditView: EditText
    private lateinit var list: LinearLayout

    /** The search field's hint. */
    val hint = MutableLiveData<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        searchEditView = EditText(requireContext())
        list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        root.addView(searchEditView)
        root.addView(ScrollView(requireContext()).apply { addView(list) })
        // Tied to viewLifecycleOwner, so observing stops when the view is destroyed, even if the
        // fragment lives on.
        hint.observe(viewLifecycleOwner, SearchEditViewObserver<String>(this))
        searchEditView.addTextChangedListener(this)
        // An empty query matches every entry, so the page opens with the full list.
        showItems("")
        return root
    }

    private fun showItems(query: String) {
        // Sorting is case-sensitive on the formatted text, while the filter ignores case: b=1 and
        // A=true sort to "A = true", "b = 1", and query "a" keeps only "A = true", so the hint
        // reads "1 items".
        val items = requireContext().getSharedPreferences("aweme-app", Context.MODE_PRIVATE).all
            .map { (key, value) -> "$key = $value" }.sorted().filter { it.contains(query, ignoreCase = true) }
        list.removeAllViews()
        val detail = SearchTextListener(this)
        for (item in items) {
            list.addView(TextView(requireContext()).apply {
                text = item
                setOnClickListener { detail(item) }
            })
        }
        hint.value = "${items.size} items"
    }

    /**
     * Only this callback acts; the two below are required by TextWatcher and do nothing.
     */
    override fun afterTextChanged(s: Editable) {
        showItems(s.toString())
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
