package com.ss.android.ugc.aweme.tools.subjectiveevaluation.api

import android.os.Handler
import android.os.Looper
import com.bytedance.retrofit2.Call
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.model.EvaluationInfoDownLoadResponse
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.model.EvaluationResponse
import com.ss.android.ugc.aweme.tools.subjectiveevaluation.model.SubmitResponse
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/** The evaluation task server, on the app's API host; answers come back on the main thread. */
interface EvaluationApi {
    @GET("video_quality/evaluation/task/")
    fun getTask(@Query("task_id") taskId: Int): Call<EvaluationInfoDownLoadResponse>

    /** Starts the rater's run of the task. */
    @FormUrlEncoded
    @POST("video_quality/evaluation/task/start/")
    fun startTask(@Field("task_id") taskId: Int): Call<SubmitResponse>

    /** One answer: for group (model) and item (question) of the task. */
    @FormUrlEncoded
    @POST
    fun submitAnswer(@Url resultUrl: String, @Field("task_id") taskId: Int, @Field("group") group: Int,
                     @Field("item") item: Int, @Field("answer") answer: Int): Call<EvaluationResponse>

    companion object {
        private val main = Handler(Looper.getMainLooper())

        @JvmStatic
        val service: EvaluationApi by lazy {
            Retrofit.Builder()
                .baseUrl(Api.BASE_URL.trimEnd('/') + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor { main.post(it) }
                .build()
                .create(EvaluationApi::class.java)
        }

        /** Where answers go unless the task's page is given another place. */
        @JvmStatic
        val defaultResultUrl: String
            get() = Api.BASE_URL.trimEnd('/') + "/video_quality/evaluation/answer/"
    }
}
