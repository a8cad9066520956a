/*
 * Packs a raw ad and an event label into a no-argument Kotlin function that starts the ad's
 * download action when invoked. invoke first tries its own patch hook, then the slot registered on
 * AdDownloadHelper. Only after that does it call the shared TTDownloader, with an event config
 * tagged "result_ad" and a controller built from the ad.
 */
package com.ss.android.ugc.aweme.commercialize.depend;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.download.component.DownloadComponentUtil;
import com.ss.android.ugc.aweme.app.download.helper.AdDownloadControllerFactory;
import com.ss.android.ugc.aweme.app.download.helper.AdDownloadEventHelper;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdDownloadAction implements Function0 {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Both fields are set once by the constructor and read only in invoke.
     */
    private final AwemeRawAd awemeRawAd;
    private final String eventLabel;

    AdDownloadAction(AwemeRawAd awemeRawAd, String eventLabel) {
        this.awemeRawAd = awemeRawAd;
        this.eventLabel = eventLabel;
    }

    @Override
    public final Object invoke() {
        PatchProxyResult ownResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72287);
        if (ownResult.isSupported) {
            return ownResult.result;
        }
        AwemeRawAd awemeRawAd = this.awemeRawAd;
        String eventLabel = this.eventLabel;
        // Uses AdDownloadHelper's patch slot, so a patch on that helper can replace the download
        // step even though this object runs it.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{awemeRawAd, eventLabel}, null, AdDownloadHelper.patchRedirect, true, 72295);
        if (result.isSupported) {
            return (Unit) result.result;
        }
        // getCreativeId() is unboxed with longValue, so a null creative id throws
        // NullPointerException here.
        DownloadComponentUtil.getInstance().getTTDownloader().action(awemeRawAd.getDownloadUrl(), awemeRawAd.getCreativeId().longValue(), 2, AdDownloadEventHelper.createEventConfigWithTag("result_ad", awemeRawAd, eventLabel), AdDownloadControllerFactory.create(awemeRawAd));
        // On the normal path callers get null, not Unit.
        return null;
    }
}
