package com.ss.android.ugc.aweme.bullet.module.base.menu;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Each id equals the view id that MorePopupWindow looks up, so a key can be mapped to its menu
 * view.
 */
public enum MenuItem {
    refresh(2131173312, "refresh"),
    copylink(2131167100, "copylink"),
    openwithbrowser(2131172206, "openwithbrowser");
    public static ChangeQuickRedirect changeQuickRedirect;
    public int id;
    public String key;

    MenuItem(int id, String key) {
        this.id = id;
        this.key = key;
    }
}
