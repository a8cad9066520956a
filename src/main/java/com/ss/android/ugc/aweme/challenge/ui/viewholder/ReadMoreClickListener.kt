/*
 * Logs click_media_detail, then opens a detail page for a related media source. The target is the
 * source's readMoreUrl, or else a schema from the app settings, or else a built-in webview scheme.
 * The chosen URL gets aid, cid and tag_id query parameters before the holder opens it.
 */
package com.ss.android.ugc.aweme.challenge.ui.viewholder

import android.text.TextUtils
import android.view.View
import com.bytedance.apm.agent.v2.instrumentation.ClickAgent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.discover.model.RelatedMediaSourceStruct
import com.ss.android.ugc.aweme.global.config.settings.SettingsReader
import com.ss.android.ugc.aweme.music.storage.SchemeBuilder

internal class ReadMoreClickListener(
    private val holder: ChallengeMediaCardViewHolder,
    private val mediaSource: RelatedMediaSourceStruct
) : View.OnClickListener {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onClick(v: View) {
        if (PatchProxy.proxy(arrayOf<Any>(v), this, changeQuickRedirect, false, 61479).isSupported) {
            return
        }
        ClickAgent.onClick(v)
        holder.trackEvent("click_media_detail")
        var url: String? = mediaSource.readMoreUrl
        if (TextUtils.isEmpty(url)) {
            // If reading the settings throws, the error is caught and url keeps its current empty
            // value, so the built-in scheme below still applies.
            url = try {
                SettingsReader.get().feConfigCollection?.moviePopupDetail?.schema
            } catch (throwable: Throwable) {
                url
            }
        }
        // TextUtils.isEmpty covers both a null result from settings and an empty schema.
        if (TextUtils.isEmpty(url)) {
            url =
                "aweme://webview/?url=https%3A%2F%2Fmedia.example%2Ffalcon%2Ffe_lynx_main_web%2Fmovie_popup_detail%2Findex.html%3Fhide_nav_bar%3D1%26loading_bgcolor%3D00000000%26forbidden_anim%3D1%26container_bgcolor%3D00000000&rn_schema=aweme%3A%2F%2Freactnative%2F%3Furl%3Dhttps%253A%252F%252Fmedia.example%252Ffalcon%252Ffe_lynx_main_web%252Fmovie_popup_detail%252Findex.html%26channel%3Dfe_lynx_main_movie_popup_detail%26bundle_name%3Dindex.js%26module_name%3Dpage_movie_popup_detail%26hide_nav_bar%3D1%26loading_bgcolor%3D00000000%26forbidden_anim%3D1%26container_bgcolor%3D00000000&forbidden_anim=1"
        }
        // A null button aid or a null compassId is sent as an empty string; tag_id is the holder's
        // challenge cid.
        holder.openUrl(
            SchemeBuilder.create(url)
                .addParam("aid", mediaSource.button?.aid ?: "")
                .addParam("cid", mediaSource.compassId ?: "")
                .addParam("tag_id", holder.mChallenge.cid)
                .build()
                .toString()
        )
    }
}
