/*
 * Holds only the static patch redirect consulted by MorePopupWindow.dismiss.
 */
package com.ss.android.ugc.aweme.bullet.module.base.menu;

import com.meituan.robust.ChangeQuickRedirect;

public final class MorePopupWindow$1 {
    public static ChangeQuickRedirect changeQuickRedirect;
}
