/*
 * Handles the storage-permission result for an enterprise profile's app download link. On a grant
 * it binds a download model for the url to the page's activity and records the url. It then
 * branches on the current download state: it shows a toast if the download is running or its file
 * was deleted, starts a new APK download, or opens the system installer for a finished file. Each
 * start or install step is logged with the homepage type. A denied permission shows a
 * storage-needed toast instead.
 */
package com.ss.android.ugc.aweme.profile.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.bytedance.ies.dmt.ui.toast.ToastHelper;
import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.downloadad.api.download.AdDownloadModel;
import com.ss.android.downloadlib.addownload.GlobalInfo;
import com.ss.android.socialbase.downloader.constants.DownloadStatus;
import com.ss.android.socialbase.downloader.downloader.Downloader;
import com.ss.android.socialbase.downloader.model.DownloadInfo;
import com.ss.android.ugc.appdownload.api.service.IAppDownloadService;
import com.ss.android.ugc.appdownload.impl.AppDownloadServiceImpl;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.download.record.DownloadUrlRecorder;
import com.ss.android.ugc.aweme.app.event.EventParamsBuilder;
import com.ss.android.ugc.aweme.permission.PermissionHelper.PermissionCallback;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.download.component_api.FileType;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.service.ProfileDownloadDependDelegate;
import com.ss.android.ugc.aweme.profile.util.EnterpriseDownloadHelper;
import com.ss.android.ugc.aweme.profile.util.EnterpriseInstallHelper;
import com.ss.android.ugc.aweme.profile.util.ProfileUserUtils;
import com.ss.android.ugc.aweme.utils.FileUriUtils;

public final class EnterpriseDownloadCallback implements PermissionCallback {
    /**
     * Robust patch hook: whenever PatchProxy.proxy reports the call as supported, the original
     * body is skipped and the patch's behaviour takes its place.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String downloadUrl;
    private final EnterpriseTransformLayout layout;

    /**
     * Holds the layout whose activity and user drive the flow, and the url the permission request
     * was made for.
     */
    EnterpriseDownloadCallback(EnterpriseTransformLayout layout, String downloadUrl) {
        this.layout = layout;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public final void onPermissionResult(String[] permissions, int[] grantResults) {
        // Each nested PatchProxy check below guards an inlined helper of the layout,
        // EnterpriseDownloadHelper, DownloadUrlRecorder or EnterpriseInstallHelper, so a patch can
        // replace just that step.
        if (!PatchProxy.proxy(new Object[]{permissions, grantResults}, this, changeQuickRedirect, false, 157800).isSupported) {
            EnterpriseTransformLayout layout = this.layout;
            String url = this.downloadUrl;
            // Only the first grant result is checked. Null or empty results do nothing.
            if (!PatchProxy.proxy(new Object[]{url, permissions, grantResults}, layout, EnterpriseTransformLayout.changeQuickRedirect, false, 157814).isSupported && grantResults != null && grantResults.length > 0) {
                // A grant runs bind-then-install and returns; any other first result falls through
                // to the storage toast.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Activity activity = layout.activity;
                    // Default label; it is switched to others_homepage below only when the
                    // layout's user is not the signed-in user.
                    String homepageType = "personal_homepage";
                    // Bind a download model for the url to the page
                    if (!PatchProxy.proxy(new Object[]{url, activity}, layout, EnterpriseTransformLayout.changeQuickRedirect, false, 157802).isSupported) {
                        User bindUser = layout.user;
                        if (!PatchProxy.proxy(new Object[]{activity, url, bindUser}, null, EnterpriseDownloadHelper.changeQuickRedirect, true, 160479).isSupported) {
                            ProfileDownloadDependDelegate delegate = ProfileDownloadDependDelegate.INSTANCE;
                            // The event value is the profile owner's uid, and homepage_type tells
                            // the owner's own page from someone else's.
                            MobClick bindClick = new MobClick().setValue(bindUser.getUid());
                            EventParamsBuilder bindParams = new EventParamsBuilder();
                            String bindHomepageType;
                            if (ProfileUserUtils.isSelf(bindUser)) {
                                bindHomepageType = "personal_homepage";
                            } else {
                                bindHomepageType = "others_homepage";
                            }
                            AdDownloadModel model = delegate.createDownloadModel(url,
                                    bindClick.setJsonObject(bindParams.appendParam("homepage_type", bindHomepageType).build()));
                            // Binding before the install check gives the downloader a model to
                            // attach to the activity before the download is started or inspected.
                            AppDownloadServiceImpl.createIAppDownloadServicebyMonsterPlugin(false)
                                    .getTTDownloader().bind(activity, 0, null, model);
                            DownloadUrlRecorder recorder = DownloadUrlRecorder.getInstance();
                            if (!PatchProxy.proxy(new Object[]{url}, recorder, DownloadUrlRecorder.changeQuickRedirect, false, 54771).isSupported) {
                                // A non-empty url is added to the recorder's set; an empty url
                                // goes to remove instead, so it is never recorded.
                                if (!TextUtils.isEmpty(url)) {
                                    recorder.urls.add(url);
                                } else {
                                    recorder.urls.remove(url);
                                }
                            }
                        }
                    }
                    Activity currentActivity = layout.activity;
                    User user = layout.user;
                    // With no activity there is nowhere to show toasts, so the whole install step
                    // is skipped.
                    if (!PatchProxy.proxy(new Object[]{currentActivity, url, user}, null, EnterpriseInstallHelper.changeQuickRedirect, true, 160483).isSupported && currentActivity != null) {
                        IAppDownloadService iAppDownloadService = AppDownloadServiceImpl.createIAppDownloadServicebyMonsterPlugin(false);
                        DownloadInfo downloadInfo = iAppDownloadService.getDownloadInfo(url);
                        // Checked first: a running download only gets a toast, so tapping again
                        // does not start a second download.
                        if (downloadInfo != null && DownloadStatus.isDownloading(downloadInfo.getStatus())) {
                            ToastHelper.makeToast(currentActivity, R.string.enterprise_app_downloading).show();
                            return;
                        } else if (Downloader.getInstance(GlobalInfo.getContext()).isDownloadSuccessAndFileNotExist(downloadInfo)) {
                            ToastHelper.makeToast(currentActivity, R.string.enterprise_app_file_deleted).show();
                            return;
                        } else if (downloadInfo == null || !EnterpriseInstallHelper.isApkInstallable(currentActivity, downloadInfo.getTargetFilePath())) {
                            iAppDownloadService.with(url).start(FileType.APK);
                            MobClick labelName = MobClick.obtain().setEventName("homepage_ad").setLabelName("download_start");
                            MobClick value = labelName.setValue(user.getUid());
                            EventParamsBuilder paramsBuilder = new EventParamsBuilder();
                            if (!ProfileUserUtils.isSelf(user)) {
                                homepageType = "others_homepage";
                            }
                            EventLogger.onEvent(value.setJsonObject(paramsBuilder.appendParam("homepage_type", homepageType).build()));
                            return;
                        } else {
                            String targetFilePath = downloadInfo.getTargetFilePath();
                            // Open the system installer for the downloaded APK
                            if (!PatchProxy.proxy(new Object[]{targetFilePath}, null, EnterpriseInstallHelper.changeQuickRedirect, true, 160481).isSupported) {
                                Context applicationContext = AppContextManager.INSTANCE.getApplicationContext();
                                // A null application context skips the installer intent, but the
                                // click_install event below is still logged.
                                if (applicationContext != null) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    // NEW_TASK is needed because the intent starts from the
                                    // application context, not from an activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    // Grants the installer read access to the content uri built by
                                    // FileUriUtils for the target file.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                    intent.setDataAndType(FileUriUtils.getUriForFile(applicationContext, targetFilePath),
                                            "application/vnd.android.package-archive");
                                    applicationContext.startActivity(intent);
                                }
                            }
                            MobClick labelName2 = MobClick.obtain().setEventName("homepage_ad").setLabelName("click_install");
                            MobClick value2 = labelName2.setValue(user.getUid());
                            EventParamsBuilder paramsBuilder2 = new EventParamsBuilder();
                            if (!ProfileUserUtils.isSelf(user)) {
                                homepageType = "others_homepage";
                            }
                            EventLogger.onEvent(value2.setJsonObject(paramsBuilder2.appendParam("homepage_type", homepageType).build()));
                            return;
                        }
                    }
                    return;
                }
                // Reached only when the first grant result is not PERMISSION_GRANTED.
                ToastHelper.makeTextToast(layout.activity, layout.activity.getString(R.string.gallery_need_storage)).show();
            }
        }
    }
}
