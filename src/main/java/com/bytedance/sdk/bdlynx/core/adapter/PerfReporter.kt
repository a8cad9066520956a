/*
 * Performance reporting contract: a namespaced event with JSON params, metrics, category and
 * extras, plus a sample rate.
 */
package com.bytedance.sdk.bdlynx.core.adapter

import org.json.JSONObject

interface PerfReporter {
    fun reportData(
        namespace: String?,
        event: String?,
        commonParams: JSONObject?,
        metrics: JSONObject?,
        category: JSONObject?,
        extra: JSONObject?,
        sampleRate: Int
    )
}
