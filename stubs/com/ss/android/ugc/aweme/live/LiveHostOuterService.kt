package com.ss.android.ugc.aweme.live

import android.util.Log
import org.json.JSONObject

/**
 * Stand-in for the live SDK's host-side outer service (the live SDK is a host, not rebuilt here).
 * Its ad depend is where a live room's ad card reports: it keeps the card's last status and the
 * events and logs the card sends, and writes each to logcat (tag LiveHostAd).
 */
class LiveHostOuterService private constructor() {
    val liveHostAdDepend = LiveHostAdDepend()

    class LiveHostAdDepend {
        var status = 0
            private set
        val events = mutableListOf<Pair<Int, JSONObject?>>()
        val logs = mutableListOf<Pair<String, String?>>()

        fun setStatus(status: Int) {
            this.status = status
            Log.i("LiveHostAd", "status $status")
        }

        fun sendEvent(type: Int, json: JSONObject?) {
            events.add(type to json)
            Log.i("LiveHostAd", "event $type $json")
        }

        fun sendLog(code: String, json: String?) {
            logs.add(code to json)
            Log.i("LiveHostAd", "log $code $json")
        }
    }

    companion object {
        private val instance by lazy { LiveHostOuterService() }

        @JvmStatic
        fun createILiveHostOuterServicebyMonsterPlugin(allowNull: Boolean): LiveHostOuterService = instance
    }
}
