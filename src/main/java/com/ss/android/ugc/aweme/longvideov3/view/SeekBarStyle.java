/*
 * Cubic Bézier easing curve whose two control points are written into the inherited interpolator
 * fields in the constructor.
 */
package com.ss.android.ugc.aweme.longvideov3.view;

import com.bytedance.ies.dmt.ui.animation.CubicBezierInterpolator;

public final class SeekBarStyle extends CubicBezierInterpolator {
  public SeekBarStyle() {
    // control points (0.25, 0.1) and (0.25, 1.0)
    this.firstControlPoint.x = 0.25f;
    this.firstControlPoint.y = 0.1f;
    this.secondControlPoint.x = 0.25f;
    this.secondControlPoint.y = 1.0f;
  }
}
