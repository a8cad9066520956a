/*
 * Receives the string result of a WebView script evaluation. It forwards that result to
 * DouPlusMonitorBusiness.onEvaluateResult, together with the index, event tag and WebView captured
 * at construction. One instance per evaluation keeps each result paired with its own index and
 * tag.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class DouPlusMonitorCallback implements ValueCallback<String> {
  public static ChangeQuickRedirect patchRedirect;
  private final int index;
  private final String eventTag;
  private final WebView webView;

  private final DouPlusMonitorBusiness business;

  DouPlusMonitorCallback(
      DouPlusMonitorBusiness business, int index, String eventTag, WebView webView) {
    this.business = business;
    this.index = index;
    this.eventTag = eventTag;
    this.webView = webView;
  }

  @Override
  public void onReceiveValue(String value) {
    if (PatchProxy.proxy(new Object[] {value}, this, patchRedirect, false, 80368).isSupported) {
      return;
    }
    business.onEvaluateResult(index, eventTag, webView, value);
  }
}
