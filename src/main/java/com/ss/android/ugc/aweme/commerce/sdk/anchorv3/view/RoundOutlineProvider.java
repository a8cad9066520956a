/*
 * Supplies a rounded-rectangle outline from (0,0) to width by height, with the size and corner
 * radius copied into its package-visible fields by the owning layout before the provider is
 * installed.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoundOutlineProvider extends ViewOutlineProvider {
  public static ChangeQuickRedirect patchRedirect;
  
  float radius;
  
  int width;
  
  int height;
  
  RoundOutlineProvider() {}
  
  @Override
  public final void getOutline(View view, Outline outline) {
    if (PatchProxy.proxy(new Object[] { view, outline }, this, patchRedirect, false, 67223).isSupported)
      return; 
    outline.setRoundRect(new Rect(0, 0, this.width, this.height), this.radius);
  }
}
