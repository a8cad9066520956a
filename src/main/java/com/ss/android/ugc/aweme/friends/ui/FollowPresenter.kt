package com.ss.android.ugc.aweme.friends.ui

import android.os.Handler
import android.os.Looper
import com.ss.android.ugc.aweme.app.api.Api
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.presenter.FollowRequest
import com.ss.android.ugc.aweme.profile.presenter.FollowView
import com.ss.android.ugc.aweme.utils.EventBus2
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException
import kotlin.concurrent.thread

/**
 * Sends a follow or unfollow to the app's API host (/aweme/v1/commit/follow/user/) and tells its
 * view, on the main thread, the user's new follow status (also posted to the event bus) or the
 * failure.
 */
class FollowPresenter {
    private var view: FollowView? = null

    fun bindView(view: FollowView?) {
        this.view = view
    }

    fun follow(request: FollowRequest) {
        thread(name = "follow") {
            val result = runCatching {
                val body = FormBody.Builder().add("sec_user_id", request.secUid ?: "")
                    .add("type", request.followType.toString()).add("from_pre", request.fromPage ?: "").build()
                CLIENT.newCall(Request.Builder().url(Api.BASE_URL + "/aweme/v1/commit/follow/user/").post(body).build())
                    .execute().use { response ->
                        val json = JSONObject(response.body()?.string() ?: "")
                        if (!response.isSuccessful || json.optInt("status_code", -1) != 0) {
                            throw IOException("follow failed: " + json.optString("status_msg", response.code().toString()))
                        }
                        FollowStatus(null, json.optInt("follow_status")).apply { secUserId = request.secUid }
                    }
            }
            MAIN.post {
                result.onSuccess {
                    EventBus2.post(it)
                    view?.onFollowSuccess(it)
                }.onFailure { view?.onFollowFail(it as? Exception ?: IOException(it)) }
            }
        }
    }

    private companion object {
        val CLIENT = OkHttpClient()
        val MAIN = Handler(Looper.getMainLooper())
    }
}
