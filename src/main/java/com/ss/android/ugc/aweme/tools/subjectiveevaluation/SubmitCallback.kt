/*
 * Handles the result of submitting from the start screen. A transport failure, a non-success HTTP
 * response, or a body whose statusCode is not 0 each dismiss the loading dialog, re-enable the
 * submit button and show a failure toast. Only success opens the process screen, passing the
 * result URL and task model with request code 101.
 */
package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import com.ss.android.ugc.aweme.R
import android.content.Intent
import android.os.Bundle
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.SsResponse
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.api.ApiCallback
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.utils.showToast
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.model.SubmitResponse

class SubmitCallback(
  private val activity: EvaluationStartActivity
) : ApiCallback<SubmitResponse>() {
  override fun onResponse(call: Call<SubmitResponse>, response: SsResponse<SubmitResponse>) {
    activity.loadingDialog().dismiss()
    if (!response.isSuccessful()) {
      activity.submitButton().isEnabled = true
      showToast(activity, R.string.evaluation_submit_failed)
      return
    }
    val model = response.body()
    // A missing body also counts as failure here, since a null model makes model?.statusCode null,
    // and null is not equal to 0.
    if (model?.statusCode != 0) {
      activity.submitButton().isEnabled = true
      showToast(activity, R.string.evaluation_submit_failed)
      return
    }
    val intent = Intent(activity, EvaluationProcessActivity::class.java)
    intent.putExtra("resultUrl", activity.resultUrl)
    val bundle = Bundle()
    bundle.putParcelable("Evaluation Task Model", activity.mTaskModel)
    intent.putExtras(bundle)
    activity.startActivityForResult(intent, 101)
  }

  override fun onFailure(t: Throwable) {
    activity.submitButton().isEnabled = true
    activity.loadingDialog().dismiss()
    showToast(activity, R.string.evaluation_submit_failed)
  }
}
