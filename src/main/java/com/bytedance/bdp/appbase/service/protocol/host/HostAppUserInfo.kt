package com.bytedance.bdp.appbase.service.protocol.host

/**
 * 宿主用户信息
 */
class HostAppUserInfo(
    @Deprecated("安全问题后续逐步切换为 secUserId")
    val userId: String?,
    val secUserId: String?,
    val sessionId: String?,
    val isLogin: Boolean
)
