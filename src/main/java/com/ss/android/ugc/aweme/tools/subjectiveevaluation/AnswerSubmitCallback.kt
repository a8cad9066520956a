/*
 * Handles the server's reply to a submitted answer on EvaluationProcessActivity. A successful
 * reply with status code 0 moves the activity's item, model and question cursors forward. It then
 * either opens the completion screen or resets the page for the next question. Any other reply, or
 * a network failure, re-enables submit and shows an error toast. All state it reads and changes
 * lives on the activity.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import com.ss.android.ugc.aweme.R
import android.content.Intent
import android.view.View
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.SsResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.api.ApiCallback
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.utils.setProgressWithAnimator
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.utils.showToast
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.model.EvaluationResponse

class AnswerSubmitCallback(private val activity: EvaluationProcessActivity) : ApiCallback<EvaluationResponse>() {
    override fun onResponse(call: Call<EvaluationResponse>, response: SsResponse<EvaluationResponse>) {
        // If a Robust redirect handles this call, it supplies the behaviour and the body is
        // skipped.
        if (PatchProxy.proxy(arrayOf(call, response), this, changeQuickRedirect, false, 196695).isSupported) {
            return
        }
        if (response.isSuccessful) {
            // A null body or a non-zero status code counts as a failure and falls through to the
            // error handling at the end.
            if (response.body()?.statusCode == 0) {
                if (!PatchProxy.proxy(arrayOf<Any>(), activity, EvaluationProcessActivity.changeQuickRedirect, false, 196710).isSupported) {
                    // Items are counted only from the first sample of the current model. When the
                    // item index reaches that count, it wraps to 0 and the next model starts.
                    // After the last model, the model index wraps to 0. Example: with 3 items,
                    // index 2 becomes 3, resets to 0, and model 0 becomes model 1.
                    activity.currentItemIndex++
                    if (activity.currentItemIndex >= activity.mDataModelList[activity.currentModelIndex].samples[0].items.size) {
                        activity.currentItemIndex = 0
                        activity.currentModelIndex++
                        if (activity.currentModelIndex >= activity.mDataModelList.size) {
                            activity.currentModelIndex = 0
                        }
                    }
                    activity.updateSampleData()
                    // The question index counts answered questions across all models and decides
                    // between finishing and showing the next question.
                    activity.currentQuestionIndex++
                    if (activity.currentQuestionIndex >= activity.totalQuestionCount) {
                        if (!PatchProxy.proxy(arrayOf<Any?>(), activity, EvaluationProcessActivity.changeQuickRedirect, false, 196731).isSupported) {
                            // Once every question is answered, the completion screen is started
                            // for a result with request code 102, and no UI reset happens.
                            activity.startActivityForResult(
                                    Intent(activity, EvaluationCompleteActivity::class.java),
                                    102)
                        }
                    } else {
                        //reset data
                        activity.resetData()
                        activity.resetVideoData()
                        if (!PatchProxy.proxy(arrayOf<Any?>(), activity, EvaluationProcessActivity.changeQuickRedirect, false, 196700).isSupported) {
                            // Submit stays disabled until a check or star listener records a new
                            // answer.
                            activity.submitBtn.setEnabled(false)
                            // The last question shows the done label; with 10 questions that is
                            // index 9.
                            if (activity.currentQuestionIndex == activity.totalQuestionCount - 1) {
                                activity.submitBtn.text = activity.getString(R.string.text_done)
                            }
                            activity.seekBar.progress = 0
                            activity.measurement = activity.mDataModelList[activity.currentModelIndex].measurement

                            val ans1 = activity.getString(R.string.text_evaluation_process_question_idx, activity.currentQuestionIndex + 1, activity.totalQuestionCount)
                            activity.topTextView.text = ans1
                            // The header and the ring use the 1-based question number: index 4 of
                            // 10 shows question 5 of 10 and 50 percent.
                            setProgressWithAnimator(activity.roundProgressBar, ((activity.currentQuestionIndex + 1) * 100.0f / activity.totalQuestionCount).toInt())

                            // -1 marks that no answer has been chosen yet.
                            activity.answer = -1
                            //reset ui
                            when (activity.evaluationType) {
                                // Types 0 and 3 clear their radio groups, which reports -1 to the
                                // check listeners, so they reset the answer and disable submit
                                // again. Type 2 clears the star bar. Any other type keeps its
                                // controls as they are.
                                0 -> {
                                    activity.twoOptionsRadioGroup.clearCheck()
                                    activity.evaluationTitle.text = activity.getString(R.string.text_evaluation_process_I_think_1, activity.measurement)
                                    activity.contrastEvaluationOptionsTips.visibility = View.VISIBLE
                                }
                                2 -> {
                                    activity.singleEvaluationStarRatingBar.currStars = 0
                                    activity.evaluationTitle.text = activity.getString(R.string.text_evaluation_process_rate_1, activity.measurement)
                                }
                                3 -> {
                                    activity.threeOptionsRadioGroup.clearCheck()
                                    activity.evaluationTitle.text = activity.getString(R.string.text_evaluation_process_I_think_1, activity.measurement)
                                    activity.contrastEvaluationOptionsTips.visibility = View.VISIBLE
                                }
                            }
                        }
                    }
                }
                return
            }
        }
        // Reached on an HTTP error, a null body or a non-zero status; submit is re-enabled so the
        // user can retry.
        activity.submitBtn.setEnabled(true)
        showToast(activity, R.string.text_error_toast)
    }

    override fun onFailure(t: Throwable) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 196696).isSupported) {
            return
        }
        // Network or conversion failures get the same retry path as a rejected response.
        activity.submitBtn.setEnabled(true)
        showToast(activity, R.string.text_error_toast)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
