/*
 * Click listener for a download view. It reports the click to ClickAgent, then asks
 * DownloadBusiness to perform the ad action with the controller captured at construction. If a
 * patch on patchRedirect claims the click, neither step runs.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.downloadad.api.download.AdDownloadController;

public final class DownloadClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect patchRedirect;
  private final AdDownloadController downloadController;

  private final DownloadBusiness business;

  DownloadClickListener(
      DownloadBusiness business, AdDownloadController downloadController) {
    this.business = business;
    this.downloadController = downloadController;
  }

  @Override
  public void onClick(View v) {
    if (PatchProxy.proxy(new Object[] {v}, this, patchRedirect, false, 80375).isSupported) {
      return;
    }
    ClickAgent.onClick(v);
    business.performAdAction(downloadController, v);
  }
}
