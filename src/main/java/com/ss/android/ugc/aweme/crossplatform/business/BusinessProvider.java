/*
 * Declares how callers look up business helpers by type and trigger wallet and payment hooks. It
 * also holds a factory that builds the default BusinessProviderImpl for a host.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.crossplatform.base.CrossPlatformHost;
import com.ss.android.ugc.aweme.crossplatform.params.base.CrossPlatformParams;
import com.ss.android.ugc.aweme.zhima.ZhimaBase;

/** 业务服务提供者 */
public interface BusinessProvider extends ZhimaBase {
  <T extends Business> T getBusiness(Class<T> type);

  void syncWallet();

  void onPayParams(CrossPlatformParams params);

  final class BusinessProviderFactory {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * When a patch registered on patchRedirect claims the call, its provider is returned;
     * otherwise a new BusinessProviderImpl is bound to host.
     */
    public static BusinessProvider create(CrossPlatformHost host) {
      PatchProxyResult result = PatchProxy.proxy(new Object[] {host}, null, patchRedirect, true, 80394);
      if (result.isSupported) {
        return (BusinessProvider) result.result;
      }
      return new BusinessProviderImpl(host);
    }
  }
}
