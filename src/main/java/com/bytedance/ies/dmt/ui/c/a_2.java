package com.bytedance.ies.dmt.ui.c;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * The design kit's cubic bezier interpolator from (0, 0) to (1, 1): subclasses set the two control
 * points a and b.
 */
public class a_2 implements Interpolator {
    protected PointF a = new PointF();
    protected PointF b = new PointF();

    @Override
    public float getInterpolation(float input) {
        // Finds t whose x is the input (x grows with t between 0 and 1), then returns its y.
        float lo = 0f;
        float hi = 1f;
        float t = input;
        for (int i = 0; i < 32; i++) {
            t = (lo + hi) / 2f;
            if (bezier(t, a.x, b.x) < input) {
                lo = t;
            } else {
                hi = t;
            }
        }
        return bezier(t, a.y, b.y);
    }

    private static float bezier(float t, float p1, float p2) {
        float u = 1f - t;
        return 3f * u * u * t * p1 + 3f * u * t * t * p2 + t * t * t;
    }
}
