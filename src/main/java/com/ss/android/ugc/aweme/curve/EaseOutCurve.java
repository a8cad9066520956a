/*
 * Sets the inherited a and b points to (0.42, 0) and (0.58, 1).
 */
package com.ss.android.ugc.aweme.curve;

public final class EaseOutCurve extends com.bytedance.ies.dmt.ui.c.a_2 {
  public EaseOutCurve() {
    a.x = 0.42f;
    a.y = 0.0f;

    b.x = 0.58f;
    b.y = 1.0f;
  }
}
