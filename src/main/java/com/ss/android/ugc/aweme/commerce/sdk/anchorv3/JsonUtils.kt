/*
 * Parses text into a JSONObject and returns null when TextValidator rejects the text or parsing
 * throws; a parse failure is also reported to ExceptionMonitor.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3

import com.bytedance.article.common.monitor.stack.ExceptionMonitor
import com.ss.android.ugc.aweme.commerce.sdk.preview.TextValidator
import org.json.JSONObject

@Deprecated("use toJSONObjectOrNull instead")
fun toJSONObject(text: String?): JSONObject? {
    try {
        return if (TextValidator.isValid(text)) {
            JSONObject(text)
        } else null
    } catch (e: Exception) {
        ExceptionMonitor.ensureNotReachHere("json_format_error")
    }
    return null
}
