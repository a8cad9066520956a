/*
 * Builds deeplinks for the public reputation page and the order dashboard. Each builder reads a
 * schema template from SettingsReader. When reading throws, it falls back to a hard-coded default.
 * It then swaps the placeholder tokens in the template for the caller's values.
 */
package com.ss.android.ugc.aweme.commerce.sdk.util

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.global.config.settings.SettingsReader

/**
 * deeplink Url构建工具
 */
object SchemaUrlBuilder {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * enterFrom and secAuthorId replace every occurrence of enter_from_placeholder and
     * sec_author_id_placeholder, since String.replace changes all matches; the default template
     * carries each token three times.
     */
    fun buildReputationSchema(enterFrom: String, secAuthorId: String): String {
        val patchedResult = PatchProxy.proxy(arrayOf(enterFrom, secAuthorId), this, changeQuickRedirect, false, 70313)
        return if (patchedResult.isSupported) patchedResult.result as String
            else {
                val defaultSchema =
                        "aweme://webview/?url=https%3A%2F%2Fshop.example%2Ffalcon%2Fe_commerce%2Frn%2Fpublic_reputation%2F" +
                                "%3Fstatus_bar_color%3Dffffff%26status_font_dark%3D1%26hide_nav_bar%3D1%26loading_bgcolor%3Dffffff" +
                                "%26enter_from%3Denter_from_placeholder%26sec_author_id%3Dsec_author_id_placeholder%26dynamic%3D1" +
                                "&status_bar_color=ffffff&status_font_dark=1&hide_nav_bar=1&loading_bgcolor=ffffff" +
                                "&enter_from=enter_from_placeholder&sec_author_id=sec_author_id_placeholder&dynamic=1" +
                                "&rn_schema=aweme%3A%2F%2Freactnative%2F%3Fmodule_name%3Dpage_public_reputation%26status_bar_color" +
                                "%3Dffffff%26status_font_dark%3D1%26hide_nav_bar%3D1%26loading_bgcolor%3Dffffff%26enter_from" +
                                "%3Denter_from_placeholder%26sec_author_id%3Dsec_author_id_placeholder%26channel%3Dfe_lyon_public" +
                                "_reputation%26bundle%3Dindex.js%26dynamic%3D1"

                // Only an exception from reading the settings selects the default template;
                // whatever the settings return without throwing is used as the template.
                val rnSchema = try {
                    SettingsReader.get()
                            .feConfigCollection
                            .publicReputation
                            .schema
                } catch (e: Exception) {
                    defaultSchema
                }
                // Substitution runs in order, so an enterFrom value that itself contains
                // sec_author_id_placeholder would be replaced again by the second call.
                rnSchema.replace("enter_from_placeholder", enterFrom).replace("sec_author_id_placeholder", secAuthorId)
            }
    }

    /**
     * The order template uses the camelCase tokens originTypePlaceholder and enterFromPlaceholder,
     * unlike the snake_case tokens of the reputation template. A settings schema must use the
     * matching spelling for substitution to happen.
     */
    fun buildOrderSchema(originType: String, enterFrom: String): String {
        val patchedResult = PatchProxy.proxy(arrayOf(originType, enterFrom), this, changeQuickRedirect, false, 70314)
        return if (patchedResult.isSupported) patchedResult.result as String
            else {
                val defaultSchema =
                            "aweme://webview/?url=https%3A%2F%2Fapp.example%2Ffalcon%2Fe_commerce%2Frn%2Forder_dashboard%2F" +
                            "%3Fstatus_font_dark%3D0%26hide_nav_bar%3D1%26loading_bgcolor%3D161823%26should_full_screen%3D1" +
                            "%26enter_from%3DenterFromPlaceholder%26origin_type%3DoriginTypePlaceholder&status_font_dark=0" +
                            "&hide_nav_bar=1&loading_bgcolor=161823&should_full_screen=1&enter_from=enterFromPlaceholder" +
                            "&origin_type=originTypePlaceholder&rn_schema=aweme%3A%2F%2Freactnative%2F%3Fmodule_name%3Dpage_order_dashboard%26status_font_dark%3D0%26hide_nav_bar%3D1%26loading_bgcolor%3D161823%26should_full_screen%3D1%26chann" +
                            "el%3Dfe_lyon_order_dashboard%26bundle%3Dindex.js%26enter_from%3DenterFromPlaceholder%26origin_type" +
                            "%3DoriginTypePlaceholder"

                // Same fallback rule as the reputation builder: only a thrown exception selects
                // the default.
                val rnSchema = try {
                    SettingsReader.get()
                                .douyinOrder
                                .schema
                } catch (e: Exception) {
                    defaultSchema
                }
                // Values are inserted as given; this method applies no URL encoding to them.
                rnSchema.replace("originTypePlaceholder", originType).replace("enterFromPlaceholder", enterFrom)
            }
    }
}
