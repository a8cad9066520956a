package com.ss.android.ugc.aweme.commercialize.search

import android.graphics.Color
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.ugc.aweme.feed.model.Aweme
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd
import kotlin.jvm.internal.Ref

/**
 * Tints the search page behind a search ad card with its ad's background colour: the colour fades
 * into the page's as the card scrolls away, and shows on the general tab only.
 */
object SearchAdGradient {
    @JvmStatic
    fun attach(recyclerView: RecyclerView, holder: RecyclerView.ViewHolder, ad: AwemeRawAd?, position: Int) {
        // A card's view is tinted once, by the ad that it was first bound with.
        if (holder.itemView.tag is SearchAdGradientHelper) return
        val aweme = Aweme().apply { awemeRawAd = ad }
        val helper = SearchAdGradientHelper(recyclerView, holder)
        helper.aweme = aweme
        if (!helper.hasValidBackgroundColor(aweme)) return
        holder.itemView.tag = helper
        val color = Color.parseColor(ad!!.backgroundColor)
        helper.activeIndex = position
        helper.gradientEnabled = true
        val top = Ref.IntRef().apply { element = color }
        val middle = Ref.IntRef().apply { element = color }
        holder.itemView.addOnLayoutChangeListener(BackgroundLayoutListener(helper, position, top, middle))
        recyclerView.addOnScrollListener(GradientScrollListener(helper, position, top, middle))
        helper.viewModel.searchTabIndex.observe(helper.hostActivity, TabBackgroundObserver(helper))
    }
}
