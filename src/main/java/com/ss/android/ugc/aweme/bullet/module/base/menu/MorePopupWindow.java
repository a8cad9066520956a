/*
 * Builds and controls a small popup menu with three items: refresh, copy link and open in browser.
 * Clicks on all three go to one listener. The constructor builds the window at once through
 * getPopupWindow, and later calls to that method return the same window. hideItem maps a MenuItem
 * key to its view id, hides that view and remembers the id in hiddenItemIds. updateItemVisibility
 * then reapplies that list to all three views and reports whether any remain visible. Each public
 * method except the constructor first asks the patch proxy, which can take over and return early.
 */
package com.ss.android.ugc.aweme.bullet.module.base.menu;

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
import com.ss.android.ugc.aweme.base.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class MorePopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private View copyLinkItemView;
    /**
     * Resource ids of hidden items. The list is created on the first successful hideItem, holds no
     * duplicates and is never shrunk by this class.
     */
    private List<Integer> hiddenItemIds;
    private PopupWindow popupWindow;
    private View openWithBrowserItemView;
    private View refreshItemView;

    /**
     * Builds the popup immediately, so the three item view fields are normally set before hideItem
     * or updateItemVisibility run.
     */
    public MorePopupWindow(Activity activity, View.OnClickListener onClickListener) {
        this.activity = activity;
        getPopupWindow(onClickListener);
    }

    /**
     * Inflates the layout and wires the listeners only on the first call; later calls return the
     * cached window and ignore their listener argument.
     */
    public final PopupWindow getPopupWindow(View.OnClickListener onClickListener) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{onClickListener}, this, changeQuickRedirect, false, 59365);
        if (proxyResult.isSupported) {
            return (PopupWindow) proxyResult.result;
        }
        if (this.popupWindow == null) {
            View contentView = LayoutInflater.from(this.activity).inflate(R.layout.cross_platform_share_popup, null, false);
            this.refreshItemView = contentView.findViewById(R.id.share_popup_close);
            this.copyLinkItemView = contentView.findViewById(R.id.share_popup_copy_link);
            this.openWithBrowserItemView = contentView.findViewById(R.id.share_popup_open_browser);
            this.refreshItemView.setOnClickListener(onClickListener);
            this.copyLinkItemView.setOnClickListener(onClickListener);
            this.openWithBrowserItemView.setOnClickListener(onClickListener);
            // -2 is WRAP_CONTENT for both width and height, and the final true makes the window
            // focusable.
            this.popupWindow = new PopupWindow(contentView, -2, -2, true);
            this.popupWindow.setTouchable(true);
            this.popupWindow.setAnimationStyle(R.style.CrossPlatformSharePopupAnimation);
            // A fully transparent background, so only the inflated layout's own drawing shows.
            this.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        }
        return this.popupWindow;
    }

    public final void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59366).isSupported) {
            return;
        }
        // Nothing happens when no window exists; dismissing does not clear the field, so the same
        // window can be shown again.
        PopupWindow popupWindow = this.popupWindow;
        if (popupWindow != null) {
            // Patchable static wrapper around PopupWindow.dismiss()
            if (!PatchProxy.proxy(new Object[]{popupWindow}, null, MorePopupWindow$1.changeQuickRedirect, true, 59364).isSupported) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * Finds the key by a linear scan of the MenuItem values using a null-safe equals; an empty or
     * unknown key changes nothing.
     */
    public final void hideItem(String key, int type) {
        if (PatchProxy.proxy(new Object[]{key, Integer.valueOf(4)}, this, changeQuickRedirect, false, 59368).isSupported) {
            return;
        } else if (!StringUtils.isEmpty(key)) {
            // Stays -1 when no key matches, which the itemId > 0 check below treats as not found.
            int itemId = -1;
            MenuItem[] values = MenuItem.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    break;
                }
                MenuItem menuItem = values[index];
                if (TextUtils.equals(key, menuItem.key)) {
                    itemId = menuItem.id;
                    break;
                }
                index++;
            }
            if (itemId > 0) {
                // Hides the view now and records its id, so later updateItemVisibility calls keep
                // it hidden. For example, calling hideItem("copylink", …) twice adds
                // R.id.share_popup_copy_link only once.
                UIUtils.setViewVisibility(this.popupWindow != null ? this.popupWindow.getContentView().findViewById(itemId) : null, View.GONE);
                if (this.hiddenItemIds == null) {
                    this.hiddenItemIds = new ArrayList();
                }
                if (!this.hiddenItemIds.contains(Integer.valueOf(itemId))) {
                    this.hiddenItemIds.add(Integer.valueOf(itemId));
                }
            }
        }
    }

    /**
     * Applies the hidden item list to the menu views.
     *
     * @return whether at least one item stays visible
     */
    public final boolean updateItemVisibility() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 59367);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (this.hiddenItemIds == null || this.hiddenItemIds.isEmpty()) {
            this.refreshItemView.setVisibility(View.VISIBLE);
            this.copyLinkItemView.setVisibility(View.VISIBLE);
            this.openWithBrowserItemView.setVisibility(View.VISIBLE);
            return true;
        } else {
            boolean anyVisible = false;
            if (this.hiddenItemIds.contains(Integer.valueOf(MenuItem.refresh.id))) {
                // 8 is View.GONE and 0 is View.VISIBLE; anyVisible becomes true as soon as one
                // item is left shown.
                ViewUtils.setVisibility(this.refreshItemView, 8);
            } else {
                ViewUtils.setVisibility(this.refreshItemView, 0);
                anyVisible = true;
            }
            if (this.hiddenItemIds.contains(Integer.valueOf(MenuItem.copylink.id))) {
                this.copyLinkItemView.setVisibility(View.GONE);
            } else {
                this.copyLinkItemView.setVisibility(View.VISIBLE);
                anyVisible = true;
            }
            // When the last item is hidden, the answer depends on the first two items. For
            // example, all three hidden gives false, while only copylink hidden gives true.
            if (this.hiddenItemIds.contains(Integer.valueOf(MenuItem.openwithbrowser.id))) {
                this.openWithBrowserItemView.setVisibility(View.GONE);
                return anyVisible;
            }
            this.openWithBrowserItemView.setVisibility(View.VISIBLE);
            return true;
        }
    }
}
