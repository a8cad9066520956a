package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import com.bytedance.retrofit2.Call
import com.bytedance.retrofit2.SsResponse
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.api.ApiCallback
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.api.EvaluationApi
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.model.EvaluationInfoDownLoadResponse
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.model.EvaluationTaskModel
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.util.setImmersionBar
import com.ss.android.ugc.aweme.views.LoadingDialog

/**
 * The subjective video-quality evaluation's first page (route
 * aweme://subjective_evaluation?task_id=N[&result_url=URL]): loads the task from the evaluation
 * server, shows its name and description, and starts it; the rater's answers then go to the
 * result URL (by default the server's answer path).
 */
class EvaluationStartActivity : Activity() {
    var mTaskModel: EvaluationTaskModel? = null
    var resultUrl: String = EvaluationApi.defaultResultUrl
    private var loading: LoadingDialog? = null

    fun loadingDialog(): LoadingDialog = loading ?: LoadingDialog(this).also { loading = it }

    fun submitButton(): Button = findViewById(R.id.evaluation_start)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluation_start)
        setImmersionBar()
        val data = intent.data
        data?.getQueryParameter("result_url")?.takeIf { it.isNotEmpty() }?.let { resultUrl = it }
        val taskId = data?.getQueryParameter("task_id")?.toIntOrNull() ?: 0
        submitButton().setOnClickListener {
            val task = mTaskModel ?: return@setOnClickListener
            it.isEnabled = false
            loadingDialog().show()
            EvaluationApi.service.startTask(task.id).enqueue(SubmitCallback(this))
        }
        EvaluationApi.service.getTask(taskId).enqueue(TaskInfoCallback(this))
    }

    /** Shows the loaded task and lets the rater start it. */
    fun refreshViews() {
        val task = mTaskModel ?: return
        findViewById<TextView>(R.id.evaluation_task_name).text = task.name
        findViewById<TextView>(R.id.evaluation_task_desc).text = task.description
        submitButton().isEnabled = task.data.isNotEmpty()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == RESULT_OK) {
            finish()
        }
    }

    /** The task's download: shown when it came, else the page says so and closes. */
    class TaskInfoCallback(private val activity: EvaluationStartActivity) : ApiCallback<EvaluationInfoDownLoadResponse>() {
        override fun onResponse(call: Call<EvaluationInfoDownLoadResponse>, response: SsResponse<EvaluationInfoDownLoadResponse>) {
            val task = response.body()?.result?.task
            if (!response.isSuccessful || task == null || task.id == 0) {
                onFailure(IllegalStateException("no task"))
                return
            }
            activity.mTaskModel = task
            EvaluationStartPreDraw.dispatchPreDraw(activity)
        }

        override fun onFailure(t: Throwable) {
            if (activity.isFinishing) {
                return
            }
            AlertDialog.Builder(activity).setMessage(R.string.text_evaluation_load_failed)
                .setPositiveButton(android.R.string.ok, FinishDialogListener(activity)).setCancelable(false).show()
        }
    }
}
