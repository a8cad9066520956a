/*
 * Adds an isFromNearby flag to SearchEnterModel. PatchProxy may answer first; otherwise the flag
 * compares enterSearchFrom with the nearby source value.
 */
package com.ss.android.ugc.aweme.search.model

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null

val SearchEnterModel.isFromNearby: Boolean
    get() {

        val patchProxyResult = PatchProxy.proxy(arrayOf<Any>(this), null, changeQuickRedirect, true, 164417)
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        // TextUtils.equals is null-aware, so two null values count as equal.
        return TextUtils.equals(this.enterSearchFrom, SearchEnterModel.NearbyFrom.getNearby())
    }
