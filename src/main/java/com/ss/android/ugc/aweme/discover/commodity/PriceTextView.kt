package com.ss.android.ugc.aweme.discover.commodity

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Shows a goods price given in cents, as yuan ("¥39.90"). */
class PriceTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    fun showPrice(cents: Long) {
        text = String.format(java.util.Locale.US, "¥%d.%02d", cents / 100, cents % 100)
    }
}
