/*
 * Shared ValueCallback that discards its value, for script evaluations whose result is not needed;
 * only the patch check runs.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

import android.webkit.ValueCallback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/** 空回调 */
public final class NoopValueCallback implements ValueCallback {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Holds no state, so this one instance is reused.
   */
  static final ValueCallback INSTANCE = new NoopValueCallback();

  private NoopValueCallback() {}

  @Override
  public void onReceiveValue(Object value) {
    if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 80345).isSupported) {
      return;
    }
  }
}
