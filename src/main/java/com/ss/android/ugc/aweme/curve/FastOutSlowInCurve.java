package com.ss.android.ugc.aweme.curve;

/**
 * Cubic bezier curve with control points (0.35, 0) and (0.25, 1).
 */
public final class FastOutSlowInCurve extends com.bytedance.ies.dmt.ui.c.a_2 {
  /**
   * Both y values sit at the range ends, so the curve is flat at start and end.
   */
  public FastOutSlowInCurve() {
    a.x = 0.35f;
    a.y = 0.0f;

    b.x = 0.25f;
    b.y = 1.0f;
  }
}
