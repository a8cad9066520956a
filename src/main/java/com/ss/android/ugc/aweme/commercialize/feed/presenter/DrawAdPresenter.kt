/*
 * Handles button taps on draw-style feed ads by building download parameters from the current ad
 * and starting an AdDownloadLauncher. It optionally logs the click. When the presenter appears it
 * also posts a ViewAppearEvent to its listener.
 */
package com.ss.android.ugc.aweme.commercialize.feed.presenter

import android.content.Context
import android.view.View
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.commercialize.feed.animation.ButtonClickEvent
import com.ss.android.ugc.aweme.commercialize.log.AdDownloadLogger
import com.ss.android.ugc.aweme.commercialize.utils.download.AdDownloadLauncher
import com.ss.android.ugc.aweme.commercialize.utils.download.AdDownloadParamsFactory

class DrawAdPresenter(private val context: Context, view: View) : AdBasePresenter(context, view) {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun onButtonClick(buttonClickEvent: ButtonClickEvent) {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(buttonClickEvent), this, patchRedirect, false, 72966);
        if (patchResult.isSupported) {
            return
        }
        // Nothing is launched without an ad. The params come from the ad and the event's refer,
        // are tagged "draw_ad", copy forbiddenOpenThirdApp from the event and force feed style
        // before start().
        aweme?.let {
            val params = AdDownloadParamsFactory.create(
                    it, buttonClickEvent.params.refer
            )
            params.logger.tag = "draw_ad"
            params.options.forbiddenOpenThirdApp = buttonClickEvent.params.forbiddenOpenThirdApp
            params.options.useFeedStyle = true
            AdDownloadLauncher.create(context, params).start()
        }

        // The click is logged only when the event asks for it, and this is checked separately from
        // the launch, so it can be logged even when aweme is null.
        if (buttonClickEvent.params.needLogClick) {
            AdDownloadLogger.logClick(
                    context,
                    aweme,
                    "button",
                    mapOf("ad_extra_data" to buttonClickEvent.params.adExtraData)
            )
        }
    }


    override fun onAppear() {
        val patchResult: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 72964);
        if (patchResult.isSupported) {
            return
        }
        // The base appearance handling runs before the listener is told, so the listener sees the
        // presenter already in its appeared state.
        super.onAppear()
        listener?.onEvent(ViewAppearEvent())
    }
}
