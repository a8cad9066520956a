/*
 * Starts a save of the image currently shown in the gallery. It looks up the URL at the number
 * indicator's position in the host's transfer config, then requests write access to external
 * storage and passes the URL on through PermissionResultCallback. An out-of-range position does
 * nothing, and an empty URL shows a toast instead.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery.transfer.presenter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.bytedance.ies.dmt.ui.toast.ToastHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.permission.PermissionUtils;

import java.util.List;

public final class SaveClickListener implements View.OnClickListener {
  public static ChangeQuickRedirect patchRedirect;
  
  final GalleryPresenter presenter;
  
  public SaveClickListener(GalleryPresenter presenter) {
    this.presenter = presenter;
  }
  
  @Override
  public final void onClick(View view) {
    if (PatchProxy.proxy(new Object[] { view }, this, patchRedirect, false, 67871).isSupported)
      return; 
    // Reports the click to the instrumentation agent before any early return.
    ClickAgent.onClick(view);
    int currentItem = this.presenter.numberIndicator.getCurrentItem();
    List<String> imageUrls = this.presenter.host.getTransferConfig().imageUrls;
    // Example: with three URLs, positions 0 to 2 go on, while -1 or 3 return without any feedback.
    if (currentItem >= 0) {
      if (currentItem >= imageUrls.size())
        return; 
      String url = imageUrls.get(currentItem);
      if (TextUtils.isEmpty(url)) {
        ToastHelper.makeNegativeToast(this.presenter.host.getActivityContext(), R.string.gallery_no_image).show();
        return;
      } 
      GalleryPresenter galleryPresenter = this.presenter;
      if (PatchProxy.proxy(new Object[] { url }, galleryPresenter, GalleryPresenter.patchRedirect, false, 67873).isSupported)
        return; 
      // The cast requires the host's context to be an Activity, which the permission request is
      // given.
      Activity activity = (Activity)galleryPresenter.host.getActivityContext();
      PermissionResultCallback permissionResultCallback = new PermissionResultCallback(galleryPresenter, url);
      PermissionUtils.requestPermissions(activity, new String[] { "android.permission.WRITE_EXTERNAL_STORAGE" }, permissionResultCallback);
    } 
  }
}
