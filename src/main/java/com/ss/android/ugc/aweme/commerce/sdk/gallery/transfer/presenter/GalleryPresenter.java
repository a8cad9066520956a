/*
 * Holds the gallery's views and host for the save-image flow. A save click asks for storage
 * permission, a granted request copies the current image in the background, and onSaveFinished
 * reports the outcome on the UI thread. The listeners and tasks in this package reach back into
 * these public fields and route their patch checks through this class's patchRedirect.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.presenter;

import android.view.View;

import bolts.Task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.bytedance.ies.dmt.ui.toast.ToastHelper;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.GalleryHost;
import com.ss.android.ugc.aweme.commerce.sdk.gallery.view.indicator.NumberIndicator;
import com.ss.android.ugc.aweme.commerce.sdk.gallery.view.indicator.TitleIndicator;
import com.ss.android.ugc.aweme.profile.ui.widget.StatedButton;

public final class GalleryPresenter {
  public static ChangeQuickRedirect patchRedirect;
  
  public GalleryHost host;
  
  public View maskView;
  
  public NumberIndicator numberIndicator;
  
  public StatedButton saveButton;
  
  public TitleIndicator titleIndicator;
  
  /**
   * Runs on the UI thread after the background save. It tells whether the copy succeeded and takes
   * the save button out of its loading state.
   */
  final Object onSaveFinished(Task task) throws Exception {
    PatchProxyResult result = PatchProxy.proxy(new Object[] { task }, this, patchRedirect, false, 67876);
    if (result.isSupported)
      return result.result; 
    // A Bolts task is faulted when its background callable threw, so any exception in
    // SaveImageTask shows the failure toast; every other outcome counts as success.
    if (task.isFaulted()) {
      ToastHelper.makeNegativeToast(this.host.getActivityContext(), com.ss.android.ugc.aweme.R.string.gallery_save_failed).show();
    } else {
      ToastHelper.makePositiveToast(this.host.getActivityContext(), R.string.gallery_saved).show();
    }
    // Pairs with showLoading in PermissionResultCallback, so the button leaves its loading state
    // on both outcomes.
    this.saveButton.showNormal();
    return null;
  }
  
  public final void setMaskAlpha(int alpha) {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(alpha) }, this, patchRedirect, false, 67872).isSupported)
      return; 
    // Maps a 0–255 alpha onto the view's 0–1 range; for example, 255 gives 1.0 and 128 gives about
    // 0.50.
    this.maskView.setAlpha(alpha / 255.0F);
  }
}
