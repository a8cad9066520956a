/*
 * Static helpers for the place detail shelf: building the link an item opens, formatting prices as
 * text with a smaller currency sign, running an action only after login when the target is a mini
 * app scheme, and applying press and color styling to views. For items of schema type 1,
 * buildPoiUrl merges parameters through appendQueryParams. That method reads the url's current
 * query with getQueryParams and lets its non-empty values win over the supplied ones. Each method
 * first lets PatchProxy.proxy take the call and returns its result when it reports support.
 */
package com.ss.android.ugc.aweme.poi.ui.detail.component

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.TextView
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.dmt.ui.widget.PressEffectTouchListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.IAccountUserService
import com.ss.android.ugc.aweme.R
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.base.component.ActivityResultCallback
import com.ss.android.ugc.aweme.login.LoginHelper
import com.ss.android.ugc.aweme.miniapp_api.Utils
import com.ss.android.ugc.aweme.music.storage.SchemeBuilder
import com.ss.android.ugc.aweme.poi.PoiParams
import com.ss.android.ugc.aweme.poi.model.PoiSpuLink
import com.ss.android.ugc.aweme.poi.utils.EnterFromHelper

object PoiDetailUtils {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    // Keeps the query values already in the url; only missing or empty ones are filled in from params.
    @JvmStatic
    private fun appendQueryParams(url: String, params: HashMap<String, String>): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url, params), null, patchRedirect, true, 153208)
        if (result.isSupported) {
            return result.result as String
        }
        // getQueryParams drops empty values, so a key present but empty in the url is treated as
        // missing. Example: url a?poi_id=&x=1 with params poi_id=5 and an empty item_id gives
        // poi_id=5, x=1 and an empty item_id.
        val existingParams: HashMap<String, String> = getQueryParams(url)
        // The original query is removed so every kept key is appended exactly once from the merged
        // map, in HashMap order rather than the url's order.
        val uriBuilder: Uri.Builder = Uri.parse(url).buildUpon().clearQuery()
        for (param in params.entries) {
            if (existingParams[param.key].isNullOrEmpty()) {
                existingParams[param.key] = param.value
            }
        }
        for (param in existingParams.entries) {
            uriBuilder.appendQueryParameter(param.key, param.value)
        }
        return uriBuilder.build().toString()
    }

    @JvmStatic
    private fun getQueryParams(url: String): HashMap<String, String> {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(url), null, patchRedirect, true, 153214)
        if (result.isSupported) {
            @Suppress("UNCHECKED_CAST")
            return result.result as HashMap<String, String>
        }
        if (TextUtils.isEmpty(url)) {
            return HashMap()
        }
        val uri: Uri = Uri.parse(url)
        val queryParams: HashMap<String, String> = HashMap()
        for (name in uri.getQueryParameterNames()) {
            // For a name repeated in the query only the first value is read, so duplicates
            // collapse to one entry.
            val value: String? = uri.getQueryParameter(name)
            if (!TextUtils.isEmpty(value)) {
                queryParams[name] = value!!
            }
        }
        return queryParams
    }

    @JvmStatic
    fun buildPoiUrl(item: PoiSpuLink?,  poi: PoiParams?): String {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(item, poi), null, patchRedirect, true, 153211)
        if (result.isSupported) {
            return result.result as String
        }
        // A null item yields an empty string.
        if (item == null) {
            return ""
        }
        val scheme: Int? = item.schemaType
        // Schema type 1 takes the merge path below and type 3 appends through SchemeBuilder. Any
        // other or null type returns the item url unchanged, or an empty string when it is null.
        if (scheme == null || scheme != 1) {
            return if (scheme != null && scheme == 3) {
                // In this branch enter_from is the raw poi.from value, while type 1 passes it
                // through EnterFromHelper first.
                SchemeBuilder.parseScheme(item.url ?: "")
                        .appendParam("poi_id", poi?.poiId ?: "")
                        .appendParam("item_id", poi?.awemeId ?: "")
                        .appendParam("enter_from", poi?.from ?: "")
                        .build().toString()
            } else {
                item.url ?: ""
            }
        }
        // These act as defaults only: values already present and non-empty in the item url are
        // kept.
        val params: HashMap<String, String> = HashMap()
        params["poi_id"] = poi?.poiId ?: ""
        params["item_id"] = poi?.awemeId ?: ""
        // enter_from is added only when poi.from is not null; otherwise the key is left out of the
        // defaults.
        val enterFrom: String? = poi?.from?.let { EnterFromHelper.getEnterFrom(it) }?.toString()
        if (enterFrom != null) {
            params["enter_from"] = enterFrom
        }
        return appendQueryParams(item.url ?: "", params)
    }

    @JvmStatic
    fun formatPrice(context: Context, price: Long?): SpannableString? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, price), null, patchRedirect, true, 153209)
        if (result.isSupported) {
            return result.result as SpannableString?
        }
        // Null, zero and negative prices return null. The value is divided by 100 with Long
        // division, so 1999 shows as ￥19 and the remainder is dropped.
        if (price != null && price > 0) {
            val priceStr: SpannableString = SpannableString("￥" + price / 100)
            // The span covers index 0 to 1, the currency sign only, and sets it to 12dp.
            TextSpanUtils.setSpan(priceStr,
                    AbsoluteSizeSpan(UIUtils.dip2Px(context, 12.0f).toInt()), 0, 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return priceStr
        }
        return null
    }

    @JvmStatic
    fun formatPriceText(context: Context, price: String?): SpannableString? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(context, price), null, patchRedirect, true, 153210)
        if (result.isSupported) {
            return result.result as SpannableString?
        }
        // Text that does not parse as a number, and values at or below zero, return null.
        // Otherwise the text is shown as given, so 12.50 becomes ￥12.50 with the same small sign
        // as formatPrice.
        val value: Float? = price?.toFloatOrNull()
        if (value != null) {
            if (value <= 0f) {
                return null
            }
            val priceStr: SpannableString = SpannableString("￥" + price)
            TextSpanUtils.setSpan(priceStr,
                    AbsoluteSizeSpan(UIUtils.dip2Px(context, 12.0f).toInt()), 0, 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            return priceStr
        }
        return null
    }

    @JvmStatic
    fun runIfLoggedIn(activity: Activity?, scheme: String?, callback: () -> Unit): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, scheme, callback), null, patchRedirect, true, 153213).isSupported) {
            return
        }
        // Without an activity or a scheme the callback is never run.
        activity ?: return
        scheme ?: return
        // Schemes that are not mini app schemes run the callback at once, without checking login.
        if (!Utils.isMicroAppSchema(scheme)) {
            callback()
            return
        }
        val hostService: IAccountUserService = AccountProxyService.userService()
        if (!hostService.isLogin()) {
            // The callback runs only when login reports success; cancelling drops it.
            LoginHelper.showLogin(activity, "poi_page", "project_click_card",
                    object : ActivityResultCallback {
                        override fun onResultOK() {
                            if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 153207).isSupported) {
                                return
                            }
                            callback()
                        }

                        override fun onResultCancelled(data: Bundle?): Unit {
                            if (PatchProxy.proxy(arrayOf<Any?>(data), this, patchRedirect, false, 153206).isSupported) {
                                return
                            }
                        }
                    })
        } else {
            callback()
        }
    }

    @JvmStatic
    fun setPressScaleEffect(view: View): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(view), null, patchRedirect, true, 153212).isSupported) {
            return
        }
        // setOnTouchListener replaces any touch listener already set on the view.
        view.setOnTouchListener(PressEffectTouchListener(0.75f, 1.0f))
    }

    @JvmStatic
    fun setTextColors(context: Context, vararg views: TextView): Unit {
        if (PatchProxy.proxy(arrayOf<Any?>(context, views), null, patchRedirect, true, 153215).isSupported) {
            return
        }
        // With no views passed nothing changes; every view passed gets the same color resource.
        for (textView in views) {
            textView.setTextColor(context.getResources().getColor(R.color.poi_spu_text))
        }
    }
}
