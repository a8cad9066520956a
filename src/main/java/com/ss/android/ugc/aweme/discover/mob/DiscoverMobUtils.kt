package com.ss.android.ugc.aweme.discover.mob

import android.content.ContextWrapper
import android.view.View
import com.ss.android.ugc.aweme.challenge.ui.viewholder.abs.ChallengeHeaderHost

/** Finds the page that hosts a list's view, for the cells that log and act through their page. */
object DiscoverMobUtils {
    /** The challenge page that shows view (its context or a wrapped base context), or null. */
    @JvmStatic
    fun getViewHost(view: View?): Any? {
        var context = view?.context
        while (context != null) {
            if (context is ChallengeHeaderHost) return context
            context = (context as? ContextWrapper)?.baseContext
        }
        return null
    }

    object ChallengeViewHolderFactory {
        @JvmStatic
        fun fromView(view: View?): Any? = getViewHost(view)
    }
}
