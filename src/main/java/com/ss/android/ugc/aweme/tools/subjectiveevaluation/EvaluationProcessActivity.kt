package com.ss.android.ugc.aweme.tools.subjectiveevaluation

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.adaptation.SimpleAdaptationManager
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.api.EvaluationApi
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.cache.VideoCacheManager
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.model.EvaluationDataModel
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.model.EvaluationTaskModel
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.model.EvaluationVideoModel
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.util.destroyImmersionBar
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.util.setImmersionBar
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.widget.PageChangeListener
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.widget.RoundProgressBar
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.widget.StarRatingBar
import com.ss.ttvideoengine.TTVideoEngine

/**
 * The evaluation's questions. Each group (model) of the task has samples whose items are its
 * questions: a question shows the item's video of every sample, side by side as pages. By the task
 * type the rater picks one of two (0), gives one to five stars (2) or picks one of three (3), then
 * submits; the answer goes to the result URL, and the page moves on to the next item, group and
 * question until the last, then to the completion page.
 */
class EvaluationProcessActivity : Activity() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    lateinit var mTaskModel: EvaluationTaskModel
    var mDataModelList: List<EvaluationDataModel> = emptyList()
    var resultUrl = ""
    var evaluationType = 0
    var totalQuestionCount = 0
    var currentModelIndex = 0
    var currentItemIndex = 0
    var currentQuestionIndex = 0
    var currentPosition = 0
    var answer = -1
    var measurement = ""
    var firstSwitch = true
    var guideToast: Toast? = null
    var pageChangeListener: PageChangeListener? = null
    val mMainHandler: Handler = ProgressHandler(this)
    val mVideoEngines = ArrayList<TTVideoEngine>()
    private var videoList: List<EvaluationVideoModel> = emptyList()

    lateinit var submitBtn: Button
    lateinit var seekBar: SeekBar
    lateinit var topTextView: TextView
    lateinit var roundProgressBar: RoundProgressBar
    lateinit var evaluationTitle: TextView
    lateinit var contrastEvaluationGuide: View
    lateinit var contrastEvaluationOptionsTips: View
    lateinit var twoOptionsRadioGroup: RadioGroup
    lateinit var threeOptionsRadioGroup: RadioGroup
    lateinit var singleEvaluationStarRatingBar: StarRatingBar
    lateinit var layoutManager: LinearLayoutManager
    val snapHelper = PagerSnapHelper()
    val ratingTipsViewLazy: Lazy<TextView> = lazy { findViewById<TextView>(R.id.evaluation_rating_tips) }
    private lateinit var videoListView: RecyclerView
    private val session by lazy(DefaultSessionFactory)
    private val adaptationManager by lazy { SimpleAdaptationManager(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_evaluation_process)
        setImmersionBar()
        mTaskModel = intent.getParcelableExtra("Evaluation Task Model") ?: EvaluationTaskModel()
        resultUrl = intent.getStringExtra("resultUrl") ?: EvaluationApi.defaultResultUrl
        mDataModelList = mTaskModel.data
        evaluationType = mTaskModel.taskType
        totalQuestionCount = mDataModelList.sumOf { it.samples.firstOrNull()?.items?.size ?: 0 }
        submitBtn = findViewById(R.id.evaluation_submit)
        seekBar = findViewById(R.id.evaluation_seek_bar)
        topTextView = findViewById(R.id.evaluation_top_text)
        roundProgressBar = findViewById(R.id.evaluation_round_progress)
        evaluationTitle = findViewById(R.id.evaluation_title)
        contrastEvaluationGuide = findViewById(R.id.evaluation_guide)
        contrastEvaluationOptionsTips = findViewById(R.id.evaluation_options_tips)
        twoOptionsRadioGroup = findViewById(R.id.two_options_group)
        threeOptionsRadioGroup = findViewById(R.id.three_options_group)
        singleEvaluationStarRatingBar = findViewById(R.id.evaluation_star_rating)
        videoListView = findViewById(R.id.evaluation_video_list)
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        videoListView.layoutManager = layoutManager
        snapHelper.attachToRecyclerView(videoListView)
        videoListView.addOnScrollListener(RecyclerViewScrollListener(this))
        twoOptionsRadioGroup.setOnCheckedChangeListener(TwoOptionCheckListener(this))
        threeOptionsRadioGroup.setOnCheckedChangeListener(ThreeOptionCheckListener(this))
        singleEvaluationStarRatingBar.onStarSelectedListener = StarRatingListener(this)
        submitBtn.setOnClickListener { submit() }
        VideoCacheManager.getInstance().initialize(this)
        mDataModelList.flatMap { it.samples }.flatMap { it.items }.forEach { VideoCacheManager.getInstance().addVideoTask(it) }
        measurement = mDataModelList.firstOrNull()?.measurement ?: ""
        updateSampleData()
        resetVideoData()
        EvaluationProcessActivityCompat.refreshDecorView(this)
    }

    /** The current question's videos: the item of each sample of the current group. */
    fun updateSampleData() {
        val samples = mDataModelList.getOrNull(currentModelIndex)?.samples ?: emptyList()
        videoList = samples.mapNotNull { it.items.getOrNull(currentItemIndex) }
    }

    /** Shows the current question: its type's input, its title, its number and the progress ring. */
    fun refreshContent() {
        twoOptionsRadioGroup.visibility = if (evaluationType == 0) View.VISIBLE else View.GONE
        threeOptionsRadioGroup.visibility = if (evaluationType == 3) View.VISIBLE else View.GONE
        singleEvaluationStarRatingBar.visibility = if (evaluationType == 2) View.VISIBLE else View.GONE
        val contrast = evaluationType != 2
        contrastEvaluationGuide.visibility = if (contrast) View.VISIBLE else View.GONE
        contrastEvaluationOptionsTips.visibility = if (contrast) View.VISIBLE else View.GONE
        setOptionsEnabled(!contrast)
        evaluationTitle.text = getString(if (contrast) R.string.text_evaluation_process_I_think_1
                else R.string.text_evaluation_process_rate_1, measurement)
        topTextView.text = getString(R.string.text_evaluation_process_question_idx, currentQuestionIndex + 1, totalQuestionCount)
        if (totalQuestionCount > 0) {
            roundProgressBar.progress = (currentQuestionIndex + 1) * 100 / totalQuestionCount
        }
        if (totalQuestionCount == 1) {
            submitBtn.text = getString(R.string.text_done)
        }
    }

    private fun setOptionsEnabled(enabled: Boolean) {
        for (group in listOf(twoOptionsRadioGroup, threeOptionsRadioGroup)) {
            for (i in 0 until group.childCount) {
                group.getChildAt(i).isEnabled = enabled
            }
        }
    }

    /** A comparison can be answered once the rater has seen another video than the first. */
    fun onFirstSwitch() = setOptionsEnabled(true)

    /** A new question starts on its first video, before any switch. */
    fun resetData() {
        guideToast?.cancel()
        currentPosition = 0
        firstSwitch = true
        setOptionsEnabled(evaluationType == 2)
        if (evaluationType != 2) {
            contrastEvaluationGuide.visibility = View.VISIBLE
        }
    }

    /** One player for each of the question's videos, the first playing once its surface is there. */
    fun resetVideoData() {
        mVideoEngines.forEach { it.release() }
        mVideoEngines.clear()
        for (video in videoList) {
            mVideoEngines.add(TTVideoEngine(this, 0).apply { setVideoEngineInfoListener(CacheHitInfoListener(this@EvaluationProcessActivity)) })
        }
        videoListView.adapter = ListVideoAdapter(this, videoList, mVideoEngines, adaptationManager, session)
    }

    /** The current video's error mark shows while its player has nothing to play. */
    fun updateLoadingView(loadState: Int) {
        val holder = videoListView.findViewHolderForAdapterPosition(currentPosition) as? VideoViewHolder ?: return
        holder.errorIcon.visibility = if (loadState == TTVideoEngine.LOAD_STATE_PLAYABLE) View.GONE else View.VISIBLE
    }

    private fun submit() {
        if (answer < 0) {
            return
        }
        submitBtn.isEnabled = false
        EvaluationApi.service.submitAnswer(resultUrl, mTaskModel.id, currentModelIndex, currentItemIndex, answer)
            .enqueue(AnswerSubmitCallback(this))
    }

    override fun onBackPressed() {
        AlertDialog.Builder(this).setMessage(R.string.text_evaluation_exit)
            .setPositiveButton(android.R.string.ok, ExitClickListener(this))
            .setNegativeButton(android.R.string.cancel, DismissDialogListener).show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onDestroy() {
        mMainHandler.removeCallbacksAndMessages(null)
        mVideoEngines.forEach { it.release() }
        destroyImmersionBar()
        super.onDestroy()
    }
}
