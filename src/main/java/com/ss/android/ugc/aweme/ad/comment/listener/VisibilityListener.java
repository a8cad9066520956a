/*
 * A single-method callback that receives a boolean visibility state on each change.
 */
package com.ss.android.ugc.aweme.ad.comment.listener;

public abstract interface VisibilityListener {
  public abstract void onVisibilityChanged(boolean visible);
}
