/*
 * Decides whether a link egg's sourceType is shown as image, video or web, per EggConstants.
 */
package com.ss.android.ugc.aweme.commercialize.egg.log

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.commercialize.egg.EggConstants
import com.ss.android.ugc.aweme.commercialize.model.AdLinkInfo

object EggSourceChecker {

    /**
     * 判断egg是否是一个支持的type
     */
    @JvmStatic
    fun isEggSourceType(easterEggInfo: AdLinkInfo): Boolean {
        // A patch may answer instead; otherwise any sourceType matching none of the three
        // constants gives false.
        val result = PatchProxy.proxy(arrayOf<Any>(easterEggInfo), null, changeQuickRedirect, true, 72500)
        return if (result.isSupported) {
            result.result as Boolean
        } else when (easterEggInfo.sourceType) {
            EggConstants.EggSourceType.imageType(),
            EggConstants.EggSourceType.videoType(),
            EggConstants.EggSourceType.webType() -> true
            else -> false
        }
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
