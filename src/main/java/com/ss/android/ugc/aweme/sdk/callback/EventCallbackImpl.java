/*
 * Implements EventCallback by passing each event unchanged to AnalyticsMonitor.monitorEvent.
 */
package com.ss.android.ugc.aweme.sdk.callback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.AnalyticsMonitor;

import org.json.JSONObject;

public final class EventCallbackImpl implements EventCallback {
  public static ChangeQuickRedirect patchRedirect;
  
  @Override
  public final void logEvent(String eventName, int version, JSONObject paramsJson) {
    // When PatchProxy reports the call as supported, it has already handled the event, and
    // AnalyticsMonitor is skipped.
    if (PatchProxy.proxy(new Object[] { eventName, Integer.valueOf(version), paramsJson }, this, patchRedirect, false, 164019).isSupported)
      return; 
    AnalyticsMonitor.monitorEvent(eventName, version, paramsJson);
  }
}
