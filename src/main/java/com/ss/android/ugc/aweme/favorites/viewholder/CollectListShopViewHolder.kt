/*
 * Binds a favorited commerce entry whose itemType selects between two shapes: type 1 is a goods
 * item with its own title and cover, and type 2 is a seed item whose title and cover come from
 * seedInfo. A click first reports a click_personal_collection event. It then opens either the shop
 * collection page with the promotion, item, author and meta parameters, or the seed's URL through
 * the commerce router with source parameters appended. Any other itemType binds nothing and does
 * nothing on click. Each method first consults PatchProxy and returns early when the proxy handles
 * the call.
 */
package com.ss.android.ugc.aweme.favorites.viewholder

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.View
import com.bytedance.article.common.monitor.stack.ExceptionMonitor
import com.bytedance.ies.ugc.appcontext.AppContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.common.util.UrlBuilder
import com.ss.android.ugc.aweme.app.event.EventBuilder
import com.ss.android.ugc.aweme.base.ImageLoader
import com.ss.android.ugc.aweme.commerce.service.CommerceServiceProvider
import com.ss.android.ugc.aweme.common.EventLogger
import com.ss.android.ugc.aweme.favorites.model.CollectionGood
import org.json.JSONObject

class CollectListShopViewHolder(view: View, enterFrom: String, position: Int) :
    BaseCollectListNormalViewHolder<CollectionGood>(view, enterFrom, position) {
    override fun bindContent() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, shopPatchRedirect, false,
                97268
            ).isSupported
        ) {
            return
        }
        if (data?.itemType == 1) {
            setTitle(data?.title)
            ImageLoader.bindImage(coverImage, data?.cover)
        } else if (data?.itemType == 2) {
            val title: String
            // A missing seed title becomes an empty string rather than null.
            title = data?.seedInfo?.title ?: ""
            setTitle(title)
            ImageLoader.bindImage(coverImage, data?.seedInfo?.cover)
        }
    }

    override fun reportClick() {
        if (PatchProxy.proxy(
                arrayOf<Any>(), this, shopPatchRedirect, false,
                97270
            ).isSupported
        ) {
            return
        }
        if (data?.itemType == 1) {
            // The event is sent before the current-activity check, so a click with no foreground
            // activity is still reported.
            sendCollectionEvent(data?.promotionId, "collection_goods", "")
            val activity: Activity = AppContext.getCurrentActivity() ?: return
            // An absent or malformed metaParam falls back to an empty JSONObject, so the service
            // always receives a non-null object.
            var metaParam = parseMetaParam(data?.metaParam)
            if (metaParam == null) {
                metaParam = JSONObject()
            }
            CommerceServiceProvider.getService().startShopCollectionActivity(
                activity,
                data?.promotionId ?: "",
                data?.schema?.let { Uri.parse(it).getQueryParameter("item_id") },
                data?.authorId ?: "",
                data?.secAuthorId ?: "",
                data?.productId,
                metaParam
            )
            return
        }
        if (data?.itemType == 2) {
            sendCollectionEvent(data?.seedInfo?.seedId, "collection_goods", "")
            // Without a seed URL or a current activity, the click ends after the event.
            val url = data?.seedInfo?.url ?: return
            val activity = AppContext.getCurrentActivity() ?: return
            // Both enter_from and source_page are tagged personal_collection on the routed URL.
            val urlBuilder = UrlBuilder(url)
            urlBuilder.addParam("enter_from", "personal_collection")
            urlBuilder.addParam("source_page", "personal_collection")
            val schemaUrl = urlBuilder.build()
            CommerceServiceProvider.getService().openCommerceRouterSchema(activity, schemaUrl)
        }
    }

    /**
     * 上报收藏点击埋点
     * @param seedId 上报的 seed_id
     * @param enterFrom 来源
     * @param tabName tab名称，为空时不上报
     */
    private fun sendCollectionEvent(seedId: String?, enterFrom: String, tabName: String) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(seedId, enterFrom, tabName), this,
                shopPatchRedirect, false, 97269
            ).isSupported
        ) {
            return
        }
        val builder: EventBuilder = EventBuilder.newBuilder()
        // tab_name is added only when it is non-empty; both callers here pass "", so their events
        // carry no tab_name.
        if (!TextUtils.isEmpty(tabName)) {
            builder.appendParam("tab_name", tabName)
        }
        // content is fixed to seed for both item types, while seed_id carries the promotionId for
        // goods and the seedId for seeds.
        EventLogger.onEvent(
            "click_personal_collection",
            builder.appendParam("enter_from", enterFrom)
                .appendParam("content", "seed").appendParam("seed_id", seedId).params
        )
    }

    private fun parseMetaParam(metaParam: String?): JSONObject? {
        // Unlike the void methods, a handled proxy call here also supplies the return value.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(metaParam), this,
            shopPatchRedirect, false, 97271
        )
        if (result.isSupported) {
            return result.result as JSONObject?
        }
        // Null or empty input returns null without attempting a parse.
        if (metaParam == null || metaParam.isEmpty()) {
            return null
        }
        try {
            return JSONObject(metaParam)
        } catch (e: Exception) {
            // Parse failures are reported to ExceptionMonitor and then fall through to null.
            ExceptionMonitor.ensureNotReachHere("json_format_error")
        }
        return null
    }

    companion object {
        /**
         * The redirect handed to each PatchProxy call in this class, starting as null.
         */
        @JvmField
        var shopPatchRedirect: ChangeQuickRedirect? = null
    }
}
