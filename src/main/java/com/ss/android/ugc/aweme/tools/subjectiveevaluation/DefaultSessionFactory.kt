/*
 * Supplies EvaluationSession instances as a no-argument function. Each call builds a new session
 * unless a Robust redirect returns one instead.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.session.EvaluationSession

object DefaultSessionFactory : Function0<EvaluationSession> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): EvaluationSession {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 196686)
        if (result.isSupported) {
            // The redirect's result is cast without a check, so it must be an EvaluationSession.
            return result.result as EvaluationSession
        }
        return EvaluationSession()
    }
}
