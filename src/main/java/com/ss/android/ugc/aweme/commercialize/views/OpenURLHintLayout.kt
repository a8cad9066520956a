package com.ss.android.ugc.aweme.commercialize.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.feed.model.Aweme

/**
 * The bar over an ad's landing page telling that the ad's app opens from the page: it shows only
 * for an ad that has an open url.
 */
class OpenURLHintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val hintView = TextView(context).apply { gravity = Gravity.CENTER }

    init {
        addView(hintView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        visibility = GONE
    }

    fun bindAweme(aweme: Aweme?) {
        val openUrl = aweme?.awemeRawAd?.openUrl
        if (openUrl.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        hintView.setText(R.string.open_url_hint)
        visibility = VISIBLE
    }
}
