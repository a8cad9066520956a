/*
 * Routes a click on an ad feed item to the handler for its ad type. handleAdClick binds an ad
 * context and first offers the click to AdDispatcher together with a fallback callback. If the
 * dispatcher declines, dispatchAdType checks the item and the context, sends listed sources
 * straight to the web handler, and otherwise maps the ad's type string to a web, app, dial, form,
 * red packet, counsel or coupon handler. handleAppClick tries several ways to open the app and
 * reports failure through the caller's callback.
 */
package com.ss.android.ugc.aweme.commercialize.utils;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.downloadlib.applink.AdAppLinkUtils;
import com.ss.android.ugc.aweme.commercialize.callback.ResultCallback;
import com.ss.android.ugc.aweme.commercialize.feed.FeedAdContext;
import com.ss.android.ugc.aweme.commercialize.log.AdDownloadLogger;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.miniapp.ad.MicroAppUtils;

/**
 * ad实现类
 */
public final class AdClickHelper extends AdBaseHelper {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Returns false for a null context or item, true if AdDispatcher takes the click, and
     * otherwise the result of dispatchAdType.
     */
    public static boolean handleAdClick(Context context, Aweme aweme, FeedAdContext adContext, int source, ResultCallback resultCallback) {
        PatchProxyResult proxyResult =PatchProxy.proxy(new Object[]{context,aweme,adContext,source,resultCallback}, null, patchRedirect,
                true,75691);
        if(proxyResult.isSupported){
            return (boolean)proxyResult.result;
        } else {


            if (context == null) {
                return false;
            } else if (aweme == null) {
                return false;
            }
            // A fresh context is created when none is passed, and it is bound to this context and
            // item before it is offered to the dispatcher.
            FeedAdContext feedAdContext = adContext == null ? new FeedAdContext() : adContext;
            feedAdContext.bind(context, aweme);
            if (AdDispatcher.dispatch(context, aweme, feedAdContext, source, new AdClickFallbackCallback(context,
                    aweme, feedAdContext, source, resultCallback))) {
                return true;
            }

            // When the dispatcher declines, the ad type decides the handler; dispatchAdType
            // creates and binds its own context if its argument is null.
            return dispatchAdType(context, aweme, adContext, source, resultCallback);
        }
    }

    /**
     * 根据ad的type，调用处理ad的click
     *
     * @param context   context
     * @param aweme     aweme
     * @param adContext AdContext
     * @param source    source
     * @param callback  callback
     * @return result
     */
    static boolean dispatchAdType(Context context, Aweme aweme, FeedAdContext adContext, int source, ResultCallback callback) {
        PatchProxyResult proxyResult =PatchProxy.proxy(new Object[]{context,aweme,adContext,source,callback}, null, patchRedirect,
                true,75692);
        if(proxyResult.isSupported){
            return (boolean)proxyResult.result;
        } else {


            // aweme must be non-null here (handleAdClick checks this first), and items that are
            // not ads return false.
            if (!aweme.isAd()) {
                return false;
            }

            //上下文数据提供
            adContext = adContext == null ? new FeedAdContext() : adContext;
            adContext.bind(context, aweme);

            // Dispatch stops with false when the bound context reports that it is not valid.
            if (!adContext.isValid()) {
                return false;
            }

            //分离不同广告分支
            String type = aweme.getAwemeRawAd().getType();
            // A null or empty type has no handler.
            if (TextUtils.isEmpty(type)) {
                return false;
            }
            // Sources in this list and the next one go to the web handler whatever the ad type is,
            // though the checks above must still pass; e.g. source 34 with type "app" opens the
            // web handler, not the app flow.
            if (source == 1 || source == 34 || source == 18 || source == 4 || source == 35 || source == 22 || source == 5 || source == 36 ||
                    source == 23 || source == 7 || source == 37 || source == 38 || source == 51 || source == 53 || source == 49 || source == 52 ||
                    source == 50 || source == 41) {
                return handleWebClick(context, aweme, adContext, source);
            }

            if (source == 11 || source == 14 || source == 12 || source == 13 || source == 15 || source == 27 || source == 30 || source == 28
                    || source == 29 || source == 31 || source == 20 || source == 19 || source == 21) {
                return handleWebClick(context, aweme, adContext, source);
            }

            final int AD_WEB = 0;
            final int AD_APP = 1;
            final int AD_PHONE = 2;
            final int AD_FORM = 3;
            final int AD_RED_PACKET = 4;
            final int AD_CARD = 5;
            final int AD_COUPON = 6;
            // -1 marks a type string that matches no case; it falls to default and the method
            // returns false.
            int dispatchType = -1;
            switch (type) {
                case "web":
                    dispatchType = AD_WEB;
                    break;
                case "app":
                    dispatchType = AD_APP;
                    break;
                case "dial":
                    dispatchType = AD_PHONE;
                    break;
                case "form":
                    dispatchType = AD_FORM;
                    break;
                case "redpacket":
                    dispatchType = AD_RED_PACKET;
                    break;
                case "counsel":
                    dispatchType = AD_CARD;
                    break;
                case "coupon":
                    dispatchType = AD_COUPON;
                    break;
            }

            switch (dispatchType) {
                case AD_WEB:
                    return handleWebClick(context, aweme, adContext, source);
                case AD_APP:
                    // App and dial clicks fall through to return false even when handled; app
                    // failures reach the caller through the callback instead.
                    handleAppClick(context, aweme, adContext, source, callback);
                    break;
                case AD_PHONE:
                    handleDialClick(context, aweme, adContext, source);
                    break;
                case AD_FORM:
                    return handleFormClick(context, aweme, adContext, source);
                case AD_RED_PACKET:
                    return handleRedPacketClick(context, aweme, adContext, source);
                case AD_CARD:
                    return handleCounselClick(context, aweme, adContext, source);

                case AD_COUPON:
                    return handleCouponClick(context, aweme, adContext, source);
                default:
                    break;
            }
            return false;
        }
    }

    private static void handleAppClick(Context context, Aweme aweme, FeedAdContext adContext, int source, ResultCallback callback) {
        PatchProxyResult proxyResult =PatchProxy.proxy(new Object[]{context,aweme,adContext,source,callback}, null, patchRedirect,
                true,75687);
        if(proxyResult.isSupported){
        } else {


            // The source is stored on the context before any attempt to open the app.
            adContext.setSource(source);
            // Tries in order: open the installed app (only if canOpenApp allows it), then a mini
            // app, then the app-button flow. Only when all three fail does the callback receive
            // the source.
            if (adContext.canOpenApp() && tryOpenApp(context, aweme)) {
                // Logging after a successful open: source 24 on an app ad logs an open-by-button
                // event. Otherwise, an app-link ad logs a link click unless the download setting
                // link_ad_click_event is something other than its default of 1.
                if (aweme.isAppAd() && source == 24) {
                    AdDownloadLogger.logOpenAppByButton(context, aweme.getAwemeRawAd());
                } else {
                    if (aweme.isAppAd() && AdAppLinkUtils.isAppLinkAd(aweme.getAwemeRawAd().getCreativeId())) {
                        if (GlobalInfo.getDownloadSettings()
                                .optInt("link_ad_click_event", 1) == 1) {
                            AdDownloadLogger.logAppLinkClick(context, aweme);
                        }
                    }
                }
            } else if (MicroAppUtils.openMiniApp(context, aweme)) {
                //SUCCESS ad
            } else if (AdCheckUtils.isAppButtonAd(aweme) && handleAppButtonClick(context, aweme, source)) {
                //APP 按钮广告处理
            } else {
                //如果处理失败，则回调
                callback.onResult(source);
            }
        }


    }

    public static boolean isApkUrl(String url) {
        PatchProxyResult proxyResult =PatchProxy.proxy(new Object[]{url}, null, patchRedirect,
                true,75690);
        if(proxyResult.isSupported){
            return (boolean)proxyResult.result;
        } else {


            // A null or empty URL is not an APK. Otherwise a URL counts if it ends in ".apk" or
            // starts with the fixed download prefix; e.g. "x.apk?v=2" does not count, because the
            // query follows the extension.
            return TextUtils.isEmpty(url) ? false
                    : (url.endsWith(".apk") ? true
                    : url.startsWith("https://ad.example/advertiser_package/dl"));

        }
    }

}
