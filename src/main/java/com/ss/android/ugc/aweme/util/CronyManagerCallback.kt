package com.ss.android.ugc.aweme.util

import android.app.Application
import com.ss.android.common.applog.TeaAgent
import com.ss.android.ugc.aweme.local_test.LocalTest

/** What the local test tools ask of the app: the device they run on. */
class CronyManagerCallback(private val application: Application) : LocalTest.CronyCallback {
    override fun getDeviceId(): String = TeaAgent.getServerDeviceId()
}
