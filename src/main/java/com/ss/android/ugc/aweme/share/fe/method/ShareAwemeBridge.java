/*
 * Registers a JavaScript bridge method named "shareAweme" on the request's bridge. The method is a
 * ShareAwemeMethod built from the request context and attached to the request host.
 */
package com.ss.android.ugc.aweme.share.fe.method;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.fe.base.BaseCommonJavaMethod;
import com.ss.android.ugc.aweme.web.jsbridge.ShareBridgeRequest;

public final class ShareAwemeBridge {

  public static ChangeQuickRedirect changeQuickRedirect;

  public final void share(ShareBridgeRequest request) {
    // When PatchProxy reports the call as supported, registration is skipped and nothing is
    // attached to the bridge.
    if (PatchProxy.proxy(new Object[]{request}, this, changeQuickRedirect, false, 168810).isSupported) {
      return;
    }
    BaseCommonJavaMethod baseCommonJavaMethod = new ShareAwemeMethod(request.context);
    request.bridge.registerJavaMethod("shareAweme", baseCommonJavaMethod.attach(request.host));
  }
}
