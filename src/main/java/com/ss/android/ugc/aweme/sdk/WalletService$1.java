/*
 * Receives WeChat SDK events for WalletService and relays only payment responses: onReq ignores
 * requests, while onResp passes the response's error code and the wallet context's current order
 * id to whatever callback WXPay holds.
 */
package com.ss.android.ugc.aweme.sdk;

import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.sdk.wallet.app.WalletSDKContext;
import com.ss.android.ugc.aweme.sdk.wallet.module.pay.WXPay;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public final class WalletService$1 implements IWXAPIEventHandler {
  public static ChangeQuickRedirect patchRedirect;
  
  final WalletService service;
  
  WalletService$1(WalletService walletService) {
    service = walletService;
  }
  
  public final void onReq(BaseReq req) {}
  
  /**
   * Does nothing when no WXPay result callback is registered. The order id comes from the shared
   * WalletSDKContext singleton, not from the response itself.
   */
  public final void onResp(BaseResp resp) {
    if (PatchProxy.proxy(new Object[] { resp }, this, patchRedirect, false, 163992).isSupported)
      return; 
    Logger.debug();
    // Forward the WeChat pay result together with the order currently being paid
    if (WXPay.getWXPayResultCallback() != null)
      WXPay.getWXPayResultCallback().onPayResult(resp.errCode, WalletSDKContext.getInstance().getCurrentOrderId()); 
  }
}
