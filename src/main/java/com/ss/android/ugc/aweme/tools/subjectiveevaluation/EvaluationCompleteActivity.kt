/*
 * Shows the evaluation's closing page. Done sets RESULT_OK and finishes, and that result goes back
 * to the activity that started this page for result. Once the layout is set, the activity is
 * passed to EvaluationCompletePreDraw.dispatchPreDraw. refreshViews fills in the completion text.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.util.setImmersionBar

/** The evaluation's last page: thanks the rater; "Done" closes the evaluation. */
class EvaluationCompleteActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluation_complete)
        setImmersionBar()
        findViewById<TextView>(R.id.evaluation_complete_done).setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        EvaluationCompletePreDraw.dispatchPreDraw(this)
    }

    fun refreshViews() {
        findViewById<TextView>(R.id.evaluation_complete_text).text =
            getString(R.string.text_evaluation_complete)
    }
}
