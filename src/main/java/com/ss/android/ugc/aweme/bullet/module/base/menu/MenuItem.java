/*
 * Pairs each popup menu key string with the resource id of its item view, so MorePopupWindow can
 * find an item's view from its key.
 */
package com.ss.android.ugc.aweme.bullet.module.base.menu;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;

public enum MenuItem {
    refresh(R.id.share_popup_close, "refresh"),
    copylink(R.id.share_popup_copy_link, "copylink"),
    openwithbrowser(R.id.share_popup_open_browser, "openwithbrowser");
    public static ChangeQuickRedirect changeQuickRedirect;
    public int id;
    public String key;

    MenuItem(int id, String key) {
        this.id = id;
        this.key = key;
    }
}
