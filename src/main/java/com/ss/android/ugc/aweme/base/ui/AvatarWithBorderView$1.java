/*
 * Holds only the static redirect that AvatarWithBorderView checks, with the view as its argument,
 * when detaching.
 */
package com.ss.android.ugc.aweme.base.ui;

import com.meituan.robust.ChangeQuickRedirect;

public final class AvatarWithBorderView$1 {
  public static ChangeQuickRedirect redirect;
}
