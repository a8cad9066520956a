package com.ss.android.ugc.aweme.ad.comment

import android.view.View
import com.ss.android.ugc.aweme.arch.widgets.base.Widget

/**
 * The comment area's ad widget (comment ad type six): shows its view while bound; a click on the
 * view dismisses it and tells the callback.
 */
class CommentAdWidget(private val onDismiss: () -> Unit) : Widget() {
    override fun bindView(view: View?) {
        super.bindView(view)
        view?.visibility = View.VISIBLE
        view?.setOnClickListener { dismiss() }
    }

    fun dismiss() {
        mContentView?.visibility = View.GONE
        onDismiss()
    }
}
