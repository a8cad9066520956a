package com.ss.android.ugc.aweme.profile.presenter

/** A follow (type 1) or unfollow (type 0) of the user with this sec uid, from a page. */
class FollowRequest private constructor(val secUid: String?, val fromPage: String?, val followType: Int) {
    class Builder {
        private var secUid: String? = null
        private var fromPage: String? = null
        private var followType = 1

        fun setSecUid(secUid: String?) = apply { this.secUid = secUid }

        fun setFromPage(fromPage: String?) = apply { this.fromPage = fromPage }

        fun setFollowType(followType: Int) = apply { this.followType = followType }

        fun build() = FollowRequest(secUid, fromPage, followType)
    }
}
