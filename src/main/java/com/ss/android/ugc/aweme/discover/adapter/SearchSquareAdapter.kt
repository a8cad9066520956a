/*
 * Lays out a title row at position 0 and then one row per word, so an adapter position is the word
 * index plus one. setItems replaces the list and redraws every row. An empty list shows nothing,
 * not even the title. The title holder gets this adapter and updates its divider line on each
 * bind.
 */
package com.ss.android.ugc.aweme.discover.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * A block of words on the search page (the guessed words): a first row with its divider line,
 * then one row per word; a tap on a word hands it to onWordClick.
 */
class SearchSquareAdapter<T>(
    private val title: String,
    private val textOf: (T) -> String,
    private val onWordClick: (T, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    @JvmField
    val squareData = SquareData<T>()

    class SquareData<T> {
        @JvmField
        var items: List<T> = emptyList()
    }

    fun setItems(items: List<T>) {
        squareData.items = items
        notifyDataSetChanged()
    }

    /**
     * Three words give four rows, and zero words give zero rows.
     */
    override fun getItemCount(): Int = if (squareData.items.isEmpty()) 0 else squareData.items.size + 1

    /**
     * Only position 0 is the title type, whatever the word count.
     */
    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_FIRST else TYPE_WORD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_FIRST) {
            val view = LayoutInflater.from(parent.context).inflate(com.ss.android.ugc.aweme.R.layout.search_square_first_item, parent, false)
            return SearchSuggestFirstItemHolder(view, this)
        }
        val row = LayoutInflater.from(parent.context).inflate(com.ss.android.ugc.aweme.R.layout.search_word_item, parent, false)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SearchSuggestFirstItemHolder) {
            holder.itemView.findViewById<TextView>(com.ss.android.ugc.aweme.R.id.square_title).text = title
            holder.updateLineVisibility()
            return
        }
        // Subtracting one skips the title row. Position 3 shows word index 2, which is also the
        // index passed to onWordClick.
        val item = squareData.items[position - 1]
        (holder.itemView as TextView).text = textOf(item)
        holder.itemView.setOnClickListener { onWordClick(item, position - 1) }
    }

    companion object {
        @JvmField
        var patchRedirect: com.meituan.robust.ChangeQuickRedirect? = null
        private const val TYPE_FIRST = 0
        private const val TYPE_WORD = 1
    }
}
