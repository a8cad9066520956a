/*
 * Connects a cross-platform page's download button, and the downloads its web view starts, to the
 * app's downloaders. onDownloadActivityView sets the button's visibility and fills the shared
 * AppDownloadParams from the page's extras bundle. It then builds a controller, an event config
 * and a status listener that writes progress into the status text view, binds that listener to the
 * TTDownloader or the web-view download manager, and installs a web download listener.
 * performAdAction, handleDownloadClick and onDownloadActivity read the same params later to act or
 * unbind. Every downloader call chooses between the in-process downloader and its IPC service by
 * checking isMainProcess.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.bytedance.ies.uikit.dialog.AlertDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.common.util.ToolUtils;
import com.ss.android.download.api.download.DownloadController;
import com.ss.android.download.api.download.DownloadEventConfig;
import com.ss.android.download.api.download.DownloadModel;
import com.ss.android.download.api.download.DownloadStatusChangeListener;
import com.ss.android.download.api.model.DeepLink;
import com.ss.android.download.api.model.DownloadShortInfo;
import com.ss.android.downloadad.api.download.AdDownloadController;
import com.ss.android.downloadad.api.download.AdDownloadEventConfig;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.newmedia.NewMediaApplication;
import com.ss.android.sdk.activity.download.AppDownloadParams;
import com.ss.android.sdk.activity.WebDownloadHelper;
import com.ss.android.ugc.appdownload.impl.AppDownloadServiceImpl;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.ad.bridge.AdDownloadService;
import com.ss.android.ugc.aweme.app.download.component.DownloadComponentUtil;
import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer;
import com.ss.android.ugc.aweme.hybrid.monitor.HybridMonitorSession;
import com.ss.android.ugc.aweme.hybrid.monitor.MonitorReporter;
import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy;

import org.json.JSONObject;

public class DownloadBusiness extends Business implements DownloadActionHandler {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Zero means the default layout ids R.id.download_view and R.id.download_status_view are used;
     * set a nonzero id before binding to look up other views.
     */
    public int downloadViewId = 0;
    public int downloadTextViewId = 0;

    /**
     * One params object per business, created in the constructor and refilled in place on each
     * bind; unbinding, actions and the confirm dialog read its downloadUrl, adId and appName.
     */
    private AppDownloadParams mDownloadAppParams;

    private String mDownloadUrlKey;

    DownloadBusiness(BusinessProviderImpl host) {
        super(host);
        mDownloadAppParams = new AppDownloadParams();
    }

    private boolean isMainProcess() {
        // As in most methods here, a patch registered in quickRedirect that supports this method
        // supplies the result instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80386);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Every bind, unbind and action below uses this result to pick the in-process TTDownloader
        // or the IPC service.
        return ToolUtils.isMainProcess(context);
    }

    private int hashOf(FrameLayout downloadView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{downloadView}, this, quickRedirect, false, 80387);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Gives the key for binding and unbinding a listener: the button's hash code, or this
        // business's hash code when the layout has no button. Bind and unbind match only when both
        // find the same view, or both find none.
        return downloadView != null ? downloadView.hashCode() : hashCode();
    }

    /** Unbinds the page's download button from the downloader when the host activity goes. */
    public final void init(final Activity activity) {
        // Only a lifecycle owner gets the destroy hook; for a plain Activity nothing is
        // registered, and no unbind happens automatically.
        if (activity instanceof androidx.lifecycle.LifecycleOwner) {
            ((androidx.lifecycle.LifecycleOwner) activity).getLifecycle().addObserver(new androidx.lifecycle.DefaultLifecycleObserver() {
                @Override
                public void onDestroy(androidx.lifecycle.LifecycleOwner owner) {
                    // On destroy the button is looked up again by id, so the unbind key can match
                    // the one used when binding.
                    onDownloadActivity(activity);
                }
            });
        }
    }

    /** Binds the page's download button and the downloads its web layer starts. */
    public final void bind(Activity activity, CrossPlatformWebLayer webLayer) {
        onDownloadActivityView(activity, webLayer);
    }

    @Override
    public final void onDownloadActivity(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, quickRedirect, false, 80392).isSupported) {
            return;
        }
        // Uses the default button id unless downloadViewId was set. If the button is absent,
        // downloadView is null and the fallback key is used.
        int viewId = downloadViewId == 0 ? R.id.download_view : downloadViewId;
        FrameLayout downloadView = (FrameLayout) activity.findViewById(viewId);// 下载按钮
        // An ad download whose params hold a url is unbound from the TTDownloader by that url and
        // key. Any other case with adId above zero goes to the web-view manager, including an ad
        // download with an empty url, for example one unbound before any bind filled the url. With
        // adId 0 or less, nothing is unbound.
        if (params.adInfo.isAdDownload && mDownloadAppParams != null
                && !TextUtils.isEmpty(mDownloadAppParams.downloadUrl)) {
            if (isMainProcess()) {
                DownloadComponentUtil.getDownloadComponent().getTTDownloader().unbind(mDownloadAppParams.downloadUrl, hashOf(downloadView));
            } else {
                MiniAppServiceProxy.inst().getService().getTTDownloaderIpcService().unbind(mDownloadAppParams.downloadUrl, hashOf(downloadView));
            }
        } else if (params.adInfo.adId > 0) {
            DownloadComponentUtil.getDownloadComponent().getWebViewDownloadManager()
                    .unbind(params.adInfo.adId, hashOf(downloadView));
        }
    }

    @Override
    public final void onDownloadActivityView(final Activity activity,
            CrossPlatformWebLayer webView) {
        if (PatchProxy.proxy(new Object[]{activity, webView}, this, quickRedirect, false, 80385).isSupported) {
            return;
        }

        int viewId = downloadViewId == 0 ? R.id.download_view : downloadViewId;
        final FrameLayout downloadView = (FrameLayout) activity.findViewById(viewId);// 下载按钮

        // The status text view is looked up the same way; it may be null, and every listener
        // callback checks for that.
        viewId = downloadTextViewId == 0 ? R.id.download_status_view : downloadTextViewId;
        final DmtTextView statusView = (DmtTextView) activity.findViewById(viewId);

        boolean downloadBlock = params.adInfo.downloadBlocked;
        // The button is hidden unless all of these hold: this is an ad download, the ad has an app
        // name, the button is allowed, downloads are enabled app-wide, and downloads are not
        // blocked. For example, an ad download with an empty appName stays hidden even if every
        // flag is set.
        if ((!params.adInfo.isAdDownload || TextUtils.isEmpty(params.adInfo.appName))
                || !params.adInfo.showDownloadButton ||
                !NewMediaApplication.getInst().isDownloadEnabled() || downloadBlock) {
            if (downloadView != null) {
                downloadView.setVisibility(View.GONE);
            }
        } else {
            if (downloadView != null) {
                downloadView.setVisibility(View.VISIBLE);
            }
        }

        //设置appdownloadparams
        AppDownloadParams mDownloadParams = mDownloadAppParams;
        // Without an extras bundle the params keep the values from the constructor or an earlier
        // bind, and the bindings below use them as they are.
        Bundle bundle = params.extras.bundle;
        if (bundle != null) {
            // Missing ids become empty strings rather than null, so parsing creativeId below
            // throws, is caught, and adId keeps its prior value.
            mDownloadParams.creativeId = bundle.getString("aweme_creative_id", "");
            mDownloadParams.groupId = bundle.getString("aweme_group_id", "");
            mDownloadParams.logExtra = bundle.getString("bundle_download_app_log_extra");
            mDownloadParams.packageName = bundle.getString("aweme_package_name");
            mDownloadParams.downloadUrl = bundle.getString("bundle_download_url");
            mDownloadParams.appName = bundle.getString("bundle_download_app_name");
            mDownloadParams.adFrom = bundle.getInt("bundle_app_ad_from", 0);
            mDownloadParams.appExtra = bundle.getString("bundle_download_app_extra");
            mDownloadParams.downloadMode = bundle.getInt("bundle_download_mode");
            mDownloadParams.supportMultipleDownload = bundle.getBoolean("bundle_support_multiple_download");
            try {
                // A missing key gives an empty string, and both that and malformed JSON throw; the
                // exception is ignored and jsonExtra keeps its earlier value.
                mDownloadParams.jsonExtra = new JSONObject(bundle.getString("aweme_json_extra", ""));
            } catch (Exception localException) {
            }
            mDownloadParams.quickAppUrl = bundle.getString("bundle_ad_quick_app_url");
            mDownloadParams.linkMode = bundle.getInt("bundle_link_mode", 0);
            mDownloadParams.deepLink = new DeepLink(bundle.getString("bundle_open_url"),
                    bundle.getString("bundle_web_url"), bundle.getString("bundle_web_title"));
            // The event tag is derived from adFrom, so this must come after adFrom is read.
            mDownloadParams.eventTag = AppDownloadParams.getEventTag(mDownloadParams.adFrom);
            try {
                // adId is parsed from the creative id, so "123" gives 123 and a non-numeric id
                // leaves adId unchanged. This adId feeds the TTDownloader calls and is separate
                // from params.adInfo.adId, which the web-view manager uses.
                mDownloadParams.adId = Long.parseLong(mDownloadParams.creativeId);
            } catch (Exception localException1) {
            }
        }

        // Built once per bind from the params just filled. The controller goes to the click
        // listener and the web download listener; the event config goes to the web download
        // listener.
        final AdDownloadController controller = AppDownloadParams
                .buildController(mDownloadAppParams);
        final AdDownloadEventConfig eventConfig = AppDownloadParams
                .buildEventConfig(mDownloadAppParams.eventTag);

        // Turns downloader callbacks into text and a background on the status view. It is both the
        // listener bound below and the one handed to web downloads.
        final DownloadStatusChangeListener listener = new DownloadStatusChangeListener() {

            public ChangeQuickRedirect quickRedirect;

            // Saved by onDownloadStart and passed on when the download finishes; it stays null if
            // no start callback reached this listener first.
            private DownloadModel mDownloadModel;

            @Override
            public final void onDownloadActive(DownloadShortInfo downloadShortInfo,
                    int percent) {
                if (PatchProxy
                        .proxy(new Object[]{downloadShortInfo, percent}, this, quickRedirect,
                                false,
                                80381).isSupported) {
                    return;
                }
                if (statusView != null) {
                    // The progress text fills the download_progress format with the percent, so 40
                    // shows as that string with 40 in it.
                    statusView.setBackgroundResource(R.drawable.ic_download_doing_bg);
                    statusView.setText(
                            activity.getString(R.string.download_progress, percent));
                }
            }

            @Override
            public final void onDownloadFailed(DownloadShortInfo downloadShortInfo) {
                if (PatchProxy
                        .proxy(new Object[]{downloadShortInfo}, this, quickRedirect,
                                false,
                                80383).isSupported) {
                    return;
                }
                if (statusView != null) {
                    statusView.setText(activity.getResources().getString(R.string.gamecenter_app_action_retry));
                    statusView.setBackgroundResource(R.drawable.shap_gm_rect_eb);
                }
            }

            @Override
            public final void onDownloadFinished(DownloadShortInfo downloadShortInfo) {
                if (PatchProxy
                        .proxy(new Object[]{downloadShortInfo}, this, quickRedirect,
                                false,
                                80379).isSupported) {
                    return;
                }
                if (statusView != null) {
                    statusView.setText(activity.getResources().getString(R.string.download_finish));
                    statusView.setBackgroundResource(R.drawable.ic_download_doing_bg);
                    statusView.setTextColor(activity.getResources().getColor(R.color.white));
                }
                // After a finish, the model saved at start is handed to the plugin's download
                // service, if one is available.
                AdDownloadService downloadDepend = AppDownloadServiceImpl.createIAppDownloadServicebyMonsterPlugin(false).getDownloadDepend();
                if (downloadDepend != null) {
                    downloadDepend.startDownload(this.mDownloadModel);
                }

            }

            @Override
            public final void onDownloadPaused(DownloadShortInfo downloadShortInfo,
                    int percent) {
                if (PatchProxy
                        .proxy(new Object[]{downloadShortInfo, percent}, this, quickRedirect,
                                false,
                                80382).isSupported) {
                    return;
                }
                if (statusView != null) {
                    statusView.setText(activity.getResources().getString(R.string.download_paused));
                    statusView.setBackgroundResource(R.drawable.ic_download_doing_bg);
                }
            }

            @Override
            public final void onDownloadStart(DownloadModel model,
                    DownloadController downloadController) {
                // No patch check here; the only effect is saving the model for onDownloadFinished.
                this.mDownloadModel = model;
            }

            @Override
            public final void onIdle() {
                if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80384).isSupported) {
                    return;
                }
                if (statusView != null) {
                    statusView.setText(activity.getResources().getString(R.string.download_start));
                    statusView.setBackgroundResource(R.drawable.ic_download_doing_bg);
                }
            }

            @Override
            public final void onInstalled(DownloadShortInfo downloadShortInfo) {
                if (PatchProxy
                        .proxy(new Object[]{downloadShortInfo}, this, quickRedirect,
                                false,
                                80380).isSupported) {
                    return;
                }
                if (statusView != null) {
                    statusView.setText(activity.getResources().getString(R.string.installed));
                    statusView.setBackgroundResource(R.drawable.ic_download_doing_bg);
                }
            }
        };

        // The click handler gets this business and the controller; a layout without the button has
        // no click path at all.
        if (downloadView != null) {
            downloadView.setOnClickListener(new DownloadClickListener(this, controller));
        }

        // Uses the same routing as the unbind: ad downloads bind the listener to the TTDownloader,
        // in process or over IPC, with a model built from the freshly filled params. Unlike the
        // unbind, this bind does not check for an empty url. Other pages bind only if the web-view
        // manager already holds download info for the ad id.
        if (params.adInfo.isAdDownload && mDownloadAppParams != null) {
            AdDownloadModel adDownloadModel = AppDownloadParams.buildModel(mDownloadAppParams);
            if (isMainProcess()) {
                DownloadComponentUtil.getDownloadComponent().getTTDownloader()
                        .bind(activity, hashOf(downloadView), listener, adDownloadModel);
            } else {
                MiniAppServiceProxy.inst().getService().getTTDownloaderIpcService()
                        .bind(activity, hashOf(downloadView), listener, adDownloadModel);
            }
        } else if (DownloadComponentUtil.getDownloadComponent()
                .getWebViewDownloadManager().isDownloadInfoExisted(params.adInfo.adId)) {
            DownloadComponentUtil.getDownloadComponent().getWebViewDownloadManager()
                    .bind(activity, params.adInfo.adId, params.adInfo.extraData, listener,
                            hashOf(downloadView));
        }

        // Each download the web view starts goes through DownloadStartListener with the objects
        // built above; webView must be non-null, or this line throws.
        webView.getWebView().setDownloadListener(
                new DownloadStartListener(this, webView, activity, eventConfig, controller, listener,
                        downloadView));
    }

    /**
     * Runs the button action. Ad downloads use the same downloader route as the binding. useAdConfig
     * swaps the tag-based event config for one built from the params.
     */
    final void performAdAction(final AdDownloadController controller, View downloadView) {
        if (PatchProxy.proxy(new Object[]{controller, downloadView}, this, quickRedirect, false, 80391).isSupported) {
            return;
        }
        // Acts on the url and adId stored by the last bind, so a bind must have run for the action
        // to target the right download.
        if (params.adInfo.isAdDownload && mDownloadAppParams != null) {
            AdDownloadEventConfig eventConfig = AppDownloadParams.buildEventConfig(
                    mDownloadAppParams.eventTag);
            if (params.adInfo.useAdConfig) {
                eventConfig = AppDownloadParams.buildAdEventConfig(mDownloadAppParams);
            }
            if (isMainProcess()) {
                DownloadComponentUtil.getDownloadComponent().getTTDownloader().action(mDownloadAppParams.downloadUrl, mDownloadAppParams.adId, 2, eventConfig, controller);
            } else {
                MiniAppServiceProxy.inst().getService().getTTDownloaderIpcService().action(mDownloadAppParams.downloadUrl, mDownloadAppParams.adId, 2, eventConfig, controller);
            }
        } else if (DownloadComponentUtil.getDownloadComponent().getWebViewDownloadManager()
                .isDownloadInfoExisted(params.adInfo.adId)) {
            DownloadComponentUtil.getDownloadComponent().getWebViewDownloadManager()
                    .action(params.adInfo.adId);
        }
    }

    final void onConfirmDownload(final AdDownloadEventConfig mAdDownloadEventInternalConfig, final AdDownloadController mAdDownloadController, DialogInterface dialogInterface, int which) {
        if (PatchProxy.proxy(new Object[]{mAdDownloadEventInternalConfig, mAdDownloadController, dialogInterface, which}, this, quickRedirect, false, 80393).isSupported) {
            return;
        }
        // Runs the TTDownloader action with the config and controller passed in; the dialog and
        // the button index are not used.
        performDownloadAction(mAdDownloadEventInternalConfig, mAdDownloadController);
    }

    private void performDownloadAction(DownloadEventConfig mAdDownloadEventInternalConfig, DownloadController mAdDownloadController) {
        if (PatchProxy.proxy(new Object[]{mAdDownloadEventInternalConfig, mAdDownloadController}, this, quickRedirect, false, 80389).isSupported) {
            return;
        }
        // Unlike performAdAction, this does not check isAdDownload or the url. It acts on whatever
        // url and adId the last bind stored, routed by process.
        if (isMainProcess()) {
            DownloadComponentUtil.getDownloadComponent()
              .getTTDownloader()
              .action(
                mDownloadAppParams.downloadUrl, mDownloadAppParams.adId, 2, mAdDownloadEventInternalConfig, mAdDownloadController);
        } else {
            MiniAppServiceProxy.inst().getService().getTTDownloaderIpcService().action(mDownloadAppParams.downloadUrl, mDownloadAppParams.adId, 2, mAdDownloadEventInternalConfig, mAdDownloadController);
        }
    }

    /**
     * A download the page started, with the page's ad: its open url, id, log extra and group.
     */
    final void onWebDownloadStart(CrossPlatformWebLayer webView, Activity activity,
            AdDownloadEventConfig eventConfig, AdDownloadController controller,
            DownloadStatusChangeListener statusChangeListener, FrameLayout downloadView,
            String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        // The open url and group id come from the extras bundle, or are null and 0 when there is
        // no bundle; the ad id is passed as its decimal string, so 42 becomes "42".
        Bundle bundle = params.extras.bundle;
        handleDownloadClick(webView, activity, eventConfig, controller, statusChangeListener, downloadView, url,
                bundle != null ? bundle.getString("bundle_open_url") : null,
                String.valueOf(params.adInfo.adId), params.adInfo.extraData,
                bundle != null ? bundle.getLong("group_id") : 0L);
    }

    final void handleDownloadClick(CrossPlatformWebLayer webView, Activity activity,
            AdDownloadEventConfig mAdDownloadEventInternalConfig,
            AdDownloadController mAdDownloadController,
            DownloadStatusChangeListener statusChangeListener, FrameLayout downloadView,
            String downloadUrl, String openUrl, String adId, String logExtra, long groupId) {
        if (PatchProxy
                .proxy(
                        new Object[]{webView, activity, mAdDownloadEventInternalConfig,
                                mAdDownloadController,
                                statusChangeListener, downloadView, downloadUrl, openUrl, adId,
                                logExtra,
                                Long.valueOf(groupId)}, this, quickRedirect, false,
                        80388).isSupported) {
            return;
        }
        // If the page has a monitor session with a reporter, each download is reported with its
        // url, ad id, log extra and group id.
        HybridMonitorSession monitorSession = webView.getWebView().getMonitorSession();
        if (monitorSession != null) {
            MonitorReporter monitorReporter = monitorSession.getReporter(MonitorReporter.class);
            if (monitorReporter != null) {
                monitorReporter.report(downloadUrl, adId, logExtra, groupId);
            }
        }
        String url = webView.getWebView().getUrl();
        // Extra JSON for the web-view and plain-download routes, built from the ad, the download
        // url and the page url.
        JSONObject jsonObject = WebDownloadHelper
                .buildExtraJson(activity, params.adInfo.adId, params.adInfo.extraData,
                        downloadUrl, url, webView.getWebView().getUrl());
        // A download counts as unhandled when the ad asks for a direct download or the url is
        // empty. On the ad route this skips the confirm dialog; on the web-view route the flag is
        // passed to tryStartDownload.
        boolean unhandled =
                params.adInfo.directDownload || StringUtils.isEmpty(downloadUrl);
        mDownloadUrlKey = downloadUrl;
        // There are three routes. Take adId 42 on an ad download with directDownload false and a
        // url: a confirm dialog titled with appName is shown. With directDownload true, the action
        // runs at once. With adId 42 but no ad download, the web-view manager is used. With adId 0
        // or less, the generic web download helper is used.
        if (params.adInfo.adId > 0) {
            if (params.adInfo.isAdDownload) {
                if (!unhandled) {
                    // The confirm button gets this call's config and controller; the cancel button
                    // goes to DismissDialogListener.
                    new AlertDialog.Builder(activity).setTitle(mDownloadAppParams.appName)
                            .setMessage("确认要下载此应用吗？")
                            .setPositiveButton("确认", new DownloadDialogClickListener(this, mAdDownloadEventInternalConfig, mAdDownloadController))
                            .setNegativeButton(activity.getResources().getString(R.string.common_cancel), DismissDialogListener.INSTANCE)
                            .show();
                } else {
                    performDownloadAction(mAdDownloadEventInternalConfig, mAdDownloadController);
                }
            } else {
                // The web-view download model combines the page's ad data with both the ad's
                // configured url and the url the page asked for.
                DownloadComponentUtil.getDownloadComponent().getWebViewDownloadManager()
                        .tryStartDownload(activity, openUrl, unhandled, AppDownloadParams.buildWebDownloadModel(params.adInfo.linkMode, params.extras.adFrom,
                                params.adInfo.extraData,
                                params.adInfo.downloadUrl,
                                downloadUrl,
                                openUrl, logExtra, jsonObject, params.adInfo.trackEvents),
                                statusChangeListener, hashOf(downloadView));
            }
        } else {
            // With no ad id, the download goes to WebDownloadHelper, with ApkDownloadDialogSetting
            // deciding whether its dialog is disabled.
            WebDownloadHelper
                    .startDownload(activity, downloadUrl, openUrl, logExtra, jsonObject, ApkDownloadDialogSetting.getDisableDownloadDialog());
        }
    }
}
