/*
 * Implements AdDownloadService by forwarding each call to the app's download helpers: the shared
 * TTDownloader from DownloadComponentUtil, DownloadModelFactory, AdDownloadControllerFactory,
 * AdDownloadEventConfigFactory and AdDownloadEventHelper. Every method first asks PatchProxy with
 * this class's patchRedirect and returns the patched result when it is supported.
 * createEventConfig and createEventConfigWithExtra then also consult AdDownloadEventHelper's patch
 * slot and build their configs here, so their builder settings are defined in this class.
 * startDownload hands the model to DownloadNoticeManager instead of the downloader. The class
 * holds no state besides the static patch slot.
 */
package com.ss.android.ugc.aweme.commercialize.depend;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.TTDownloader;
import com.ss.android.ugc.aweme.ad.bridge.AdDownloadService;
import com.ss.android.ugc.aweme.app.download.component.DownloadComponentUtil;
import com.ss.android.ugc.aweme.app.download.helper.AdDownloadControllerFactory;
import com.ss.android.ugc.aweme.app.download.helper.AdDownloadEventConfigFactory;
import com.ss.android.ugc.aweme.app.download.helper.AdDownloadEventHelper;
import com.ss.android.ugc.aweme.app.download.model.DownloadModelFactory;
import com.ss.android.ugc.aweme.commercialize.model.AdDownloadEventExtra;
import com.ss.android.ugc.aweme.downloadNotice.DownloadNoticeManager;
import com.ss.android.ugc.aweme.feed.model.AppRawData;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

import org.json.JSONObject;

public final class DownloadServiceImpl2 implements AdDownloadService {
    /**
     * Static patch slot shared by all instances. When a patch supports a method's id, that
     * method's normal body is skipped and the patch's result is returned.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final TTDownloader getDownloader() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 72250);
        // Returns the app-wide downloader, the same one AdDownloadAction calls action on.
        return result.isSupported ? (TTDownloader) result.result : DownloadComponentUtil.getInstance().getTTDownloader();
    }

    @Override
    public final AdDownloadModel createDownloadModel(Context context, AwemeRawAd awemeRawAd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, awemeRawAd}, this, patchRedirect, false, 72251);
        // Needs a Context, unlike createDownloadModelWithAppData, which builds from the ad plus
        // separate AppRawData.
        return result.isSupported ? (AdDownloadModel) result.result : DownloadModelFactory.create(context, awemeRawAd);
    }

    @Override
    public final AdDownloadModel createDownloadModelWithAppData(AwemeRawAd awemeRawAd, AppRawData appRawData) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{awemeRawAd, appRawData}, this, patchRedirect, false, 72252);
        return result.isSupported ? (AdDownloadModel) result.result : DownloadModelFactory.createWithAppData(awemeRawAd, appRawData);
    }

    @Override
    public final AdDownloadEventConfig buildEventConfig(AdDownloadEventConfig.Builder builder, String tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{builder, tag}, this, patchRedirect, false, 72255);
        // The caller supplies the builder, and the factory finishes it with the given tag.
        return result.isSupported ? (AdDownloadEventConfig) result.result : AdDownloadEventConfigFactory.getInstance().build(builder, tag);
    }

    @Override
    public final AdDownloadController getDownloadController(AwemeRawAd awemeRawAd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{awemeRawAd}, this, patchRedirect, false, 72254);
        // Uses the same controller factory as AdDownloadAction, so both paths control downloads
        // alike.
        return result.isSupported ? (AdDownloadController) result.result : AdDownloadControllerFactory.create(awemeRawAd);
    }

    @Override
    public final DownloadEventConfig createEventConfig(String tag, AwemeRawAd awemeRawAd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, awemeRawAd}, this, patchRedirect, false, 72259);
        if (result.isSupported) {
            return (DownloadEventConfig) result.result;
        }
        // Checks AdDownloadEventHelper's patch slot before building, so a patch installed on that
        // helper also overrides this method's result.
        PatchProxyResult helperResult = PatchProxy.proxy(new Object[]{tag, awemeRawAd}, null, AdDownloadEventHelper.patchRedirect, true, 54796);
        if (helperResult.isSupported) {
            return (DownloadEventConfig) helperResult.result;
        }
        // The button and item tags are both the tag, V3 events are off, and the raw ad is the extra
        // event object. The tag is also passed to the factory as its tag.
        return AdDownloadEventConfigFactory.getInstance().build(new AdDownloadEventConfig.Builder().setClickButtonTag(tag).setClickItemTag(tag).setIsEnableV3Event(false).setExtraEventObject(awemeRawAd), tag);
    }

    @Override
    public final DownloadEventConfig createEventConfigWithTag(String tag, AwemeRawAd awemeRawAd, String extraTag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, awemeRawAd, extraTag}, this, patchRedirect, false, 72256);
        // Unlike createEventConfig, this passes straight to the helper without checking the
        // helper's patch slot here.
        return result.isSupported ? (DownloadEventConfig) result.result : AdDownloadEventHelper.createEventConfigWithTag(tag, awemeRawAd, extraTag);
    }

    @Override
    public final DownloadEventConfig createEventConfigWithExtra(String tag, AwemeRawAd awemeRawAd, String extraTag, JSONObject extra) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, awemeRawAd, extraTag, extra}, this, patchRedirect, false, 72257);
        if (result.isSupported) {
            return (DownloadEventConfig) result.result;
        }
        // As in createEventConfig, a patch on the helper's extra variant also overrides this
        // method.
        PatchProxyResult helperResult = PatchProxy.proxy(new Object[]{tag, awemeRawAd, extraTag, extra}, null, AdDownloadEventHelper.patchRedirect, true, 54794);
        if (helperResult.isSupported) {
            return (DownloadEventConfig) helperResult.result;
        }
        // All seven click tags (button, item, start, pause, continue, install and open) share the
        // same tag. The extra object bundles the ad, extraTag and the JSON.
        return AdDownloadEventConfigFactory.getInstance().build(new AdDownloadEventConfig.Builder().setClickButtonTag(tag).setClickItemTag(tag).setClickStartTag(tag)
                .setClickPauseTag(tag).setClickContinueTag(tag).setClickInstallTag(tag).setClickOpenTag(tag)
                .setIsEnableV3Event(false)
                .setExtraEventObject(new AdDownloadEventExtra(awemeRawAd, extraTag, extra)), tag);
    }

    @Override
    public final void startDownload(DownloadModel downloadModel) {
        // When patched, nothing reaches DownloadNoticeManager.
        if (!PatchProxy.proxy(new Object[]{downloadModel}, this, patchRedirect, false, 72258).isSupported) {
            // Routes the model through DownloadNoticeManager rather than calling the TTDownloader
            // directly.
            DownloadNoticeManager.INSTANCE.handleDownload(downloadModel);
        }
    }

    @Override
    public final DownloadEventConfig createPatchEventConfig(String tag, AwemeRawAd awemeRawAd) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tag, awemeRawAd}, this, patchRedirect, false, 72253);
        // tag reaches the patch hook only. Without a patch, the tag used is always "comment_first_ad".
        return result.isSupported ? (DownloadEventConfig) result.result : AdDownloadEventHelper.createEventConfig("comment_first_ad", awemeRawAd);
    }
}
