/*
 * Bridge method that posts one local file to a page-given url as a multipart form and answers with
 * the HTTP status and the body text. The checks run first on the calling thread. The request then
 * goes out asynchronously through OkHttp, and both outcomes are posted to the main looper, so the
 * callback always runs there.
 */
package com.ss.android.ugc.aweme.bullet.bridge.common

import android.os.Handler
import android.os.Looper
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import java.io.File
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONObject

/**
 * Uploads a file of the device for the page ({url, filePath, name}) as a multipart POST; the
 * answer carries status_code and the response text, on the main thread. The app's private files
 * are not given out.
 */
class UploadFileMethod(contextProviderFactory: ContextContainer) : BaseBridgeMethod(contextProviderFactory) {
    override val name = "uploadFile"

    override fun handle(params: JSONObject, iReturn: BridgeCallback) {
        val url = params.optString("url")
        // Canonicalising resolves links and dot segments, so the prefix check below sees where the
        // file really is.
        val file = File(params.optString("filePath")).canonicalFile
        val privateDir = context?.applicationInfo?.dataDir?.let { File(it).canonicalPath + File.separator }
        if (url.isEmpty() || !file.isFile) return iReturn.onFailure(0, "no url or no file")
        // The trailing separator keeps a sibling directory from matching, so "/data/x/" is not a
        // prefix of "/data/x2/f"; with no context, nothing is uploaded.
        if (privateDir == null || file.path.startsWith(privateDir)) return iReturn.onFailure(0, "file not allowed")
        // The form field takes its name from the name parameter, defaulting to "file", and the
        // part keeps the file's own name.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart(params.optString("name", "file"), file.name, RequestBody.create(MediaType.parse("application/octet-stream"), file))
            .build()
        // OkHttp throws here for a url it cannot parse as http or https, and that becomes a
        // failure carrying its message.
        val request = try {
            Request.Builder().url(url).post(body).build()
        } catch (e: IllegalArgumentException) {
            return iReturn.onFailure(0, e.message)
        }
        val main = Handler(Looper.getMainLooper())
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { iReturn.onFailure(0, e.message) }
            }

            override fun onResponse(call: Call, response: Response) {
                val text = try {
                    // use closes the response even when reading the body fails; a read error is
                    // then reported the same way as a network failure.
                    response.use { it.body()?.string() }
                } catch (e: IOException) {
                    return onFailure(call, e)
                }
                main.post { iReturn.onSuccess(JSONObject().put("status_code", response.code()).put("response", text)) }
            }
        })
    }
}
