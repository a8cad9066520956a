package com.ss.android.ugc.aweme.commercialize.views

import android.content.Context
import android.util.AttributeSet
import android.view.animation.AnimationUtils
import android.widget.TextSwitcher
import android.widget.TextView

/** A count on the TopView live tray: while switching, each new count slides in over the old one. */
class TopViewLiveAdNumberSwitcher @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    TextSwitcher(context, attrs) {
    init {
        setFactory { TextView(context).apply { setTextColor(0xFFFFFFFF.toInt()) } }
    }

    fun startSwitching() {
        inAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left)
        outAnimation = AnimationUtils.loadAnimation(context, android.R.anim.slide_out_right)
    }

    fun stopSwitching() {
        inAnimation = null
        outAnimation = null
    }
}
