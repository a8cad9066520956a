/*
 * Passes atlas content and hashtags to one registered listener and extracts a brand name from a
 * JSON string. The listener lives in a single static field, so the last setAtlasListener call wins
 * and dispatches made before any registration are dropped. The dispatch and parsing methods
 * consult PatchProxy first, while setAtlasListener does not.
 */
package com.ss.android.ugc.aweme.commercialize.star

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import org.json.JSONException
import org.json.JSONObject

object StarAtlasHelper {
    @JvmStatic
    fun setAtlasListener(atlasListener: StarAtlasListener?) {
        // Passing null detaches the current listener, so later dispatches do nothing.
        this.atlasListener = atlasListener
    }

    private var atlasListener: StarAtlasListener? = null

    @JvmStatic
    fun dispatchAtlasContent(content: String?) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(content), null,
            changeQuickRedirect, true, 75267
        )
        // When a patch supports the call, the listener is skipped entirely.
        if (patchProxyResult.isSupported) {
            return
        }
        atlasListener?.setStarAtlasContent(content)
    }

    @JvmStatic
    fun dispatchAtlasHashTag(hashTag: String?) {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(hashTag), null,
            changeQuickRedirect, true, 75268
        )
        if (patchProxyResult.isSupported) {
            return
        }
        atlasListener?.setStarAtlasHashTag(hashTag)
    }

    @JvmStatic
    fun parseBrandName(brandInfo: String?): String? {
        val patchProxyResult: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(brandInfo),
            null,
            changeQuickRedirect,
            true,
            75265
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as String?
        }
        // Null or empty input skips parsing and returns null.
        if (!TextUtils.isEmpty(brandInfo)) {
            try {
                val brandObj = JSONObject(brandInfo)
                // {"brand_name":"b"} yields "b"; a missing key or malformed JSON yields null.
                return brandObj.optString("brand_name", null)
            } catch (e: JSONException) {
            }
        }
        return null
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    interface StarAtlasListener {
        fun setStarAtlasContent(content: String?)
        fun setStarAtlasHashTag(hashTag: String?)
    }
}
