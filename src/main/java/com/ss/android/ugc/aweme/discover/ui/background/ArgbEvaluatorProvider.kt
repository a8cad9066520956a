/*
 * A singleton function object that returns an ArgbEvaluator, usable wherever a () -> ArgbEvaluator
 * supplier is accepted.
 */
package com.ss.android.ugc.aweme.discover.ui.background

import android.animation.ArgbEvaluator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object ArgbEvaluatorProvider : () -> ArgbEvaluator {

    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): ArgbEvaluator {
        val redirectParams = emptyArray<Any>()
        val patchRedirectResult =
            PatchProxy.proxy(
                redirectParams,
                this,
                changeQuickRedirect,
                false,
                89899
            )
        // The cast expects a patch to return an ArgbEvaluator; unpatched calls each get a new
        // instance rather than a shared one.
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as ArgbEvaluator
        }
        return ArgbEvaluator()
    }

}
