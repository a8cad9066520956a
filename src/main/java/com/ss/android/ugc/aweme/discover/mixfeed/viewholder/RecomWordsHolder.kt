package com.ss.android.ugc.aweme.discover.mixfeed.viewholder

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.discover.mixfeed.RecomWordData
import com.ss.android.ugc.aweme.discover.model.suggest.Word
import com.ss.android.ugc.aweme.discover.ui.BaseDiscoveryAndSearchFragment

/**
 * The related-searches panel under a video card: its title and its words in rowCount rows that
 * scroll sideways; a tap on a word searches it on the page.
 */
class RecomWordsHolder(val panel: View, val rowCount: Int) {
    val titleView: TextView = panel.findViewById(R.id.recom_word_title)
    val recyclerView: RecyclerView = panel.findViewById(R.id.recom_word_list)
    val layoutManager = GridLayoutManager(panel.context, rowCount.coerceAtLeast(1), RecyclerView.HORIZONTAL, false)
    val itemDecoration = WordSpacing(rowCount.coerceAtLeast(1))
    val adapter = WordsAdapter()

    /** Set once the panel was hidden for another card's words; it stays hidden. */
    var isHidden = false
        private set

    init {
        recyclerView.layoutManager = layoutManager
        recyclerView.addItemDecoration(itemDecoration)
        recyclerView.adapter = adapter
        panel.visibility = View.GONE
    }

    fun hide() {
        isHidden = true
        panel.visibility = View.GONE
    }

    /** The space between the words; the rows of the last span get none below. */
    class WordSpacing(var spanCount: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            val space = (8 * view.resources.displayMetrics.density).toInt()
            val position = parent.getChildAdapterPosition(view)
            outRect.set(0, 0, space, if (spanCount > 1 && position % spanCount < spanCount - 1) space else 0)
        }
    }

    class WordsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var words: List<Word> = emptyList()
        var recomWordData: RecomWordData? = null
        /** Set once the panel has grown to its full height. */
        var isExpanded = false

        fun setWords(words: List<Word>) {
            this.words = words
        }

        override fun getItemCount() = words.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = TextView(parent.context).apply {
                setBackgroundResource(R.drawable.bg_recom_word)
                setTextColor(resources.getColor(R.color.recom_word_text))
                val padding = (8 * resources.displayMetrics.density).toInt()
                setPadding(padding, padding / 2, padding, padding / 2)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val word = words[position].word.orEmpty()
            (holder.itemView as TextView).text = word
            holder.itemView.setOnClickListener { search(it, word) }
        }

        /** Searches the word on the search page that shows the card. */
        private fun search(view: View, word: String) {
            var fragment: Fragment? = FragmentManager.findFragment(view)
            while (fragment != null && fragment !is BaseDiscoveryAndSearchFragment) {
                fragment = fragment.parentFragment
            }
            (fragment as? BaseDiscoveryAndSearchFragment)?.search(word)
        }
    }

    /** Grows the panel with the animation's height. */
    class HeightUpdateListener(private val holder: RecomWordsHolder, private val words: List<Word>, private val data: RecomWordData) :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animation: ValueAnimator) {
            holder.panel.layoutParams.height = animation.animatedValue as Int
            holder.panel.requestLayout()
        }
    }

    /** Shows the panel as it starts to grow, and lets it take its own height once grown. */
    class ExpandAnimatorListener(private val holder: RecomWordsHolder, private val words: List<Word>, private val data: RecomWordData) :
        AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator) {
            holder.panel.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            holder.panel.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            holder.panel.requestLayout()
            holder.adapter.isExpanded = true
        }
    }
}
