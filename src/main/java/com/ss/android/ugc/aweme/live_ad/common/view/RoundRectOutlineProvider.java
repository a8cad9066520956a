/*
 * Supplies a rounded-rectangle outline whose size is fixed at construction rather than read from
 * the view's current bounds. Because of this, RoundedFrameLayout creates a new provider each time
 * the size or radius changes.
 */
package com.ss.android.ugc.aweme.live_ad.common.view;

import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoundRectOutlineProvider extends ViewOutlineProvider {
    public static ChangeQuickRedirect changeRedirect;
    private float radius;
    private int width;
    private int height;

    public RoundRectOutlineProvider(float radius, int width, int height) {
        this.radius = radius;
        this.width = width;
        this.height = height;
    }

    public final void getOutline(View view, Outline outline) {
        if (PatchProxy.proxy(new Object[]{view, outline}, this, changeRedirect, false, 132420).isSupported) {
            return;
        }
        // On API levels below 21 the outline is left untouched, so no rounding comes from this
        // provider.
        if (Build.VERSION.SDK_INT >= 21) {
            // The rectangle starts at 0,0 and uses the stored size; for example, width 200, height
            // 100 and radius 8 round all four corners of a 200×100 box.
            outline.setRoundRect(new Rect(0, 0, this.width, this.height), this.radius);
        }
    }
}
