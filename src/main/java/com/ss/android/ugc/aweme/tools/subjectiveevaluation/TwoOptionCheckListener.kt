/*
 * Maps the two-option radio group to the activity's answer. The first button gives 0 and the
 * second gives 1, and either enables submit. An unchecked report resets the answer to -1. A
 * cleared group also disables submit.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import com.ss.android.ugc.aweme.R
import android.widget.RadioButton
import android.widget.RadioGroup
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class TwoOptionCheckListener(private val activity: EvaluationProcessActivity) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        if (PatchProxy.proxy(arrayOf(group, checkedId), this, changeQuickRedirect, false, 196663).isSupported) {
            return
        }
        if (checkedId == R.id.two_option_btn1) {
            // The button's checked state is read from the view before its answer is stored.
            if (activity.findViewById<RadioButton>(R.id.two_option_btn1).isChecked) {
                activity.answer = 0
                activity.submitBtn.isEnabled = true
            } else {
                // Submit stays as it was; only the cleared-group case turns it off.
                activity.answer = -1
            }
        } else if (checkedId == R.id.two_option_btn2) {
            if (activity.findViewById<RadioButton>(R.id.two_option_btn2).isChecked) {
                activity.answer = 1
                activity.submitBtn.isEnabled = true
            } else {
                activity.answer = -1
            }
        } else if (checkedId == -1) {
            // A cleared group, as after clearCheck on the next question, means no choice, so
            // submitting is blocked.
            activity.answer = -1
            activity.submitBtn.isEnabled = false
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
