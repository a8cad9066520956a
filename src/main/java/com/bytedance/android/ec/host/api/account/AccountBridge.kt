/*
 * Host account contract: login status, a login call taking an activity, source, scene and
 * callback, plus the user's ID and token.
 */
package com.bytedance.android.ec.host.api.account

import android.app.Activity

interface AccountBridge {

    /**
     * 是否登陆
     */
    fun isLogin(): Boolean

    fun login(
        activity: Activity,
        from: String,
        scene: String,
        loginCallback: () -> Unit
    )

    /**
     * 用户 ID
     */
    fun getUserId(): String

    /**
     * 用户 token
     */
    fun getToken(): String
}
