/*
 * Mutable holder for a mini app's meta fields, plus flags derived from them. The flag getters test
 * bits of switchBitmap against the companion constants. isAppValid requires the online state
 * together with a zero versionState. domainMap parses the domains JSON string once and caches the
 * result. Because of that cache, changing domains later has no effect until parseDomain is called
 * again.
 */
package com.bytedance.bdp.appbase.base.launchcache.meta

import android.text.TextUtils
import android.util.ArrayMap
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * 小程序 meta 信息
 */
open class MetaInfo {
    var leastVersionCode: Long = 0
    var adArray: JSONArray? = null
    var appUrlArray: JSONArray? = null
    var privacyPolicyUrl: String? = null
    var pkgCompressType: String? = null
    var adSiteVersionFromMeta: String? = null
    var libraPathArray: JSONArray? = null
    var innertype: Int = 0
    var authPass: Int = 0
    var appExtraJson: String? = null
    var mExtJson: String? = null

    /**
     * Volatile so that a map stored by parseDomain on one thread is seen by others. Concurrent
     * first reads may each parse, and the last write wins.
     */
    @Volatile
    private var domainMapCache: ArrayMap<String, List<String>>? = null

    open val domainMap: ArrayMap<String, List<String>>?
        get() {
            // parseDomain always stores a non-null map, so only the first read parses unless a
            // subclass overrides it.
            if (domainMapCache == null) {
                parseDomain()
            }
            return domainMapCache
        }
    /**
     * 小程序中的后台域名
     */
    var domains: String? = null
    var encryptextra: String? = null
    var getFromType: Int = 0
    var gtoken: String? = null
    /**
     * 应用图标
     */
    var icon: String? = null
    /**
     * Defaults to an empty string rather than null, as appId does.
     */
    var md5: String = ""
    /**
     * 小程序在线状态
     */
    var state: Int = 0
    var versionState: Int = 0
    /**
     * 基础库最低版本号
     */
    var minJssdk: String? = null
    var shareLevel: Int = 0
    /**
     * session
     */
    var session: String? = null
    var roomid: String? = null
    var timelineServerUrl: String? = null
    /**
     * 加载页背景
     */
    var loadingBg: String? = null
    /**
     * 版本号
     */
    var versionCode: Long = 0
    /**
     * 各种开关位图
     */
    var switchBitmap: Int = 0
    /**
     * 是否需要更新设置
     */
    var needUpdateSettings: Int = 0
    /**
     * appId
     */
    var appId: String = ""
    /**
     * 应用名
     */
    var appName: String? = null
    /**
     * 版本号
     */
    var version: String? = null
    var ttId: String? = null
    var isOpenLocation: Int = 0
    /**
     * 安全码
     */
    var ttSafeCode: String? = null
    /**
     * 黑码
     */
    var ttBlackCode: String? = null
    /**
     * 是否横屏
     */
    var isLandScape: Boolean = false
    /**
     * 应用类型
     */
    var type: Int = 0

    /**
     * For example, switchBitmap 0x06 makes isBox and isWhite true and isSpecial false.
     */
    open val isBox: Boolean
        get() = if (switchBitmap and APP_SWITCH_BOX == APP_SWITCH_BOX) true else false

    open fun parseDomain() {
        val newMap = ArrayMap<String, List<String>>()
        // Null or empty domains cache an empty map, so the getter does not reparse.
        if (TextUtils.isEmpty(domains)) {
            domainMapCache = newMap
            return
        }

        try {
            // For example, {"request":["a.com","b.com"]} maps "request" to [a.com, b.com].
            val domainsObj = JSONObject(domains!!)
            val iter = domainsObj.keys()
            while (iter.hasNext()) {
                val key = iter.next()
                // getJSONArray throws when a value is not an array, which ends parsing with only
                // the keys already read.
                val domainObj = domainsObj.getJSONArray(key) ?: continue

                val list = ArrayList<String>()
                for (index in 0 until domainObj.length()) {
                    val v = domainObj.optString(index)
                    list.add(v)
                }
                newMap[key] = list
            }
        } catch (e: JSONException) {
        }
        // Malformed JSON still stores the partial or empty map, and no error reaches the caller.
        domainMapCache = newMap
    }

    open val isWhite: Boolean
        get() = if (switchBitmap and APP_SWITCH_WHITE == APP_SWITCH_WHITE) true else false

    /**
     * 是否是广告站
     */
    open val isAdSite: Boolean
        get() = if (switchBitmap and APP_SWITCH_AD_SITE == APP_SWITCH_AD_SITE) true else false

    /**
     * 小程序是否可用
     */
    val isAppValid: Boolean
        get() = if (state == APP_STATE_ONLINE && versionState == 0) true else false

    open val isSpecial: Boolean
        get() = if (switchBitmap and APP_SWITCH_SPECIAL == APP_SWITCH_SPECIAL) true else false

    companion object {
        // 开关位图相关常量
        const val APP_SWITCH_SPECIAL = 0x01 // 特殊小程序
        const val APP_SWITCH_BOX = 0x02 // 盒子小程序
        const val APP_SWITCH_WHITE = 0x04 // 白名单小程序
        const val APP_SWITCH_AD_SITE = 0x10 // 广告站小程序

        /**
         * 应用为上线状态
         */
        const val APP_STATE_ONLINE = 1
    }


}
