package com.ss.android.ugc.aweme.challenge.ui.lynx

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/** The challenge page's list of Lynx cards: it scrolls with the page around it, not by itself. */
class RecyclerViewForLynx @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    init {
        isNestedScrollingEnabled = false
    }
}
