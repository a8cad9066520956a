/*
 * Supplies a view outline shaped as a rounded rectangle whose width, height and corner radius are
 * fixed at construction. RoundCornerLayout uses it for clip-to-outline rounding.
 */
package com.ss.android.ugc.aweme.commercialize.uikit;

import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Because the size is fixed, a new provider is needed whenever the view's size changes, which
     * RoundCornerLayout creates from onSizeChanged.
     */
    private float radius;
    private int width;
    private int height;

    /**
     * @param radius 圆角大小
     * @param width  View 宽度
     * @param height View 高度
     */
    public RoundRectOutlineProvider(float radius, int width, int height) {
        super();
        this.radius = radius;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void getOutline(final View view, final Outline outline) {
        if (PatchProxy.proxy(new Object[]{view, outline}, this, patchRedirect,
                false, 75342).isSupported) {
            return;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // The rect starts at the view's origin and ignores the passed view's current bounds and
        // padding.
        outline.setRoundRect(new Rect(0, 0, width, height), radius);
    }
}
