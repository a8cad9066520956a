/*
 * Presents a mini app's launch data as read-only properties drawn from two optional sources: a
 * launch-cache MetaInfo and a parsed MicroSchemaEntity scheme. Each getter recomputes on every
 * read from whatever metaInfo and schemeInfo hold at that moment. Most getters fall back to "", 0
 * or false when their source is missing. Subclasses must supply extConfigInfoJson and isGame, and
 * they may override any open property. updateDataFromMeta swaps in new meta so that later reads
 * reflect it, and toJSON gathers the current values into one JSONObject.
 */
package com.bytedance.bdp.appbase.core

import android.text.TextUtils
import com.bytedance.bdp.appbase.base.launchcache.meta.MetaInfo
import com.bytedance.bdp.appbase.bdpapiextend.BdpBaseAppService
import com.bytedance.bdp.bdpbase.manager.BdpManager
import com.bytedance.bdp.bdpbase.util.MicroSchemaEntity
import com.tt.miniapphost.AppBrandLogger
import kotlin.ReplaceWith
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.UUID

abstract class AppInfo {
    var metaInfo: MetaInfo? = null
    var schemeInfo: MicroSchemaEntity? = null
    /**
     * This flag starts false and is exposed only through isNotRecordRecentUseApps.
     */
    private var notRecordRecentUseApps = false

    open val adArray: JSONArray
        get() = metaInfo?.adArray ?: JSONArray()

    open val adParams: JSONObject
        get() {
            var params: JSONObject? = null
            // The value is converted only when the "ad_params" query entry is a Map; any other
            // type leaves params null. A conversion exception is logged, and in every failing case
            // the getter returns an empty object.
            val adParamsValues = schemeInfo?.query?.get("ad_params")
            try {
                if (adParamsValues is Map<*, *>) {
                    params = JSONObject(adParamsValues)
                }
            } catch (e: Exception) {
                AppBrandLogger.e("AppInfo", e)
            }
            return params ?: JSONObject()
        }

    open val adSiteVersionFromMeta: String?
        get() = metaInfo?.adSiteVersionFromMeta

    open val appExtJson: String?
        get() = metaInfo?.appExtraJson

    open val appIcon: String?
        get() {
            val metaIcon = metaInfo?.icon
            // The meta icon wins unless it is null or empty. Otherwise the scheme's "icon" custom
            // field is used, and if neither exists the result is "".
            val icon = if (metaIcon.isNullOrEmpty()) {
                schemeInfo?.customFields?.get("icon")?.toString()
            } else {
                metaIcon
            }
            return icon ?: ""
        }

    open val appId: String?
        get() = schemeInfo?.appId

    open val appName: String?
        get() = metaInfo?.appName ?: ""

    open val appUrls: JSONArray?
        get() = metaInfo?.appUrlArray

    open val authPass: Int
        get() = metaInfo?.authPass ?: 0

    open val bdpLog: String?
        get() = schemeInfo?.customFields?.get("bdp_log")?.toString() ?: ""

    open val bizLocation: String
        get() = ""

    open val defaultUrl: String?
        get() {
            val array = metaInfo?.appUrlArray
            // optString(0) returns "" for an empty array, so null means only that there is no meta
            // or no URL array.
            return if (array != null) {
                array.optString(0)
            } else {
                null
            }
        }
    open val domains: String?
        get() = metaInfo?.domains ?: ""

    open val encryptextra: String?
        get() = metaInfo?.encryptextra

    /**
     * 拓展微应用json
     * 模板结构，不同应用类型在各自的子类实现
     */
    abstract val extConfigInfoJson: JSONObject?

    open val extJson: String?
        get() = metaInfo?.mExtJson

    open val getFromType: Int
        get() = metaInfo?.getFromType ?: 0

    open val gtoken: String?
        get() = metaInfo?.gtoken

    open val icon: String?
        get() = metaInfo?.icon ?: ""

    open val innertype: Int
        get() = metaInfo?.innertype ?: 0

    open fun getIsOpenLocation(): Int = metaInfo?.isOpenLocation ?: 0

    open val launchFrom: String?
        get() = schemeInfo?.customFields?.get("launch_from")?.toString() ?: ""

    open val launchType: String?
        get() = schemeInfo?.customFields?.get("launchType")?.toString() ?: ""

    open val leastVersionCode: Long
        get() = metaInfo?.leastVersionCode ?: 0

    open val loadingBg: String?
        get() = metaInfo?.loadingBg ?: ""

    open val location: String
        get() = ""

    val isLynxApp: Boolean
        @Deprecated("临时使用", ReplaceWith("true"))
        get() = metaInfo?.type == 9 || type == 9

    open val md5: String?
        get() = metaInfo?.md5 ?: ""

    open val minJssdk: String?
        get() = metaInfo?.minJssdk

    open val needUpdateSettings: Int
        get() = metaInfo?.needUpdateSettings ?: 0

    open val pkgCompressType: String?
        get() = metaInfo?.pkgCompressType

    open val privacyPolicyUrl: String?
        get() = metaInfo?.privacyPolicyUrl

    open val roomid: String
        get() = metaInfo?.roomid ?: ""

    open val scene: String?
        get() {
            val scene: String? = schemeInfo?.scene
            // The host mapping is tried only when the scheme gives no scene and launchFrom is
            // non-empty. For example, an empty scheme scene with launchFrom "x" that the service
            // maps to "y" returns "y". If the service returns an empty mapping, the original scene
            // or "" is returned.
            if (TextUtils.isEmpty(scene)) {
                val fromScene = launchFrom
                if (!TextUtils.isEmpty(fromScene)) {
                    val hostScene = BdpManager.getInst().getService(BdpBaseAppService::class.java).getScene(fromScene)
                    if (!TextUtils.isEmpty(hostScene)) {
                        return hostScene
                    }
                }
            }
            return scene ?: ""
        }

    open val subScene: String?
        get() = schemeInfo?.customFields?.get("sub_scene")?.toString() ?: ""

    open val session: String?
        get() = metaInfo?.session ?: ""

    open val shareLevel: Int
        get() = metaInfo?.shareLevel ?: 0

    open val shareTicket: String?
        get() = schemeInfo?.customFields?.get("shareTicket")?.toString() ?: ""

    open val state: Int
        get() {
            val state = metaInfo?.state
            // Unlike the other getters, there is no default here. Callers must set metaInfo before
            // reading state, otherwise the read throws.
            if (state == null) {
                throw NullPointerException()
            } else {
                return state
            }
        }

    open val switchBitmap: Int
        get() = metaInfo?.switchBitmap ?: 0

    /**
     * The value comes from the resolved type, so it follows the same meta-then-scheme fallback.
     */
    open val techType: String
        get() = type.toString()

    open val timelineServerUrl: String?
        get() = metaInfo?.timelineServerUrl

    open val token: String?
        get() = schemeInfo?.token

    open val ttBlackCode: String?
        get() = metaInfo?.ttBlackCode ?: ""

    open val ttId: String?
        get() = metaInfo?.ttId ?: ""

    open val ttSafeCode: String?
        get() = metaInfo?.ttSafeCode ?: ""

    val ttid: String?
        get() = ttId

    open val type: Int
        get() {
            // A missing "tech_type" field counts as "0".
            val techTypeStr = schemeInfo?.customFields?.get("tech_type")?.toString() ?: "0"

            return try {
                // When metaInfo is present its type is used and the scheme field is ignored.
                // Without meta, the field is parsed, and a non-numeric value such as "abc" throws
                // NumberFormatException, which the catch turns into 0.
                metaInfo?.type ?: techTypeStr.toInt()
            } catch (e: Exception) {
                0
            }
        }

    /**
     * The UUID is generated on first read and then stays fixed for this instance, independent of
     * later meta or scheme changes.
     */
    open val uniqueId: String by lazy {
        UUID.randomUUID().toString()
    }

    open val version: String?
        get() = metaInfo?.version ?: ""

    open val versionCode: Long
        get() = metaInfo?.versionCode ?: 0

    open val versionState: Int
        get() = metaInfo?.versionState ?: 0

    /**
     * Without a scheme, or without a version type in it, the name of VersionType.current is
     * reported.
     */
    open val versionType: String?
        get() = schemeInfo?.versionType?.name ?: MicroSchemaEntity.VersionType.current.name

    open val isAudit: Boolean
        get() = schemeInfo?.isAudit ?: false

    abstract val isGame: Boolean

    open val isLandScape: Boolean
        get() = metaInfo?.isLandScape ?: false

    open val isLocalTest: Boolean
        get() = schemeInfo?.isLocalTest ?: false

    open val isNotRecordRecentUseApps: Boolean
        get() = notRecordRecentUseApps

    open val isPreviewVersion: Boolean
        get() = schemeInfo?.isPreviewVersion ?: false

    open fun toJSON(): JSONObject {
        val json = JSONObject()
        // Every value is read through its getter, so overrides in subclasses are what get
        // serialized. put with a null value stores no key, so, for example, a missing appId leaves
        // "appId" absent rather than null.
        try {
            json.put("appId", appId)
            json.put("appName", appName)
            json.put("appIcon", appIcon)
            json.put("privacyPolicyUrl", privacyPolicyUrl)
            json.put("type", type)
            json.put("appUrls", appUrls)
            json.put("bdpLog", bdpLog)
            json.put("version", version)
            json.put("versionState", versionState)
            json.put("versionCode", versionCode)
            json.put("versionType", versionType)
            json.put("launchFrom", launchFrom)
            json.put("location", location)
            json.put("bizLocation", bizLocation)
            json.put("session", session)
            // Reading adParams here may log a conversion error, but it still yields an empty
            // object.
            json.put("adArray", adArray)
            json.put("adParams", adParams)
            json.put("ttId", ttId)
            json.put("shareTicket", shareTicket)
            json.put("shareLevel", shareLevel)
            json.put("scene", scene)
            json.put("subScene", subScene)
            json.put("adSiteVersionFromMeta", adSiteVersionFromMeta)
            json.put("domains", domains)
            json.put("defaultUrl", defaultUrl)
            json.put("authPass", authPass)
            json.put("roomId", roomid)
            // This second put writes the same key and value again, so the result is unchanged.
            json.put("session", session)
            json.put("md5", md5)
        } catch (e: JSONException) {
        }
        // A JSONException ends filling early, and the object is returned with only the keys
        // written before it.
        return json
    }

    fun updateDataFromMeta(metaInfo: MetaInfo) {
        // Only the meta reference is replaced; schemeInfo is untouched. Because getters are not
        // cached, all meta-derived properties reflect the new meta at once. The exception is
        // uniqueId, which stays fixed.
        this.metaInfo = metaInfo
    }

    companion object

}
