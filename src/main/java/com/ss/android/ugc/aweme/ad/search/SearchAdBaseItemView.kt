package com.ss.android.ugc.aweme.ad.search

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.LifecycleOwner

/** A search ad row that lives as long as the page that shows it. */
abstract class SearchAdBaseItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseSearchAdView(context, attrs) {
    var lifecycleOwner: LifecycleOwner? = null
        private set

    fun setLifecycleOwner(owner: LifecycleOwner) {
        lifecycleOwner = owner
    }
}
