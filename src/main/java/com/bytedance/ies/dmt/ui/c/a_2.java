package com.bytedance.ies.dmt.ui.c;

import com.bytedance.ies.dmt.ui.animation.CubicBezierInterpolator;
import android.graphics.PointF;

/**
 * The design kit's cubic bezier interpolator from (0, 0) to (1, 1) under the names a and b that its
 * subclasses set: they are the control points of CubicBezierInterpolator, which does the work.
 */
public class a_2 extends CubicBezierInterpolator {
    protected PointF a = firstControlPoint;
    protected PointF b = secondControlPoint;
}
