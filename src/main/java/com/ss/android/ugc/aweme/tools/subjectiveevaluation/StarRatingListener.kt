/*
 * Reacts to a star choice. It stores the star count as the answer, shows a rating tip for one
 * second and enables submit.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import com.ss.android.ugc.aweme.R
import android.view.View
import android.widget.TextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.widget.StarRatingBar

class StarRatingListener(private val activity: EvaluationProcessActivity) : StarRatingBar.OnStarSelectedListener {
    override fun onStarSelected(tagNum: Int) {
        if (PatchProxy.proxy(arrayOf(tagNum), this, changeQuickRedirect, false, 196666).isSupported) {
            return
        }
        // Example: choosing 4 stars sets answer 4 and formats the tip with 4.
        activity.answer = tagNum
        val proxyResult = PatchProxy.proxy(arrayOf<Any>(), activity, EvaluationProcessActivity.changeQuickRedirect, false, 196746)
        // The tip view comes from a Robust redirect when one handles it. Otherwise it comes from
        // the activity's lazy property, which creates the view on first use.
        val textView = (if (proxyResult.isSupported) proxyResult.result else activity.ratingTipsViewLazy.value) as TextView
        textView.visibility = View.VISIBLE
        textView.text = activity.getString(R.string.text_evaluation_process_rate_2, tagNum)
        // HideTextRunnable sets the tip to GONE 1000 ms later.
        textView.postDelayed(HideTextRunnable(textView), 1000)
        activity.submitBtn.isEnabled = true
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
