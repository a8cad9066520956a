/*
 * LynxEnv initializer that ensures the Bullet core has its Lynx kit initialized, by calling
 * ensureInitialized for ILynxKitApi. Two patch checks, one for this object and one for the stored
 * BulletPreloadTask companion, can each skip the work.
 */
package com.ss.android.ugc.aweme.main;

import com.bytedance.ies.bullet.kit.lynx.ILynxKitApi;
import com.lynx.tasm.LynxEnv;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.bullet.BulletCoreProvider;
import com.ss.android.ugc.aweme.requesttask.idle.BulletPreloadTask;

public final class LynxEnvInitializer implements LynxEnv.Initializer {
  public static ChangeQuickRedirect patchRedirect;
  private final BulletPreloadTask.Companion preloadTask;

  LynxEnvInitializer(BulletPreloadTask.Companion companion) {
    this.preloadTask = companion;
  }

  @Override
  public final void init() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 136726).isSupported) {
      return;
    }
    BulletPreloadTask.Companion companion = this.preloadTask;
    if (!PatchProxy.proxy(new Object[0], companion, BulletPreloadTask.changeQuickRedirect,
        false, 163398).isSupported) {
      BulletCoreProvider.get().ensureInitialized(ILynxKitApi.class);
    }
  }
}
