package com.ss.android.ugc.aweme.follow.widet

import android.os.Handler
import android.os.Looper
import com.google.gson.annotations.SerializedName
import com.ss.android.ugc.aweme.commercialize.CommerceDependencyProvider
import com.ss.android.ugc.aweme.commercialize.listener.AdActionListener
import com.ss.android.ugc.aweme.following.ui.view.FollowStatusHost
import com.ss.android.ugc.aweme.profile.model.FollowStatus
import com.ss.android.ugc.aweme.profile.model.User
import com.ss.android.ugc.aweme.thread.ExecutorHolder
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * A follow button over its host: it shows the bound user's follow status, and a tap follows (or
 * unfollows a followed user) through the API host, then shows the new status and tells the listener.
 */
class FollowUserBlock(private val host: FollowStatusHost, private val countProvider: FollowCountProvider) {
    fun interface FollowCountProvider {
        fun getCount(): Int
    }

    interface FollowListener {
        fun onFollowSuccess(followStatus: FollowStatus)

        fun onFollowFailed(exception: Exception)
    }

    interface FollowApi {
        @GET("/aweme/v1/commit/follow/user/")
        fun follow(@Query("user_id") userId: String, @Query("type") type: Int): Call<FollowResponse>
    }

    class FollowResponse {
        @SerializedName("status_code")
        var statusCode: Int = 0

        @SerializedName("follow_status")
        var followStatus: Int = 0
    }

    @JvmField
    var followListener: FollowListener? = null

    @JvmField
    var adActionListener: AdActionListener? = null

    private var user: User? = null
    private val main = Handler(Looper.getMainLooper())

    fun bind(user: User) {
        this.user = user
        host.setFollowStatus(user.followStatus, countProvider.getCount())
        host.setOnClickListener { follow() }
    }

    private fun follow() {
        val user = user ?: return
        val type = if (user.followStatus == 0) 1 else 0
        val api = CommerceDependencyProvider.getDependService()?.createApi(FollowApi::class.java) ?: return
        ExecutorHolder.ioExecutor().execute {
            val result: Any = try {
                val response = api.follow(user.uid, type).execute().body()
                if (response == null || response.statusCode != 0) IllegalStateException("follow refused") else response
            } catch (e: Exception) {
                e
            }
            main.post {
                if (result is FollowResponse) {
                    user.followStatus = result.followStatus
                    host.setFollowStatus(result.followStatus, countProvider.getCount())
                    followListener?.onFollowSuccess(FollowStatus(user.uid, result.followStatus))
                } else {
                    followListener?.onFollowFailed(result as Exception)
                }
            }
        }
    }
}
