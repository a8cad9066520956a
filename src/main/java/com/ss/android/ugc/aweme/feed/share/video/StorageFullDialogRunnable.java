/*
 * Shows the storage-full dialog through the storage manager service when run, and is held as a
 * single shared instance. Before calling the service it checks ShareVideoHelper's static patch
 * hook, so a patch there can replace the dialog call.
 */
package com.ss.android.ugc.aweme.feed.share.video;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.initializer.ServiceLocator;
import com.ss.android.ugc.aweme.services.IStorageManagerService;

public final class StorageFullDialogRunnable implements Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  static final Runnable instance = new StorageFullDialogRunnable();
  
  private StorageFullDialogRunnable() {}
  
  @Override
  public final void run() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103323).isSupported)
      return; 
    if (!PatchProxy.proxy(new Object[0], null, ShareVideoHelper.changeQuickRedirect, true, 103388).isSupported)
      ((IStorageManagerService)ServiceLocator.getStorageManagerService(false)).showStorageFullDialog(); 
  }
}
