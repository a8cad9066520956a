package com.ss.android.ugc.aweme.commercialize.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.router.SmartRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.commercialize.feed.FeedAdContext;
import com.ss.android.ugc.aweme.commercialize.utils.router.AdDownloadParams;
import com.ss.android.ugc.aweme.commercialize.utils.router.AdParamsFactory;
import com.ss.android.ugc.aweme.commercialize.utils.router.AdRouterFactory;
import com.ss.android.ugc.aweme.commercialize.utils.router.DownloadHandler;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;

/**
 * What an ad click can open: the ad's app by its deep link, its landing page in the app's web view,
 * its app's download, a phone call or its form page.
 */
public class AdBaseHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** Opens a deep link (an app's scheme, or the app's own route); false when nothing takes it. */
    public static boolean openUrl(Context context, String url, boolean newTask) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        return (newTask ? SmartRouter.buildRoute(context, url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                : SmartRouter.buildRoute(context, url)).open();
    }

    /** Opens a web page in the app's web view, with its title. */
    public static boolean openWebUrl(Context context, String url, String title) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        return SmartRouter.buildRoute(context, "aweme://webview/?url=" + Uri.encode(url)).withParam("title", title).open();
    }

    /**
     * Opens a commerce link (an app route or a web page, titled by the extra); false when nothing
     * takes it.
     */
    public static boolean handle(Context context, String url, String extra) {
        return openUrl(context, url, false) || openWebUrl(context, url, extra);
    }

    /** Opens a commerce link as an app route, in a new task when asked. */
    public static boolean handleWithFlag(Context context, String url, boolean newTask) {
        return openUrl(context, url, newTask);
    }

    /** Opens the ad's app by its deep link. */
    public static boolean tryOpenApp(Context context, Aweme aweme) {
        AwemeRawAd rawAd = aweme == null ? null : aweme.getAwemeRawAd();
        return rawAd != null && openUrl(context, rawAd.openUrl, false);
    }

    /** Opens the ad's landing page. */
    public static boolean tryOpenLandingPage(Context context, Aweme aweme, int source) {
        AwemeRawAd rawAd = aweme == null ? null : aweme.getAwemeRawAd();
        return rawAd != null && openWebUrl(context, rawAd.webUrl, rawAd.webTitle);
    }

    /** Starts the download of an app ad's app. */
    public static boolean tryOpenDownload(Context context, Aweme aweme) {
        if (context == null || aweme == null || aweme.getAwemeRawAd() == null) {
            return false;
        }
        DownloadHandler handler = new DownloadHandler(context);
        handler.setParams(AdParamsFactory.create(aweme, "download_button"));
        return handler.isComplete() && handler.execute();
    }

    /** A click that opens the ad: its deep link, mini app or landing page (logged with its source). */
    static boolean handleWebClick(Context context, Aweme aweme, FeedAdContext adContext, int source) {
        AdDownloadParams params = AdParamsFactory.create(aweme, String.valueOf(source));
        params.isAppAd = false;
        return AdRouterFactory.create(context, params).execute();
    }

    /** A dial ad: the phone app opens with the ad's number. */
    static void handleDialClick(Context context, Aweme aweme, FeedAdContext adContext, int source) {
        String phone = aweme.getAwemeRawAd().phoneNumber;
        if (TextUtils.isEmpty(phone)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** A form ad: its form page, else its landing page. */
    static boolean handleFormClick(Context context, Aweme aweme, FeedAdContext adContext, int source) {
        AwemeRawAd rawAd = aweme.getAwemeRawAd();
        return openWebUrl(context, rawAd.formUrl, rawAd.webTitle) || tryOpenLandingPage(context, aweme, source);
    }

    /** Red-packet, counsel and coupon ads open their landing page, where the offer is. */
    static boolean handleRedPacketClick(Context context, Aweme aweme, FeedAdContext adContext, int source) {
        return tryOpenLandingPage(context, aweme, source);
    }

    static boolean handleCounselClick(Context context, Aweme aweme, FeedAdContext adContext, int source) {
        return tryOpenLandingPage(context, aweme, source);
    }

    static boolean handleCouponClick(Context context, Aweme aweme, FeedAdContext adContext, int source) {
        return tryOpenLandingPage(context, aweme, source);
    }

    private static kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> logCallback;

    /** Told whether each download or market click opened something. */
    public static void setLogCallback(kotlin.jvm.functions.Function1<Boolean, kotlin.Unit> callback) {
        logCallback = callback;
    }

    /** An app ad's click starts its app's download. */
    public static boolean tryDownload(Context context, Aweme aweme, int source) {
        return logged(aweme != null && aweme.isAppAd() && tryOpenDownload(context, aweme));
    }

    private static boolean logged(boolean opened) {
        if (logCallback != null) {
            logCallback.invoke(opened);
        }
        return opened;
    }

    /** An app ad's click opens its app's page in the market app, when one takes it. */
    public static boolean tryOpenMarket(Context context, Aweme aweme, int source) {
        AwemeRawAd rawAd = aweme == null ? null : aweme.getAwemeRawAd();
        if (context == null || rawAd == null || TextUtils.isEmpty(rawAd.packageName)) {
            return logged(false);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + rawAd.packageName));
        if (context.getPackageManager().resolveActivity(intent, 0) == null) {
            return logged(false);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return logged(true);
    }

    /** The app button of an app ad: the app's download. */
    static boolean handleAppButtonClick(Context context, Aweme aweme, int source) {
        return tryOpenDownload(context, aweme);
    }

    /** A tap on the ad's button: its own link or landing page, else its app's download. */
    public static boolean onAdClick(Context context, Aweme aweme, FeedAdContext adContext, int source) {
        if (adContext != null) {
            adContext.setSource(source);
        }
        return tryOpenApp(context, aweme) || tryOpenLandingPage(context, aweme, source) || tryDownload(context, aweme, source);
    }
}
