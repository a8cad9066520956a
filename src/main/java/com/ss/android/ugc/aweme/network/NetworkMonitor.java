/*
 * Exposes network monitoring through NetworkListener. getInstance prefers a registered
 * NetworkListener service and otherwise lazily creates a single NetworkMonitor stored in
 * AppGlobals. checkNetwork and startNetworkCheck both work on the object returned by b_2.a(): the
 * first may start a new f, at most once per b_2.a interval, and the second hands it a config and a
 * wrapped callback.
 */
package com.ss.android.ugc.aweme.network;

import android.content.Context;

import com.bytedance.common.utility.NetworkUtils;
import com.bytedance.frankie.b_2;
import com.bytedance.frankie.e;
import com.bytedance.frankie.f;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.AppGlobals;
import com.ss.android.ugc.aweme.network.callback.NetworkCallback;
import com.ss.android.ugc.aweme.network.callback.NetworkListener;

public final class NetworkMonitor implements NetworkListener {
  public static ChangeQuickRedirect patchRedirect;

  public static NetworkListener getInstance(boolean flag) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{(byte) 0}, null, patchRedirect, true, 115270);
    if(result.isSupported) {
      return (NetworkListener) result.result;
    }
    Object service = AppGlobals.getService(NetworkListener.class, false);
    if(service != null) {
      return (NetworkListener) service;
    }
    // Rechecked under the class lock, so a caller that lost the race reuses the instance the
    // winner stored.
    if(AppGlobals.networkMonitor == null) {
      synchronized (NetworkListener.class) {
        if(AppGlobals.networkMonitor == null) {
          AppGlobals.networkMonitor = new NetworkMonitor();
        }
      }
    }
    return (NetworkMonitor) AppGlobals.networkMonitor;
  }

  public final void checkNetwork() {
    if(!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 115269).isSupported) {
      b_2 manager = b_2.a();
      // Nothing happens unless manager.f is set, NetworkUtils reports a network, and manager.c.d()
      // returns true.
      if(manager.f && NetworkUtils.isNetworkAvailable(manager.e_3)) {
        if(!manager.c.d()) {
          return;
        }

        // Returns while no more than b_2.a milliseconds have passed since manager.b, the previous
        // start time, which is updated before the new f starts.
        long now = System.currentTimeMillis();
        if(now - manager.b <= b_2.a) {
          return;
        }

        manager.b = now;
        (new f(e.a(manager.e_3))).start();
      }

    }
  }

  public final void startNetworkCheck(Context context, NetworkCallback callback) {
    if(!PatchProxy.proxy(new Object[]{context, callback}, this, patchRedirect, false, 115272).isSupported) {
      NetworkMonitorConfig config = new NetworkMonitorConfig(this, context);
      b_2.a().a(config, new NetworkMonitorCallback(this, callback));
    }
  }
}
