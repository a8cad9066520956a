/*
 * Handles taps on the share popup's three items. The popup held by SharePopupHelper is dismissed
 * first. Then, depending on the tapped view, the title bar's current URL is opened in an external
 * app or copied to the clipboard with a toast, or the title bar is closed. Each step sits behind a
 * PatchProxy check, so a quickRedirect hook can replace it.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupWindow;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.common.utility.android.ClipboardCompat;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.crossplatform.base.ActivityLauncher;
import com.ss.android.ugc.aweme.crossplatform.base.CrossPlatformUtils;

public final class SharePopupClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final SharePopupHelper helper;

    SharePopupClickListener(SharePopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 80253).isSupported) {
            // The click is passed to ClickAgent before any handling, so this happens even when a
            // redirect takes over the rest.
            ClickAgent.onClick(view);
            SharePopupHelper sharePopupHelper = this.helper;
            if (!PatchProxy.proxy(new Object[]{view}, sharePopupHelper, SharePopupHelper.quickRedirect, false, 80257).isSupported) {
                int id = view.getId();
                // Dismissal happens for every id, including ids that match none of the three
                // branches.
                PopupWindow popupWindow = sharePopupHelper.getPopupWindow();
                if (!PatchProxy.proxy(new Object[]{popupWindow}, null, SharePopupHelperRedirect.quickRedirect, true, 80254).isSupported) {
                    popupWindow.dismiss();
                }
                String currentUrl = sharePopupHelper.container.getTitleBar().getCurrentUrl();
                if (id == R.id.share_popup_open_browser) {
                    Activity activity = sharePopupHelper.activity;
                    // An empty URL opens nothing. Any exception from parsing or launching the VIEW
                    // intent, such as no app being able to handle it, is swallowed, so the tap
                    // simply does nothing.
                    if (!PatchProxy.proxy(new Object[]{activity, currentUrl}, null, CrossPlatformUtils.quickRedirect, true, 80312).isSupported && !StringUtils.isEmpty(currentUrl)) {
                        try {
                            Intent intent = new Intent();
                            intent.setData(Uri.parse(currentUrl));
                            intent.setAction("android.intent.action.VIEW");
                            ActivityLauncher.start(activity, intent);
                        } catch (Exception unused) {
                        }
                    }
                } else if (id == R.id.share_popup_copy_link) {
                    Activity activity = sharePopupHelper.activity;
                    if (!PatchProxy.proxy(new Object[]{activity, currentUrl}, null, CrossPlatformUtils.quickRedirect, true, 80316).isSupported && !StringUtils.isEmpty(currentUrl)) {
                        // The clip gets an empty label and the URL as its text, and the toast is
                        // shown only after the text is set.
                        ClipboardCompat.setText(activity, "", currentUrl);
                        UIUtils.displayToastWithIcon(activity, R.drawable.ic_copy_link_done, R.string.cross_platform_link_copied);
                    }
                } else if (id == R.id.share_popup_close) {
                    sharePopupHelper.container.getTitleBar().close();
                }
            }
        }
    }
}
