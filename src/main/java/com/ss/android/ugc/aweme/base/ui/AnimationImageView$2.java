/*
 * Holds only the static redirect that AnimationImageView checks, with the view as its argument,
 * when detaching.
 */
package com.ss.android.ugc.aweme.base.ui;

import com.meituan.robust.ChangeQuickRedirect;

public final class AnimationImageView$2 {
  public static ChangeQuickRedirect redirect;
}
