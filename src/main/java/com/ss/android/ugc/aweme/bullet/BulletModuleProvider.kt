/*
 * Assembles the list of bridge methods that Bullet containers can call. It also supplies the UI,
 * lynx, web and rn kit delegates and settings, all from one provider. Every override first asks
 * PatchProxy whether a hot patch replaces it, and returns the patched result if so; otherwise it
 * builds its default. The bridge list in a() is built group by group, each group behind its own
 * patch check on DefaultBridges or JsDownloadBridges, and the groups are appended in a fixed order
 * to one mutable list. All groups are built from the provider factory passed in, except the
 * download group, which uses the factory returned by providerFactory.b().
 */
package com.ss.android.ugc.aweme.bullet

import android.content.Context
import com.bytedance.ies.bullet.provider.b
import com.bytedance.ies.bullet.core.kit.bridge.f
import com.bytedance.ies.bullet.core.kit.bridge.j
import com.bytedance.ies.bullet.core.h.t
import com.bytedance.ies.bullet.kit.lynx.d.c
import com.bytedance.ies.bullet.kit.lynx.e
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.app.download.handler.DownloadHandler
import com.ss.android.ugc.aweme.bullet.bridge.BaseBridgeMethod
import com.ss.android.ugc.aweme.bullet.bridge.ad.AdThirdTrackMethod
import com.ss.android.ugc.aweme.bullet.bridge.ad.FeedLearnMoreButtonClick
import com.ss.android.ugc.aweme.bullet.bridge.ad.MessageTipMethod
import com.ss.android.ugc.aweme.bullet.bridge.ad.OpenAdRouterMethod
import com.ss.android.ugc.aweme.bullet.bridge.ad.OpenAdUrlMethod
import com.ss.android.ugc.aweme.bullet.bridge.ad.SendAdLogMethod
import com.ss.android.ugc.aweme.bullet.bridge.ad.StartFeedButtonAnimationMethod
import com.ss.android.ugc.aweme.bullet.bridge.ad.VideoFollowButtonClick
import com.ss.android.ugc.aweme.bullet.bridge.ad.VideoFollowStatus
import com.ss.android.ugc.aweme.bullet.bridge.commerce.AdInfoMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.AsyncGoodsEditInfoMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.ClosePanelMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.CloseTransparentWebViewMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.ECGalleryMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.FetchFeedsAwemeDataMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.GetGoodsInfoMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.JumpToTaobaoBindMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.JumpToTaobaoCouponMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.MakeCallMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.OpenECommerceLegalModalMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.OpenGoodDetailMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.OpenPanelMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.OpenTaobaoGoodMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.OpenTransparentWebViewMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.PayMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.TaoCommandMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.WXMiniPayMethod
import com.ss.android.ugc.aweme.bullet.bridge.commerce.WriteECLegalMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.BindPhoneMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.BroadcastMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.CloseCurrentPanelMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.FetchMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.FileSelectionMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.GalleryPreviewMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.GetAbTestMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.GetLocationMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.GetNativeItemMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.GetSettingsMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.IsAppInstalledMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.LoginMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.LoginWithPlatform
import com.ss.android.ugc.aweme.bullet.bridge.common.LogoutMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.MiniAppPreloadMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.NoticePermissionMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.OpenPhoneAreaMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.OpenPorAccountMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.OpenScanMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.RequestMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.SetNativeItemMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.ShowDmtToastMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.UniAppInstalledMethod
import com.ss.android.ugc.aweme.bullet.bridge.common.UploadFileMethod
import com.ss.android.ugc.aweme.bullet.bridge.framework.OpenBrowserMethod
import com.ss.android.ugc.aweme.bullet.bridge.jsdownload.CancelDownloadAppAdMethod
import com.ss.android.ugc.aweme.bullet.bridge.jsdownload.DownloadAppAdMethod
import com.ss.android.ugc.aweme.bullet.bridge.jsdownload.GetDownloadPauseTaskMethod
import com.ss.android.ugc.aweme.bullet.bridge.jsdownload.GetDownloadingTaskMethod
import com.ss.android.ugc.aweme.bullet.bridge.jsdownload.GetInstallStatusMethod
import com.ss.android.ugc.aweme.bullet.bridge.jsdownload.JsDownloadBridges
import com.ss.android.ugc.aweme.bullet.bridge.jsdownload.SubscribeAppAdMethod
import com.ss.android.ugc.aweme.bullet.bridge.jsdownload.UnSubScribeAppAdMethod
import com.ss.android.ugc.aweme.bullet.bridge.main.CardRelayoutMethod
import com.ss.android.ugc.aweme.bullet.bridge.main.OpenMediumChallengeDetailMethod
import com.ss.android.ugc.aweme.bullet.module.base.BaseUiDelegatesProvider
import com.ss.android.ugc.aweme.bullet.module.default_.BridgeProxy
import com.ss.android.ugc.aweme.bullet.module.default_.DefaultBridges
import com.ss.android.ugc.aweme.bullet.module.default_.DefaultLynxKitDelegatesProvider
import com.ss.android.ugc.aweme.bullet.module.default_.DefaultLynxKitSettingsProvider
import com.ss.android.ugc.aweme.bullet.module.default_.DefaultRnKitDelegatesProvider
import com.ss.android.ugc.aweme.bullet.module.default_.DefaultRnKitSettingsProvider
import com.ss.android.ugc.aweme.bullet.module.default_.DefaultWebKitDelegatesProvider
import com.ss.android.ugc.aweme.bullet.module.default_.DefaultWebKitSettingsProvider
import com.ss.android.ugc.aweme.bullet.utils.LegacyBridgeUtils
import com.ss.android.ugc.aweme.fe.method.IMCardLeavePhoneNumberMethod
import com.ss.android.ugc.aweme.gamecenter.GameCenterBridgeMethod
import com.ss.android.ugc.aweme.poi.PoiServiceImpl
import com.ss.android.ugc.aweme.poi.service.IPoiService
import com.ss.android.ugc.aweme.search.SearchBridgeService
import com.ss.android.ugc.aweme.web.jsbridge.OpenAwemeMethod
import com.ss.android.ugc.aweme.web.jsbridge.OpenRecordMethod
import com.ss.android.ugc.aweme.xbridge.XBridgeInitializer
import java.lang.ref.WeakReference

/**
 * One instance serves four supertypes, so each override receives a provider factory and returns
 * either a patched value or a default built for that call. The class has no instance fields, so no
 * override keeps state between calls.
 */
public class BulletModuleProvider : b, c, com.bytedance.ies.bullet.kit.rn.a.c, com.bytedance.ies.bullet.kit.web.a.g {
    public companion object {
        // Robust hot-patch hook
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Appends groups in this order: common, xbridge, named proxies, main, search, commerce,
     * legacy, extra, webview, ad, download, IM, POI, game center. With no patches, and with both a
     * js bridge and a Context available, the default groups built here hold 30+29+2+14+2+4+9+7+1+5
     * = 103 entries, plus whatever the xbridge, search, extra and POI calls return. If either
     * lookup is missing, the two conditional groups stay empty and the count is 97.
     */
    override fun a(providerFactory: com.bytedance.ies.bullet.core.g.a.b): List<f> {
        // This first check covers the whole method. A patch with isSupported set returns its list
        // and nothing below runs, not even the group checks or side effects such as
        // XBridgeInitializer.initialize().
        val result = PatchProxy.proxy(arrayOf<Any>(providerFactory), this, changeQuickRedirect, false, 58380)
        // The cast to List<f> is unchecked because of generic erasure, so a patched value with
        // other element types would only fail where its elements are used.
        if (result.isSupported) return result.result as List<f>

        // Collects every bridge group exposed to Bullet containers, each group patchable on its own.
        val moduleResult = PatchProxy.proxy(arrayOf<Any>(providerFactory), DefaultBridges, DefaultBridges.changeQuickRedirect, false, 59427)
        // A second whole-list check, made against DefaultBridges rather than this class, also
        // returns before any group is built, so the full list can be replaced from either place.
        if (moduleResult.isSupported) return moduleResult.result as List<f>

        // Groups are appended, never merged or deduplicated, so one bridge name can occur more
        // than once. For example, "openRecord" is added as a BridgeProxy below and again as a
        // wrapped legacy method when the legacy group is filled.
        val list = mutableListOf<f>()

        // Each group has the same shape: a patch check keyed by its own number, then either the
        // patched list or the default list. A patch can therefore swap one group without touching
        // the others or their positions.
        val commonResult = PatchProxy.proxy(arrayOf<Any>(providerFactory), DefaultBridges, DefaultBridges.changeQuickRedirect, false, 59433)
        val commonMethods: List<f> = if (commonResult.isSupported) {
            commonResult.result as List<f>
        } else {
            // The default common group holds 30 methods, each constructed directly with the shared
            // provider factory.
            listOf<BaseBridgeMethod>(
                FetchMethod(providerFactory),
                RequestMethod(providerFactory),
                GetNativeItemMethod(providerFactory),
                SetNativeItemMethod(providerFactory),
                GetSettingsMethod(providerFactory),
                BroadcastMethod(providerFactory),
                ShowDmtToastMethod(providerFactory),
                OpenBrowserMethod(providerFactory),
                UploadFileMethod(providerFactory),
                GetLocationMethod(providerFactory),
                GalleryPreviewMethod(providerFactory),
                MakeCallMethod(providerFactory),
                OpenScanMethod(providerFactory),
                FileSelectionMethod(providerFactory),
                BindPhoneMethod(providerFactory),
                IsAppInstalledMethod(providerFactory),
                UniAppInstalledMethod(providerFactory),
                ECGalleryMethod(providerFactory),
                NoticePermissionMethod(providerFactory),
                LoginMethod(providerFactory),
                LoginWithPlatform(providerFactory),
                LogoutMethod(providerFactory),
                MiniAppPreloadMethod(providerFactory),
                OpenPhoneAreaMethod(providerFactory),
                OpenPorAccountMethod(providerFactory),
                OpenPanelMethod(providerFactory),
                OpenTransparentWebViewMethod(providerFactory),
                CloseTransparentWebViewMethod(providerFactory),
                ClosePanelMethod(providerFactory),
                GetAbTestMethod(providerFactory)
            )
        }
        // Each group is appended as soon as it is resolved, so later groups never see or change
        // earlier ones; the list only grows at its end.
        list.addAll(commonMethods)

        val xBridgeResult = PatchProxy.proxy(arrayOf<Any>(providerFactory), DefaultBridges, DefaultBridges.changeQuickRedirect, false, 59435)
        val xBridgeMethods: List<f>
        if (xBridgeResult.isSupported) {
            xBridgeMethods = xBridgeResult.result as List<f>
        } else {
            // Initialization runs on the unpatched path only, and before the new object below is
            // filled; a patched xbridge group skips it entirely.
            XBridgeInitializer.initialize()
            val xBridgeContext = com.bytedance.ies.xbridge.b.a.c()
            // The Context fetched through providerFactory.c and the provider factory itself are
            // registered on the new object, each keyed by its class. The Context is passed on
            // exactly as the lookup returned it.
            xBridgeContext.a(Context::class.java, providerFactory.c(Context::class.java))
            xBridgeContext.a(com.bytedance.ies.bullet.core.g.a.b::class.java, providerFactory)
            // The xbridge methods are produced from that object, the factory and three platform
            // objects taken from the lynx, b and rn packages under xbridge.platform.
            xBridgeMethods = com.bytedance.ies.xbridge.platform.a.a.a.a(
                xBridgeContext, providerFactory,
                listOf<com.bytedance.ies.xbridge.a.a>(
                    com.bytedance.ies.xbridge.platform.lynx.b(),
                    com.bytedance.ies.xbridge.platform.b.b(),
                    com.bytedance.ies.xbridge.platform.rn.b()
                )
            )
        }
        // Because they are appended second, the xbridge methods come right after the common group
        // and before every named proxy.
        list.addAll(xBridgeMethods)

        val proxyResult = PatchProxy.proxy(arrayOf<Any>(providerFactory), DefaultBridges, DefaultBridges.changeQuickRedirect, false, 59432)
        val proxyMethods: List<f> = if (proxyResult.isSupported) {
            proxyResult.result as List<f>
        } else {
            // The default proxy group pairs 29 literal bridge names with factory objects held on
            // DefaultBridges. Each BridgeProxy gets the name, the shared provider factory and its
            // factory object; the names keep their exact spelling, including the underscores in
            // open_short_video and open_long_video.
            listOf(
                BridgeProxy("close", providerFactory, DefaultBridges.CloseFactory),
                BridgeProxy("userInfo", providerFactory, DefaultBridges.UserInfoFactory),
                BridgeProxy("sendLog", providerFactory, DefaultBridges.SendLogFactory),
                BridgeProxy("sendLogV3", providerFactory, DefaultBridges.SendLogV3Factory),
                BridgeProxy("monitorLog", providerFactory, DefaultBridges.MonitorLogFactory),
                BridgeProxy("openSchema", providerFactory, DefaultBridges.OpenSchemaFactory),
                BridgeProxy("share", providerFactory, DefaultBridges.ShareFactory),
                BridgeProxy("showToast", providerFactory, DefaultBridges.ShowToastFactory),
                BridgeProxy("openBrowser", providerFactory, DefaultBridges.OpenBrowserFactory),
                BridgeProxy("appInfo", providerFactory, DefaultBridges.AppInfoFactory),
                BridgeProxy("getAppInfo", providerFactory, DefaultBridges.GetAppInfoFactory),
                BridgeProxy("componentDidMount", providerFactory, DefaultBridges.ComponentDidMountFactory),
                BridgeProxy("loadFeedsFlow", providerFactory, DefaultBridges.LoadFeedsFlowFactory),
                BridgeProxy("openFeedsFlow", providerFactory, DefaultBridges.OpenFeedsFlowFactory),
                BridgeProxy("openAwemeDetail", providerFactory, DefaultBridges.OpenAwemeDetailFactory),
                BridgeProxy("loadFeeds", providerFactory, DefaultBridges.LoadFeedsFactory),
                BridgeProxy("darkMode", providerFactory, DefaultBridges.DarkModeFactory),
                BridgeProxy("routePop", providerFactory, DefaultBridges.RoutePopFactory),
                BridgeProxy("routePush", providerFactory, DefaultBridges.RoutePushFactory),
                BridgeProxy("open_short_video", providerFactory, DefaultBridges.OpenShortVideoFactory),
                BridgeProxy("open_long_video", providerFactory, DefaultBridges.OpenLongVideoFactory),
                BridgeProxy("openHalfDialog", providerFactory, DefaultBridges.OpenHalfDialogFactory),
                BridgeProxy("showLocationSelect", providerFactory, DefaultBridges.ShowLocationSelectFactory),
                BridgeProxy("uniUserInfo", providerFactory, DefaultBridges.UniUserInfoFactory),
                BridgeProxy("uniAppInfo", providerFactory, DefaultBridges.UniAppInfoFactory),
                BridgeProxy("openRecord", providerFactory, DefaultBridges.OpenRecordFactory),
                BridgeProxy("reportCustomEvent", providerFactory, DefaultBridges.ReportCustomEventFactory),
                BridgeProxy("faceLiveness", providerFactory, DefaultBridges.FaceLivenessFactory),
                BridgeProxy("getContainerId", providerFactory, DefaultBridges.GetContainerIdFactory)
            )
        }
        list.addAll(proxyMethods)

        // The main group defaults to two methods.
        val mainResult = PatchProxy.proxy(arrayOf<Any>(providerFactory), DefaultBridges, DefaultBridges.changeQuickRedirect, false, 59436)
        val mainMethods: List<f> = if (mainResult.isSupported) {
            mainResult.result as List<f>
        } else {
            listOf<BaseBridgeMethod>(
                OpenMediumChallengeDetailMethod(providerFactory),
                CardRelayoutMethod(providerFactory)
            )
        }
        list.addAll(mainMethods)
        // The search bridges have no group-level patch check, so only the two whole-list checks at
        // the top can keep them out.
        list.addAll(SearchBridgeService.registerSearchModuleBridge(providerFactory))

        val commerceResult = PatchProxy.proxy(arrayOf<Any>(providerFactory), DefaultBridges, DefaultBridges.changeQuickRedirect, false, 59434)
        val commerceMethods: List<f> = if (commerceResult.isSupported) {
            commerceResult.result as List<f>
        } else {
            // The default commerce group has 14 methods, including CloseCurrentPanelMethod, which
            // comes from the common package.
            listOf<BaseBridgeMethod>(
                AsyncGoodsEditInfoMethod(providerFactory),
                GetGoodsInfoMethod(providerFactory),
                OpenTaobaoGoodMethod(providerFactory),
                JumpToTaobaoBindMethod(providerFactory),
                OpenGoodDetailMethod(providerFactory),
                FetchFeedsAwemeDataMethod(providerFactory),
                JumpToTaobaoCouponMethod(providerFactory),
                PayMethod(providerFactory),
                WXMiniPayMethod(providerFactory),
                WriteECLegalMethod(providerFactory),
                OpenECommerceLegalModalMethod(providerFactory),
                TaoCommandMethod(providerFactory),
                AdInfoMethod(providerFactory),
                CloseCurrentPanelMethod(providerFactory)
            )
        }
        list.addAll(commerceMethods)

        // Legacy JsBridge methods are only available when both the bridge and a context are present.
        val legacyResult = PatchProxy.proxy(arrayOf<Any>(providerFactory), DefaultBridges, DefaultBridges.changeQuickRedirect, false, 59426)
        val legacyMethods: List<f>
        if (legacyResult.isSupported) {
            legacyMethods = legacyResult.result as List<f>
        } else {
            val methods = mutableListOf<f>()
            // Both lookups go through providerFactory.c and may return null. When either is
            // absent, this group is an empty list, so the result simply has two fewer entries.
            val jsBridge = providerFactory.c(com.bytedance.ies.g.a.a::class.java)
            val context = providerFactory.c(Context::class.java)
            if (jsBridge != null && context != null) {
                // Each legacy method holds the Context through a WeakReference, which by itself
                // does not keep the Context reachable. The method is wrapped under a fixed name
                // with f.a.PROTECT.
                methods.add(LegacyBridgeUtils.wrapLegacyMethod(providerFactory, "openAweme",
                    OpenAwemeMethod(WeakReference(context), jsBridge), f.a.PROTECT))
                methods.add(LegacyBridgeUtils.wrapLegacyMethod(providerFactory, "openRecord",
                    OpenRecordMethod(WeakReference(context), jsBridge), f.a.PROTECT))
            }
            // The patched and unpatched branches both assign legacyMethods exactly once, which is
            // what lets it stay a val.
            legacyMethods = methods
        }
        list.addAll(legacyMethods)
        // DefaultBridges.extraBridges is appended unconditionally between the legacy and webview
        // groups, with no group-level patch check.
        list.addAll(DefaultBridges.extraBridges(providerFactory))

        val webViewResult = PatchProxy.proxy(arrayOf<Any>(providerFactory), DefaultBridges, DefaultBridges.changeQuickRedirect, false, 59431)
        val webViewMethods: List<f>
        if (webViewResult.isSupported) {
            webViewMethods = webViewResult.result as List<f>
        } else {
            // The same two lookups gate this group as in the legacy group. With both present it
            // adds isAppInstalled, copyToClipboard, openThirdApp and open.
            val methods = mutableListOf<f>()
            val jsBridge = providerFactory.c(com.bytedance.ies.g.a.a::class.java)
            val context = providerFactory.c(Context::class.java)
            if (jsBridge != null && context != null) {
                // The four webview methods are constructed from the Context alone; the js bridge
                // lookup only decides whether the group is filled.
                methods.add(LegacyBridgeUtils.wrapLegacyMethod(providerFactory, "isAppInstalled",
                    com.ss.android.sdk.webview.b.b(WeakReference(context)), f.a.PROTECT))
                methods.add(LegacyBridgeUtils.wrapLegacyMethod(providerFactory, "copyToClipboard",
                    com.ss.android.sdk.webview.b.c(WeakReference(context)), f.a.PROTECT))
                methods.add(LegacyBridgeUtils.wrapLegacyMethod(providerFactory, "openThirdApp",
                    com.ss.android.sdk.webview.b.g(WeakReference(context)), f.a.PROTECT))
                methods.add(LegacyBridgeUtils.wrapLegacyMethod(providerFactory, "open",
                    com.ss.android.sdk.webview.b.f(WeakReference(context)), f.a.PROTECT))
            }
            webViewMethods = methods
        }
        list.addAll(webViewMethods)

        val adResult = PatchProxy.proxy(arrayOf<Any>(providerFactory), DefaultBridges, DefaultBridges.changeQuickRedirect, false, 59428)
        val adMethods: List<f> = if (adResult.isSupported) {
            adResult.result as List<f>
        } else {
            // The default ad group has nine methods, all built with the shared provider factory.
            listOf<BaseBridgeMethod>(
                SendAdLogMethod(providerFactory),
                MessageTipMethod(providerFactory),
                OpenAdUrlMethod(providerFactory),
                AdThirdTrackMethod(providerFactory),
                StartFeedButtonAnimationMethod(providerFactory),
                FeedLearnMoreButtonClick(providerFactory),
                VideoFollowButtonClick(providerFactory),
                VideoFollowStatus(providerFactory),
                OpenAdRouterMethod(providerFactory)
            )
        }
        list.addAll(adMethods)

        // Download bridges work on their own copy of the provider factory.
        val downloadResult = PatchProxy.proxy(arrayOf<Any>(providerFactory), JsDownloadBridges, JsDownloadBridges.changeQuickRedirect, false, 58840)
        val downloadMethods: List<f>
        if (downloadResult.isSupported) {
            downloadMethods = downloadResult.result as List<f>
        } else {
            // All seven download methods receive downloadFactory, not providerFactory. The
            // DownloadHandler provider and the view listener are attached to that same factory
            // before any download method is constructed.
            val downloadFactory = providerFactory.b()
            downloadFactory.a(DownloadHandler::class.java, JsDownloadBridges.DownloadHandlerProvider(downloadFactory))
            val viewComponent = downloadFactory.c(com.bytedance.ies.bullet.ui.common.c::class.java)
            // The view component lookup can return null. The safe call then skips attaching the
            // listener, and the download methods are still built.
            viewComponent?.a(JsDownloadBridges.ViewComponentListener(downloadFactory))
            downloadMethods = listOf<BaseBridgeMethod>(
                SubscribeAppAdMethod(downloadFactory),
                UnSubScribeAppAdMethod(downloadFactory),
                DownloadAppAdMethod(downloadFactory),
                CancelDownloadAppAdMethod(downloadFactory),
                GetDownloadPauseTaskMethod(downloadFactory),
                GetDownloadingTaskMethod(downloadFactory),
                GetInstallStatusMethod(downloadFactory)
            )
        }
        // The download group is fixed at seven methods unless JsDownloadBridges is patched; its
        // patch check uses JsDownloadBridges' redirect field, not DefaultBridges'.
        list.addAll(downloadMethods)

        val imResult = PatchProxy.proxy(arrayOf<Any>(providerFactory), DefaultBridges, DefaultBridges.changeQuickRedirect, false, 59425)
        val imMethods: List<f> = if (imResult.isSupported) {
            imResult.result as List<f>
        } else {
            // The IM group defaults to a single method.
            listOf(IMCardLeavePhoneNumberMethod(providerFactory))
        }
        list.addAll(imMethods)

        val poiResult = PatchProxy.proxy(arrayOf<Any>(providerFactory), DefaultBridges, DefaultBridges.changeQuickRedirect, false, 59429)
        // By default the POI list comes from the object returned by
        // PoiServiceImpl.createIPoiServicebyMonsterPlugin(false). The cast to IPoiService throws
        // if that object is not one, and the exception leaves the whole method without a result.
        val poiMethods: List<f> = if (poiResult.isSupported) {
            poiResult.result as List<f>
        } else {
            (PoiServiceImpl.createIPoiServicebyMonsterPlugin(false) as IPoiService).getPoiBulletJsbList(providerFactory)
        }
        list.addAll(poiMethods)

        val gameCenterResult = PatchProxy.proxy(arrayOf<Any>(providerFactory), DefaultBridges, DefaultBridges.changeQuickRedirect, false, 59430)
        val gameCenterMethods: List<f> = if (gameCenterResult.isSupported) {
            gameCenterResult.result as List<f>
        } else {
            // The default game center group has five GameCenterBridgeMethod subclasses and is the
            // last group appended.
            listOf<GameCenterBridgeMethod>(
                GameCenterBridgeMethod.SubscribeAppMethod(providerFactory),
                GameCenterBridgeMethod.UnsubscribeAppMethod(providerFactory),
                GameCenterBridgeMethod.DownloadAppMethod(providerFactory),
                GameCenterBridgeMethod.CancelDownloadMethod(providerFactory),
                GameCenterBridgeMethod.OrderAppMethod(providerFactory)
            )
        }
        list.addAll(gameCenterMethods)
        // Returns the list built above, in append order.
        return list
    }

    /**
     * Returns the patched value if one is installed; otherwise it defers to the implementation
     * inherited from supertype b.
     */
    override fun b(providerFactory: com.bytedance.ies.bullet.core.g.a.b): com.bytedance.ies.bullet.core.g.c.d<com.bytedance.ies.bullet.core.e.a.a> {
        val result = PatchProxy.proxy(arrayOf<Any>(providerFactory), this, changeQuickRedirect, false, 58384)
        if (result.isSupported) return result.result as com.bytedance.ies.bullet.core.g.c.d<com.bytedance.ies.bullet.core.e.a.a>

        return super<b>.b(providerFactory)
    }

    /**
     * Unless patched, creates a new BaseUiDelegatesProvider from the factory on every call.
     */
    override fun e(providerFactory: com.bytedance.ies.bullet.core.g.a.b): com.bytedance.ies.bullet.ui.common.b.b {
        val result = PatchProxy.proxy(arrayOf<Any>(providerFactory), this, changeQuickRedirect, false, 58382)
        if (result.isSupported) return result.result as com.bytedance.ies.bullet.ui.common.b.b

        return BaseUiDelegatesProvider(providerFactory)
    }

    /**
     * Unless patched, creates a new DefaultLynxKitSettingsProvider. Unlike the web and rn
     * providers, it is built without the factory.
     */
    override fun i(providerFactory: com.bytedance.ies.bullet.core.g.a.b): com.bytedance.ies.bullet.kit.lynx.g {
        val result = PatchProxy.proxy(arrayOf<Any>(providerFactory), this, changeQuickRedirect, false, 58381)
        if (result.isSupported) return result.result as com.bytedance.ies.bullet.kit.lynx.g

        return DefaultLynxKitSettingsProvider()
    }

    /**
     * Patch check first, then the implementation inherited from supertype b, as in b() and d().
     */
    override fun c(providerFactory: com.bytedance.ies.bullet.core.g.a.b): List<j> {
        val result = PatchProxy.proxy(arrayOf<Any>(providerFactory), this, changeQuickRedirect, false, 58375)
        if (result.isSupported) return result.result as List<j>

        return super<b>.c(providerFactory)
    }

    /**
     * Unless patched, builds a new DefaultWebKitDelegatesProvider from the factory on each call.
     */
    override fun f(providerFactory: com.bytedance.ies.bullet.core.g.a.b): com.bytedance.ies.bullet.kit.web.h {
        val result = PatchProxy.proxy(arrayOf<Any>(providerFactory), this, changeQuickRedirect, false, 58383)
        if (result.isSupported) return result.result as com.bytedance.ies.bullet.kit.web.h

        return DefaultWebKitDelegatesProvider(providerFactory)
    }

    /**
     * Unless patched, builds a new DefaultWebKitSettingsProvider from the factory on each call.
     */
    override fun g(providerFactory: com.bytedance.ies.bullet.core.g.a.b): com.bytedance.ies.bullet.kit.web.j {
        val result = PatchProxy.proxy(arrayOf<Any>(providerFactory), this, changeQuickRedirect, false, 58379)
        if (result.isSupported) return result.result as com.bytedance.ies.bullet.kit.web.j

        return DefaultWebKitSettingsProvider(providerFactory)
    }

    /**
     * Unless patched, creates a new DefaultLynxKitDelegatesProvider, which, like the lynx settings
     * provider, takes no factory.
     */
    override fun h(providerFactory: com.bytedance.ies.bullet.core.g.a.b): e {
        val result = PatchProxy.proxy(arrayOf<Any>(providerFactory), this, changeQuickRedirect, false, 58374)
        if (result.isSupported) return result.result as e

        return DefaultLynxKitDelegatesProvider()
    }

    /**
     * Patch check first, then the implementation inherited from supertype b.
     */
    override fun d(providerFactory: com.bytedance.ies.bullet.core.g.a.b): List<t> {
        val result = PatchProxy.proxy(arrayOf<Any>(providerFactory), this, changeQuickRedirect, false, 58376)
        if (result.isSupported) return result.result as List<t>

        return super<b>.d(providerFactory)
    }

    /**
     * Unless patched, builds a new DefaultRnKitDelegatesProvider from the factory on each call.
     */
    override fun j(providerFactory: com.bytedance.ies.bullet.core.g.a.b): com.bytedance.ies.bullet.kit.rn.i {
        val result = PatchProxy.proxy(arrayOf<Any>(providerFactory), this, changeQuickRedirect, false, 58377)
        if (result.isSupported) return result.result as com.bytedance.ies.bullet.kit.rn.i

        return DefaultRnKitDelegatesProvider(providerFactory)
    }

    /**
     * Unless patched, builds a new DefaultRnKitSettingsProvider from the factory on each call.
     */
    override fun k(providerFactory: com.bytedance.ies.bullet.core.g.a.b): com.bytedance.ies.bullet.kit.rn.g {
        val result = PatchProxy.proxy(arrayOf<Any>(providerFactory), this, changeQuickRedirect, false, 58378)
        if (result.isSupported) return result.result as com.bytedance.ies.bullet.kit.rn.g

        return DefaultRnKitSettingsProvider(providerFactory)
    }
}
