/*
 * Dismisses a popup window by handing it to BubbleAnimationController's static access$000 helper,
 * unless a hot patch handles the call. The class holds no state.
 */
package com.ss.android.ugc.aweme.poi.widget;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PopupDismissHelper {
    public static ChangeQuickRedirect sPatchRedirect;

    public static void dismissPopup(PopupWindow popupWindow) {
        if (!PatchProxy.proxy(new Object[]{popupWindow}, null, sPatchRedirect, true, 154366).isSupported) {
            BubbleAnimationController.access$000(popupWindow);
        }
    }
}
