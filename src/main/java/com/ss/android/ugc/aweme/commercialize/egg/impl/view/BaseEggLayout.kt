package com.ss.android.ugc.aweme.commercialize.egg.impl.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ss.android.ugc.aweme.commercialize.egg.log.EggInfo
import com.ss.android.ugc.aweme.commercialize.egg.view.EggViewCallback

/**
 * An egg shown in eggLayout over the view that it decorates. viewCallback is that view: it hides
 * while the egg plays and shows again when there is no egg to play.
 */
abstract class BaseEggLayout(val eggLayout: FrameLayout) {
    var eggInfo: EggInfo? = null
    var viewCallback: EggViewCallback? = null

    val context: Context
        get() = eggLayout.context

    abstract fun show()

    abstract fun hide()

    /** No egg to play: the layout steps back for the decorated view. */
    fun replaceView() {
        eggLayout.visibility = View.GONE
    }

    /** The egg plays: the layout shows, and the egg counts as shown. */
    fun isReady() {
        eggLayout.visibility = View.VISIBLE
        eggInfo?.hasShown?.set(true)
    }
}
