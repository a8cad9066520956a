package com.ss.android.ugc.aweme.commercialize.search

import android.content.Context
import android.util.AttributeSet
import com.ss.android.ugc.aweme.ad.search.BaseSearchAdView

/** A search ad view that a page's stub inflates in place. */
abstract class AbsSearchAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BaseSearchAdView(context, attrs)
