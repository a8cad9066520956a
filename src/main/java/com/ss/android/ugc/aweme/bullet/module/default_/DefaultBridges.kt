/*
 * Names each framework bridge with a Factory object that builds its method for one page's
 * ContextContainer, and defines the method classes those factories build. Several names share one
 * class: two factories each make CloseMethod, UserInfoMethod, SchemaMethod, LoadFeedsMethod and
 * AppInfoMethod, three make LogEventMethod and four make VideoDetailMethod, so a method behaves
 * the same under each of its names. Handlers answer through BridgeCallback, with every failure in
 * this file using code 0. RouteBridgeMethod subclasses only compute a route string from the params
 * and leave the rest to their base class.
 */
package com.ss.android.ugc.aweme.bullet.module.default_

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import com.bytedance.framwork.core.monitor.MonitorUtils
import com.bytedance.ies.bullet.core.context.ContextContainer
import com.bytedance.ies.bullet.core.kit.bridge.Bridge
import com.bytedance.ies.bullet.core.kit.bridge.f
import com.meituan.robust.ChangeQuickRedirect
import com.ss.android.common.applog.AppLog
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.awemeservice.AwemeService
import com.ss.android.ugc.aweme.awemeservice.api.IAwemeService
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod.BridgeCallback
import com.ss.android.ugc.aweme.bullet.bridge.RouteBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.OpenHalfDialogMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.ShowDmtToastMethod
import com.ss.android.ugc.aweme.bullet.bridge.framework.AppInfoMethod
import com.ss.android.ugc.aweme.bullet.bridge.framework.AwemeBulletFaceLivenessMethod
import com.ss.android.ugc.aweme.bullet.bridge.framework.ComponentDidMountMethod
import com.ss.android.ugc.aweme.bullet.bridge.framework.GetAppInfoMethod
import com.ss.android.ugc.aweme.bullet.bridge.framework.GetContainerIdMethod
import com.ss.android.ugc.aweme.bullet.bridge.framework.OpenBrowserMethod
import com.ss.android.ugc.aweme.commercialize.anchor.AnchorType
import org.json.JSONArray
import org.json.JSONObject

/**
 * The factories of the framework bridges that every Bullet page has (each registered through a
 * BridgeProxy under its name), and the methods that only they make.
 */
object DefaultBridges {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /** Makes a bridge for a page's context holder. */
    interface Factory {
        /**
         * BridgeProxy calls this on a page's first use of the name and again after a release;
         * every factory here answers with a new instance.
         */
        fun create(providerFactory: ContextContainer): Bridge
    }

    /**
     * The bridges beside BulletModuleProvider's groups: none. The ad landing-page and DOU+ pages'
     * own bridges come with their packages (AdBulletKitProvider, DouplusProviderFactory).
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun extraBridges(providerFactory: ContextContainer): List<f> = emptyList()

    object CloseFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = CloseMethod(providerFactory)
    }

    /**
     * Same class as CloseFactory, so this name also finishes the whole hosting Activity.
     */
    object RoutePopFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = CloseMethod(providerFactory)
    }

    object UserInfoFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = UserInfoMethod(providerFactory)
    }

    /**
     * Same UserInfoMethod as UserInfoFactory, so both names return the same fields.
     */
    object UniUserInfoFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = UserInfoMethod(providerFactory)
    }

    /**
     * This factory and the next two all build LogEventMethod, so each of the three names expects
     * the same {event, params} shape and logs through the same call.
     */
    object SendLogFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = LogEventMethod(providerFactory)
    }

    object SendLogV3Factory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = LogEventMethod(providerFactory)
    }

    object ReportCustomEventFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = LogEventMethod(providerFactory)
    }

    object MonitorLogFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = MonitorLogMethod(providerFactory)
    }

    object OpenSchemaFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = SchemaMethod(providerFactory)
    }

    /**
     * Same SchemaMethod as OpenSchemaFactory, so a route push opens the schema it is given.
     */
    object RoutePushFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = SchemaMethod(providerFactory)
    }

    object ShareFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = ShareMethod(providerFactory)
    }

    object ShowToastFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = ShowDmtToastMethod(providerFactory)
    }

    object OpenBrowserFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = OpenBrowserMethod(providerFactory)
    }

    object AppInfoFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = AppInfoMethod(providerFactory)
    }

    object UniAppInfoFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = AppInfoMethod(providerFactory)
    }

    object GetAppInfoFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = GetAppInfoMethod(providerFactory)
    }

    object ComponentDidMountFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = ComponentDidMountMethod(providerFactory)
    }

    /**
     * Both feed-loading names build LoadFeedsMethod and answer only from the videos the app
     * already holds.
     */
    object LoadFeedsFlowFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = LoadFeedsMethod(providerFactory)
    }

    object LoadFeedsFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = LoadFeedsMethod(providerFactory)
    }

    /**
     * This factory and the next three all build VideoDetailMethod, so the short-video and
     * long-video names open the same detail route for an id.
     */
    object OpenFeedsFlowFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = VideoDetailMethod(providerFactory)
    }

    object OpenAwemeDetailFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = VideoDetailMethod(providerFactory)
    }

    object OpenShortVideoFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = VideoDetailMethod(providerFactory)
    }

    object OpenLongVideoFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = VideoDetailMethod(providerFactory)
    }

    object DarkModeFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = DarkModeMethod(providerFactory)
    }

    object OpenHalfDialogFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = OpenHalfDialogMethod(providerFactory)
    }

    object ShowLocationSelectFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = PoiPickerMethod(providerFactory)
    }

    object OpenRecordFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = RecordMethod(providerFactory)
    }

    object FaceLivenessFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = AwemeBulletFaceLivenessMethod(providerFactory)
    }

    object GetContainerIdFactory : Factory {
        override fun create(providerFactory: ContextContainer): Bridge = GetContainerIdMethod(providerFactory)
    }

    /** Closes the page: finishes the Activity that shows it. */
    class CloseMethod(providerFactory: ContextContainer) : BaseBridgeMethod(providerFactory) {
        override val name = "close"

        override fun handle(params: JSONObject, iReturn: BridgeCallback) {
            // context comes from the base class; when it is null or not an Activity, the call
            // fails with code 0 and nothing closes.
            val activity = context as? Activity ?: return iReturn.onFailure(0, "no page to close")
            activity.finish()
            // Answers success with no data right after asking the Activity to finish.
            iReturn.onSuccess(null)
        }
    }

    /** The signed-in user: is_login, and with one signed in the user's id, name and avatar. */
    class UserInfoMethod(providerFactory: ContextContainer) : BaseBridgeMethod(providerFactory) {
        override val name = "userInfo"

        override fun handle(params: JSONObject, iReturn: BridgeCallback) {
            val service = AccountProxyService.userService()
            // is_login is always present as 1 or 0, so a signed-out answer is just {is_login: 0}.
            val result = JSONObject().put("is_login", if (service.isLogin) 1 else 0)
            if (service.isLogin) {
                // org.json's put drops the key for a null value, so nickname (null when curUser is
                // null) or avatar_url can be missing even for a signed-in user.
                result.put("user_id", service.curUserId).put("nickname", service.curUser?.nickname).put("avatar_url", service.avatarUrl)
            }
            iReturn.onSuccess(result)
        }
    }

    /** Logs a page's event ({event, params}) to the analytics SDK. */
    class LogEventMethod(providerFactory: ContextContainer) : BaseBridgeMethod(providerFactory) {
        override val name = "sendLog"

        override fun handle(params: JSONObject, iReturn: BridgeCallback) {
            val event = params.optString("event")
            // optString gives an empty string for a missing key, so a missing event and an empty
            // event both fail.
            if (event.isEmpty()) return iReturn.onFailure(0, "no event")
            // When params is missing or not an object, the event is logged with an empty map.
            val values = params.optJSONObject("params") ?: JSONObject()
            // Each value is turned into its string form: {"n": 3, "o": {"a": 1}} logs n as "3" and
            // o as the text {"a":1}.
            AppLog.onEventV3(event, values.keys().asSequence().associateWith { values.optString(it) })
            iReturn.onSuccess(null)
        }
    }

    /** Sends a page's monitor event ({service, category, metric, extra}). */
    class MonitorLogMethod(providerFactory: ContextContainer) : BaseBridgeMethod(providerFactory) {
        override val name = "monitorLog"

        override fun handle(params: JSONObject, iReturn: BridgeCallback) {
            val service = params.optString("service")
            // Only service is required; a missing or empty one fails before anything is sent.
            if (service.isEmpty()) return iReturn.onFailure(0, "no service")
            // category, metric and extra are each passed as null when absent or not JSON objects.
            MonitorUtils.monitorEvent(service, params.optJSONObject("category"), params.optJSONObject("metric"), params.optJSONObject("extra"))
            iReturn.onSuccess(null)
        }
    }

    /** Opens an app page ({schema}, an aweme:// route). */
    class SchemaMethod(providerFactory: ContextContainer) : RouteBridgeMethod(providerFactory) {
        override val name = "openSchema"

        /**
         * Null for a missing or empty schema; otherwise the string exactly as sent, with no check
         * of its scheme.
         */
        override fun route(params: JSONObject): String? = params.optString("schema").takeIf { it.isNotEmpty() }
    }

    /** Opens a video's detail ({aweme_id}). */
    class VideoDetailMethod(providerFactory: ContextContainer) : RouteBridgeMethod(providerFactory) {
        override val name = "openAwemeDetail"

        override fun route(params: JSONObject): String? =
            params.optString("aweme_id").takeIf { it.isNotEmpty() }?.let { "aweme://aweme/detail/" + Uri.encode(it) }
    }

    /** Opens the publish entry (the recorder). */
    class RecordMethod(providerFactory: ContextContainer) : RouteBridgeMethod(providerFactory) {
        override val name = "openRecord"

        /**
         * Params are ignored, and the route is always the same.
         */
        override fun route(params: JSONObject): String? = "aweme://publish_video"
    }

    /** Opens the picker of places (the POI page of {poi_id}, or the anchor picker of places). */
    class PoiPickerMethod(providerFactory: ContextContainer) : RouteBridgeMethod(providerFactory) {
        override val name = "showLocationSelect"

        override fun route(params: JSONObject): String? =
            params.optString("poi_id").takeIf { it.isNotEmpty() }?.let { "aweme://poi/detail?poi_id=" + Uri.encode(it) }
                ?: "aweme://anchor?anchor_type=" + AnchorType.POI.TYPE
    }

    /** Shares a page's link ({title, url}) through the system's share sheet. */
    class ShareMethod(providerFactory: ContextContainer) : BaseBridgeMethod(providerFactory) {
        override val name = "share"

        override fun handle(params: JSONObject, iReturn: BridgeCallback) {
            // Fails with code 0 before reading any params when the base class has no context.
            val context = context ?: return iReturn.onFailure(0, "no context")
            val url = params.optString("url")
            // Only url is required; title may be empty.
            if (url.isEmpty()) return iReturn.onFailure(0, "no url")
            // The text is the title and the url joined by a space, skipping an empty title:
            // {title: "Hi", url: "u"} gives "Hi u", and a url alone gives "u".
            val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, listOf(params.optString("title"), url).filter { it.isNotEmpty() }.joinToString(" "))
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start from a context that is not an
            // Activity; the chooser's title is the page title, empty when absent.
            context.startActivity(Intent.createChooser(send, params.optString("title")).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            // Success means the chooser was started, not that anything was shared.
            iReturn.onSuccess(null)
        }
    }

    /** The videos that the app holds of those a page asks for ({aweme_ids: [...]}). */
    class LoadFeedsMethod(providerFactory: ContextContainer) : BaseBridgeMethod(providerFactory) {
        override val name = "loadFeeds"

        override fun handle(params: JSONObject, iReturn: BridgeCallback) {
            // Fails when aweme_ids is missing or is not a JSON array.
            val ids = params.optJSONArray("aweme_ids") ?: return iReturn.onFailure(0, "no aweme_ids")
            val service = AwemeService.getService(false) as IAwemeService
            val list = JSONArray()
            for (i in 0 until ids.length()) {
                // Ids the service does not hold are skipped, so the list keeps request order but
                // can be shorter: ["1", "2"] with only "1" held gives one entry.
                service.getAwemeById(ids.optString(i))?.let { list.put(JSONObject().put("aweme_id", it.aid).put("desc", it.desc)) }
            }
            // An empty aweme_ids array still succeeds, with aweme_list set to [].
            iReturn.onSuccess(JSONObject().put("aweme_list", list))
        }
    }

    /** Whether the app shows its dark theme: dark 1 or 0. */
    class DarkModeMethod(providerFactory: ContextContainer) : BaseBridgeMethod(providerFactory) {
        override val name = "darkMode"

        override fun handle(params: JSONObject, iReturn: BridgeCallback) {
            val context: Context = context ?: return iReturn.onFailure(0, "no context")
            // Infix and binds tighter than ==, so the night bits are masked out and compared with
            // UI_MODE_NIGHT_YES; NIGHT_NO and NIGHT_UNDEFINED both count as light.
            val night = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
            // dark is 1 or 0, read from the configuration of the base class's context.
            iReturn.onSuccess(JSONObject().put("dark", if (night) 1 else 0))
        }
    }
}
