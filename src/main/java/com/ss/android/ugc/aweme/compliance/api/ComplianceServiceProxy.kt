package com.ss.android.ugc.aweme.compliance.api

import android.content.Context
import com.bytedance.ies.ugc.appcontext.AppContextManager

/** The compliance service: whether teen mode (the minors' restricted mode) is on, as the user set it. */
class ComplianceServiceProxy private constructor() {
    val isTeenModeON: Boolean
        get() = AppContextManager.getApplicationContext().getSharedPreferences("compliance", Context.MODE_PRIVATE)
            .getBoolean("teen_mode_on", false)

    companion object {
        private val INSTANCE = ComplianceServiceProxy()

        @JvmStatic
        fun get(): ComplianceServiceProxy = INSTANCE
    }
}
