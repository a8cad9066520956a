/*
 * Builds and owns the share popup with its close, copy-link and open-browser items, all wired to
 * one SharePopupClickListener, and lets callers hide items by key. The popup is created lazily in
 * getPopupWindow. The constructor calls it at once, so the item views exist before any
 * hideMenuItem call.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.crossplatform.params.base.MenuItemType;

import java.util.ArrayList;
import java.util.List;

public final class SharePopupHelper {
    public static ChangeQuickRedirect quickRedirect;
    View closeView;
    View copyLinkView;
    Activity activity;
    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * constructor builds the popup.
     */
    private View.OnClickListener clickListener = new SharePopupClickListener(this);
    CrossPlatformContainer container;
    /**
     * Ids of the items hidden so far, kept without duplicates; stays null until the first item is
     * hidden.
     */
    List<Integer> hiddenItemIds;
    private PopupWindow popupWindow;
    View openBrowserView;

    SharePopupHelper(Activity activity, CrossPlatformContainer container) {
        this.activity = activity;
        this.container = container;
        getPopupWindow();
    }

    /**
     * Returns the redirected result when there is one; otherwise it inflates the layout on the
     * first call only and returns the same window afterwards.
     */
    final PopupWindow getPopupWindow() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 80255);
        if (result.isSupported) {
            return (PopupWindow) result.result;
        }
        if (this.popupWindow == null) {
            View contentView = LayoutInflater.from(this.activity).inflate(R.layout.cross_platform_share_popup, null, false);
            this.closeView = contentView.findViewById(R.id.share_popup_close);
            this.copyLinkView = contentView.findViewById(R.id.share_popup_copy_link);
            this.openBrowserView = contentView.findViewById(R.id.share_popup_open_browser);
            this.closeView.setOnClickListener(this.clickListener);
            this.copyLinkView.setOnClickListener(this.clickListener);
            this.openBrowserView.setOnClickListener(this.clickListener);
            // -2 means wrap content for both width and height, and true makes the window
            // focusable.
            this.popupWindow = new PopupWindow(contentView, -2, -2, true);
            this.popupWindow.setTouchable(true);
            this.popupWindow.setAnimationStyle(R.style.CrossPlatformSharePopupAnimation);
            // Color 0 gives a fully transparent background.
            this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        return this.popupWindow;
    }

    /**
     * An empty key returns at once. Otherwise a linear scan of the MenuItemType values finds the
     * first entry whose key matches and takes its view id. For example, a key with no match leaves
     * id at -1, so nothing is hidden or recorded.
     */
    final void hideMenuItem(String key, int type) {
        if (PatchProxy.proxy(new Object[]{key, 4}, this, quickRedirect, false, 80258).isSupported || StringUtils.isEmpty(key)) {
            return;
        }
        int id = -1;
        MenuItemType[] values = MenuItemType.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            MenuItemType item = values[i];
            if (TextUtils.equals(key, item.key)) {
                id = item.id;
                break;
            }
            i++;
        }
        if (id > 0) {
            // The lookup goes through the popup's content view, where the item views live.
            UIUtils.setViewVisibility(getPopupWindow().getContentView().findViewById(id), View.GONE);
            if (this.hiddenItemIds == null) {
                this.hiddenItemIds = new ArrayList();
            }
            if (!this.hiddenItemIds.contains(Integer.valueOf(id))) {
                this.hiddenItemIds.add(Integer.valueOf(id));
            }
        }
    }
}
