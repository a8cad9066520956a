/*
 * Carries the scene and source values of a live ad request, built either through the chained
 * Builder or from a string map. Builder setters store into private copies and return the same
 * Builder. build copies every field into a new LiveAdParams, so one Builder can produce several
 * independent instances. setEnterFrom, setScene, build and fromMap first offer the call to the
 * Robust redirect in the matching companion and return its result when the redirect supports it.
 */
package com.ss.android.ugc.aweme.live_ad.model.anchor

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveAdParams {
    var subScene: String? = null
    var position: String? = null
    var enterFrom: String? = null
    var scene: String? = null
    var openFrom: String? = null
    var groupId: String? = null
    var liveUrl: String? = null
    var liveUserAvatar: String? = null
    var liveUserName: String? = null

    var launchFrom: String? = null

    var location: String? = null

    class Builder {
        private var position: String? = null
        private var enterFrom: String? = null
        private var scene: String? = null
        /**
         * Unlike the other builder fields, this one is a public JVM field, so Java code can assign
         * it directly as well as through setOpenFrom.
         */
        @JvmField
        var openFrom: String? = null
        private var groupId: String? = null
        private var subScene: String? = null
        private var liveUrl: String? = null
        private var liveUserAvatar: String? = null
        private var liveUserName: String? = null

        private var launchFrom: String? = null

        private var location: String? = null

        fun setLiveUrl(liveUrl: String?): Builder {
            this.liveUrl = liveUrl
            return this
        }

        fun setLiveUserAvatar(liveUserAvatar: String?): Builder {
            this.liveUserAvatar = liveUserAvatar
            return this
        }

        fun setLiveUserName(liveUserName: String?): Builder {
            this.liveUserName = liveUserName
            return this
        }

        fun setPosition(position: String?): Builder {
            this.position = position
            return this
        }

        /**
         * Takes a non-null String, unlike most setters; fromMap relies on this by passing an empty
         * string for a missing key.
         */
        fun setEnterFrom(enterFrom: String): Builder {
            val proxy = PatchProxy.proxy(arrayOf(enterFrom), this, changeQuickRedirect, false, 133015)
            if (proxy.isSupported) {
                return proxy.result as Builder
            }
            this.enterFrom = enterFrom
            return this
        }


        fun setLocation(location: String?): Builder {
            this.location = location
            return this
        }

        fun setLaunchFrom(launchFrom: String?): Builder {
            this.launchFrom = launchFrom
            return this
        }

        fun setScene(scene: String): Builder {
            val proxy = PatchProxy.proxy(arrayOf(scene), this, changeQuickRedirect, false, 133013)
            if (proxy.isSupported) {
                return proxy.result as Builder
            }
            this.scene = scene
            return this
        }

        fun setGroupId(groupId: String?): Builder {
            this.groupId = groupId
            return this
        }

        fun setSubScene(subScene: String?): Builder {
            this.subScene = subScene
            return this
        }

        fun setOpenFrom(openFrom: String?): Builder {
            this.openFrom = openFrom
            return this
        }

        /**
         * Each call makes a new object, so later setter calls on this Builder do not change
         * instances already built.
         */
        fun build(): LiveAdParams {
            val proxy = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 133014)
            if (proxy.isSupported) {
                return proxy.result as LiveAdParams
            }
            val liveAdParams = LiveAdParams()
            liveAdParams.subScene = subScene
            liveAdParams.position = position
            liveAdParams.enterFrom = enterFrom
            liveAdParams.scene = scene
            liveAdParams.openFrom = openFrom
            liveAdParams.groupId = groupId
            liveAdParams.liveUrl = liveUrl
            liveAdParams.liveUserAvatar = liveUserAvatar
            liveAdParams.liveUserName = liveUserName
            liveAdParams.launchFrom = launchFrom
            liveAdParams.location = location

            return liveAdParams
        }

        /**
         * The Builder has its own redirect field, separate from the outer class's.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmStatic
        fun fromMap(pairs: Map<String?, String?>?): LiveAdParams {
            val proxy = PatchProxy.proxy(arrayOf(pairs), this, changeQuickRedirect, false, 133016)
            if (proxy.isSupported) {
                return proxy.result as LiveAdParams
            }
            return LiveAdParams.Builder()
                .setPosition(pairs?.get("position"))
                .setEnterFrom(pairs?.get("enterFrom") ?: "")
                .setScene(pairs?.get("scene") ?: "")
                .setGroupId(pairs?.get("groupId"))
                .setSubScene(pairs?.get("subScene"))
                .setOpenFrom(pairs?.get("openFrom"))
                .setLiveUrl(pairs?.get("live_url"))
                .setLaunchFrom(pairs?.get("launch_from"))
                .setLocation(pairs?.get("location"))
                .setLiveUserAvatar(pairs?.get("live_user_avatar"))
                .setLiveUserName(pairs?.get("live_user_name"))
                .build()
        }
    }
}
