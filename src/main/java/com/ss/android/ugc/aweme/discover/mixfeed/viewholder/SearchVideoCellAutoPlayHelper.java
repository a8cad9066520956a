/*
 * Exposes a search video cell to AbstractFlowItem's flow-item auto-play handling by delegating to
 * a host. Bounds, content view and span come from the host's cell view and index, and visibility
 * also requires the host to allow auto-play. Showing or revealing the item calls the host's
 * onAutoPlayStart after the base class runs, and detaching or recycling calls onAutoPlayStop.
 * Subclasses can extend reveal, show and getLabel, while the other overrides are final.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder;

import android.graphics.Rect;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.flowfeed.utils.AbstractFlowItem;

public class SearchVideoCellAutoPlayHelper extends AbstractFlowItem {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  protected final SearchVideoCellHost host;
  
  public SearchVideoCellAutoPlayHelper(SearchVideoCellHost host) {
    this.host = host;
  }
  
  @Override
  public final Rect getBounds() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87624);
    if (patchProxyResult.isSupported)
      return (Rect)patchProxyResult.result; 
    // Bounds are in screen coordinates: with the view at (0, 300) on screen and 1080 by 600
    // pixels, the rect is left 0, top 300, right 1080, bottom 900.
    int[] location = new int[2];
    Rect rect = new Rect();
    View view = this.host.getCellView();
    view.getLocationOnScreen(location);
    rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    return rect;
  }
  
  @Override
  public final View getContentView() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87619);
    return patchProxyResult.isSupported ? (View)patchProxyResult.result : this.host.getCellView();
  }
  
  @Override
  public String getLabel() {
    return "SearchVideoCellAutoPlayHelper";
  }
  
  @Override
  public final int getSpan() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87621);
    return patchProxyResult.isSupported ? ((Integer)patchProxyResult.result).intValue() : this.host.getCellIndex();
  }
  
  @Override
  public final boolean getVisible() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87622);
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue(); 
    // Visible only when the base class counts the item visible and the host also allows auto-play;
    // with auto-play off the item is always reported invisible.
    boolean visible = false;
    if (super.getVisible()) {
      if (this.host.isAutoPlayEnabled())
        visible = true; 
    } 
    return visible;
  }
  
  @Override
  public final boolean isEnabled() {
    // Always false for this item, with no patch check.
    return false;
  }
  
  @Override
  public final void onDetach() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87618).isSupported)
      return; 
    super.onDetach();
    this.host.onAutoPlayStop();
  }
  
  @Override
  public final void onRecycle() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87623).isSupported)
      return; 
    super.onRecycle();
    this.host.onAutoPlayStop();
  }
  
  @Override
  public final void release() {}
  
  @Override
  public void reveal() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 87617).isSupported)
      return; 
    super.reveal();
    this.host.onAutoPlayStart();
  }
  
  @Override
  public void show(int position) {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(position) }, this, changeQuickRedirect, false, 87620).isSupported)
      return; 
    super.show(position);
    this.host.onAutoPlayStart();
  }
  
  /**
   * Callbacks the helper needs from the cell. onAutoPlayStart and onAutoPlayStop can each be
   * called more than once, since show and reveal both call start and detach and recycle both call
   * stop.
   */
  public static interface SearchVideoCellHost {
    View getCellView();
    
    int getCellIndex();
    
    boolean isAutoPlayEnabled();
    
    void onAutoPlayStart();
    
    void onAutoPlayStop();
  }
}
