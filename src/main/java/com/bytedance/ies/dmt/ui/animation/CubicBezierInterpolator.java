package com.bytedance.ies.dmt.ui.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * A cubic Bezier timing curve from (0, 0) to (1, 1) through two control points that subclasses set,
 * as CSS cubic-bezier() does: the input is the curve's x, the output its y.
 */
public class CubicBezierInterpolator implements Interpolator {
    protected PointF firstControlPoint = new PointF();
    protected PointF secondControlPoint = new PointF();

    private static float bezier(float t, float p1, float p2) {
        float u = 1f - t;
        return 3f * u * u * t * p1 + 3f * u * t * t * p2 + t * t * t;
    }

    @Override
    public float getInterpolation(float x) {
        float low = 0f;
        float high = 1f;
        float t = x;
        for (int i = 0; i < 30; i++) {
            t = (low + high) / 2f;
            if (bezier(t, firstControlPoint.x, secondControlPoint.x) < x) {
                low = t;
            } else {
                high = t;
            }
        }
        return bezier(t, firstControlPoint.y, secondControlPoint.y);
    }
}
