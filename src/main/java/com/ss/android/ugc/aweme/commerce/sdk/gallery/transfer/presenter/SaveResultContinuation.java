/*
 * Forwards the finished background save task to GalleryPresenter.onSaveFinished, which shows the
 * result toast. The continuation is registered with the UI-thread executor, so that call runs on
 * the main thread.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.presenter;

import bolts.Continuation;
import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class SaveResultContinuation implements Continuation {
  public static ChangeQuickRedirect patchRedirect;
  
  private final GalleryPresenter host;
  
  SaveResultContinuation(GalleryPresenter presenter) {
    this.host = presenter;
  }
  
  @Override
  public final Object then(Task task) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { task }, this, patchRedirect, false, 67868);
    if (result.isSupported)
      return result.result; 
    return this.host.onSaveFinished(task);
  }
}
