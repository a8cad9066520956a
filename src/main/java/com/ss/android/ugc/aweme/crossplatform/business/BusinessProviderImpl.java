/*
 * Implements the provider by sending business lookups to a BusinessService that is created with
 * this provider. The wallet methods obtain WalletBusiness from that service. syncWallet opens its
 * withdraw page, setWalletReady stores a pending-withdraw flag on it, and onPayParams starts a
 * wallet sync for qualifying payment pages. Each method first offers the call to the patch
 * redirect and skips its own body when a patch handles it.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.crossplatform.base.CrossPlatformHost;
import com.ss.android.ugc.aweme.crossplatform.params.base.CrossPlatformParams;
import com.ss.android.ugc.aweme.sdk.IWalletService;
import com.ss.android.ugc.aweme.sdk.WalletService;

public class BusinessProviderImpl implements BusinessProvider {
  public static ChangeQuickRedirect patchRedirect;
  final CrossPlatformHost host;
  private final BusinessService businessService;

  BusinessProviderImpl(CrossPlatformHost host) {
    this.host = host;
    this.businessService = new BusinessService(this);
  }

  @Override
  public final <T extends Business> T getBusiness(Class<T> type) {
    PatchProxyResult result = PatchProxy.proxy(new Object[] {type}, this, patchRedirect, false, 80365);
    if (result.isSupported) {
      return (T) result.result;
    }
    // The cast to T is unchecked, so if obtainBusiness returned an instance of another class, the
    // ClassCastException would surface at the caller's assignment.
    return (T) businessService.obtainBusiness(type);
  }

  @Override
  public final void syncWallet() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 80364).isSupported) {
      return;
    }
    WalletBusiness walletBusiness = (WalletBusiness) businessService.obtainBusiness(WalletBusiness.class);
    walletBusiness.openWithdrawPage();
  }

  @Override
  public final void onPayParams(CrossPlatformParams params) {
    ChangeQuickRedirect quickRedirect = patchRedirect;
    if (PatchProxy.proxy(new Object[] {params}, this, quickRedirect, false, 80366).isSupported) {
      return;
    }
    // A null params or a null url ends the call quietly, but baseInfo itself is dereferenced
    // without a check, so params must carry one.
    if (params == null) {
      return;
    }

    if (params.baseInfo.url == null) {
      return;
    }

    boolean hasPayParams = false;
    // Only types 1 and 3 qualify, and the url must also end with "pay". For example, type 3 with
    // ".../topay" syncs, while type 2 with the same url does nothing.
    switch (params.baseInfo.type) {
      case 1:
      case 3:
        hasPayParams = true;
        break;
    }

    if (hasPayParams && params.baseInfo.url.endsWith("pay")) {
      WalletBusiness walletBusiness = (WalletBusiness) businessService.obtainBusiness(WalletBusiness.class);
      // Runs the wallet sync step inline. Unless a patch under WalletBusiness claims it, the
      // wallet service is fetched from the plugin factory and synced, and a null service is
      // skipped.
      if (!PatchProxy.proxy(new Object[0], walletBusiness, WalletBusiness.quickRedirect, false, 80456).isSupported) {
        IWalletService walletService =
            (IWalletService) WalletService.createIWalletServicebyMonsterPlugin(false);
        if (walletService != null) {
          walletService.syncWallet();
        }
      }
    }
  }

  @Override
  public final void setWalletReady(boolean pendingWithdraw) {
    if (PatchProxy.proxy(new Object[] {pendingWithdraw}, this, patchRedirect, false, 80367).isSupported) {
      return;
    }
    WalletBusiness walletBusiness = (WalletBusiness) businessService.obtainBusiness(WalletBusiness.class);
    // Only records the flag; nothing here opens the withdraw page.
    walletBusiness.pendingWithdraw = pendingWithdraw;
  }
}
