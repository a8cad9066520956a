package com.ss.android.ugc.aweme.discover.commodity

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView

/** A goods price: "¥" then yuan and fen, each part at its own size (in sp) and all in one colour. */
class PriceTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /** Shows a price given in fen, e.g. 1990 as "¥19.90". */
    fun showPrice(priceFen: Int, color: Int, symbolSize: Float, integerSize: Float, decimalSize: Float) {
        val integer = (priceFen / 100).toString()
        val decimal = String.format(".%02d", priceFen % 100)
        val text = SpannableStringBuilder("¥").append(integer).append(decimal)
        text.setSpan(AbsoluteSizeSpan(sp(symbolSize)), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(AbsoluteSizeSpan(sp(integerSize)), 1, 1 + integer.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        text.setSpan(AbsoluteSizeSpan(sp(decimalSize)), 1 + integer.length, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setTextColor(color)
        setText(text)
    }

    private fun sp(size: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, resources.displayMetrics).toInt()
}
