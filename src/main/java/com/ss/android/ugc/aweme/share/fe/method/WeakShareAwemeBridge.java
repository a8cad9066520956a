/*
 * Registers the "shareAweme" bridge method in the same way as the host-based variant. Here
 * ShareAwemeMethod gets a null context and is attached to a WeakReference to the request context
 * rather than to a host object.
 */
package com.ss.android.ugc.aweme.share.fe.method;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.fe.base.BaseCommonJavaMethod;
import com.ss.android.ugc.aweme.web.jsbridge.WeakShareBridgeRequest;

import java.lang.ref.WeakReference;

public final class WeakShareAwemeBridge {

  public static ChangeQuickRedirect changeQuickRedirect;

  public final void share(WeakShareBridgeRequest request) {
    if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 168812).isSupported) {
      return;
    }
    BaseCommonJavaMethod baseCommonJavaMethod = new ShareAwemeMethod(null);
    // Because the context is wrapped in a WeakReference, the registered method does not hold it
    // strongly. A new reference is created on every share call.
    request.bridge.registerJavaMethod("shareAweme", baseCommonJavaMethod.attach(new WeakReference<Context>(request.context)));
  }
}
