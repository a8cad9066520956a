package com.ss.android.ugc.aweme.local_test

import android.app.Application

/** The local test build's tools: the crony manager (its callback tells it the device). */
class LocalTest private constructor() {
    interface CronyCallback {
        fun getDeviceId(): String
    }

    var cronyCallback: CronyCallback? = null
        private set

    fun initCronyManager(application: Application, callback: CronyCallback) {
        cronyCallback = callback
    }

    companion object {
        private val INSTANCE = LocalTest()

        @JvmStatic
        fun get(): LocalTest = INSTANCE
    }
}
