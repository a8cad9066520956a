package com.ss.android.ugc.aweme.discover.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import bolts.Task
import com.ss.android.ugc.aweme.discover.model.GuideSearchWord

/**
 * The guide bar above a result list: words that narrow the search. Showing them logs
 * trending_show; a tap logs trending_words_click and searches the query with the word.
 */
class GuideSearchHeadView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {
    /** The keyword that the results are for. */
    var query: String = ""
    /** The result tab's name. */
    var subTabName: String = ""
    /** Searches a narrowed query. */
    var onGuideSearch: ((String) -> Unit)? = null

    init {
        orientation = HORIZONTAL
    }

    fun bindData(words: List<GuideSearchWord>, originalKeyword: String, labelName: String) {
        query = originalKeyword
        subTabName = labelName
        visibility = VISIBLE
        removeAllViews()
        words.forEachIndexed { position, word ->
            val chip = TextView(context)
            chip.text = word.word
            chip.setPadding(24, 12, 24, 12)
            chip.setOnClickListener {
                Task.callInBackground(GuideWordClickEvent(this, "trending_words_click", word, position))
                onGuideSearch?.invoke("$query ${word.word}")
            }
            addView(chip)
        }
        Task.callInBackground(GuideTrendingShowEvent(this, words))
    }
}
