package com.ss.android.ugc.aweme.fe.method.upload

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.os.Message
import bolts.Task
import com.bytedance.common.utility.collection.WeakHandler
import com.bytedance.router.SmartRouter
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.fe.base.BaseCommonJavaMethod
import com.ss.android.ugc.aweme.views.LoadingDialog
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * The page's "uploadImage" ({max_select_count}): opens the photo picker (aweme://image_choose_upload)
 * and uploads the pictures picked there; the page's answer is {code: 1, uris} or {code: 0, msg}.
 */
class UploadImageMethod : BaseCommonJavaMethod() {
    override fun handle(params: JSONObject, callback: ResultCallback) {
        val page = getContext() ?: return callback.onResult(JSONObject().put("code", 0).put("msg", "no page"))
        ImageChooseUploadActivity.uploadHandler = PageImageUploader(page, callback)
        SmartRouter.buildRoute(page, "aweme://image_choose_upload?max_select_count=" + params.optInt("max_select_count", 9)).open()
    }

    companion object {
        const val NAME = "uploadImage"
    }
}

/**
 * Uploads the picked pictures to the API host, one POST each, in the background; the answer reaches
 * the page on the main thread, then the loading hides and the picker closes.
 */
class PageImageUploader(private val page: Context, private val callback: BaseCommonJavaMethod.ResultCallback) : ImageChooseUploadHandler {
    private val handler = WeakHandler(Looper.getMainLooper(), this)
    private var loading: LoadingDialog? = null
    private var onUICallBack: (() -> Unit)? = null

    override fun showLoading() {
        loading = (page as? Activity)?.let { LoadingDialog(it) }?.apply { show() }
    }

    override fun hideLoading() {
        loading?.dismiss()
        loading = null
    }

    override fun handleSelectedPaths(pendingPaths: List<String?>?, onUICallBack: () -> Unit) {
        this.onUICallBack = onUICallBack
        showLoading()
        val paths = pendingPaths.orEmpty().filterNotNull()
        Task.callInBackground {
            handler.obtainMessage(0, try {
                JSONObject().put("code", 1).put("uris", JSONArray(paths.map { upload(File(it)) }))
            } catch (e: Exception) {
                JSONObject().put("code", 0).put("msg", e.message)
            }).sendToTarget()
        }
    }

    /** The URI that the API host keeps the file under. */
    private fun upload(file: File): String {
        val url = HttpUrl.parse(Api.BASE_URL + "/aweme/v1/upload/image/")!!.newBuilder().addQueryParameter("name", file.name).build()
        val body = RequestBody.create(MediaType.parse("application/octet-stream"), file.readBytes())
        val answer = OkHttpClient().newCall(Request.Builder().url(url).post(body).build()).execute().use {
            JSONObject(it.body()?.string() ?: "{}")
        }
        if (answer.optInt("status_code", -1) != 0) throw IllegalStateException(answer.optString("status_msg", "upload failed"))
        return answer.getString("uri")
    }

    override fun handleMsg(msg: Message) {
        callback.onResult(msg.obj)
        hideLoading()
        onUICallBack?.invoke()
    }
}
