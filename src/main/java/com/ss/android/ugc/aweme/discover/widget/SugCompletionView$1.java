/*
 * Holds only a static redirect field read by SugCompletionView.onDetachedFromWindow.
 */
package com.ss.android.ugc.aweme.discover.widget;

import com.meituan.robust.ChangeQuickRedirect;

public final class SugCompletionView$1 {
  public static ChangeQuickRedirect changeQuickRedirect;
}
