package com.ss.android.ugc.aweme.tools.subjectiveevaluation.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** Five stars; tapping the n-th lights the first n and tells the listener n. */
class StarRatingBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    interface OnStarSelectedListener {
        fun onStarSelected(tagNum: Int)
    }

    var onStarSelectedListener: OnStarSelectedListener? = null

    /** The stars lit: 0 when none is chosen. */
    var currStars: Int = 0
        set(value) {
            field = value
            for (i in 0 until childCount) {
                (getChildAt(i) as TextView).setTextColor(if (i < value) Color.parseColor("#FACE15") else Color.GRAY)
            }
        }

    init {
        orientation = HORIZONTAL
        for (n in 1..5) {
            addView(TextView(context).apply {
                text = "\u2605"
                textSize = 32f
                gravity = Gravity.CENTER
                setOnClickListener {
                    currStars = n
                    onStarSelectedListener?.onStarSelected(n)
                }
            })
        }
        currStars = 0
    }
}
