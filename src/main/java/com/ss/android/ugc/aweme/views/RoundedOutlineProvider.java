/*
 * Builds a rounded-rectangle outline from a radius and a size fixed at construction, ignoring the
 * view's current bounds. Callers create a new provider whenever the view's size or radius changes.
 */
package com.ss.android.ugc.aweme.views;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * An implementation of {@link ViewOutlineProvider} that draws rounded corners.
 */
public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Corner radius in pixels, passed to Outline.setRoundRect unchanged.
     */
    private float radius;
    private int width;
    private int height;

    public RoundedOutlineProvider(float radius, int width, int height) {
        this.radius = radius;
        this.width = width;
        this.height = height;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        if (PatchProxy.proxy(new Object[]{view, outline}, this, changeQuickRedirect, false, 201338).isSupported) {
            return;
        }
        // With radius 8, width 100 and height 50 the outline is a 100 by 50 rectangle anchored at
        // the top left with 8px corners.
        outline.setRoundRect(new Rect(0, 0, width, height), radius);
    }
}
