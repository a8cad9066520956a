/*
 * Clips a RelativeLayout and its children to a rounded rectangle, using a radius read from the
 * roundCornerRadius attribute or set through setBorderRadius. On API 21 and later the clip comes
 * from one reused RoundOutlineProvider whose size is refreshed in onSizeChanged. Below 21,
 * dispatchDraw clips the canvas to a cached Path instead. Both size and radius changes drop the
 * cached path so that the next draw rebuilds it.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;

public class TopRoundRelativeLayout extends RelativeLayout {
  public static ChangeQuickRedirect patchRedirect;
  private Path clipPath;
  /**
   * Radius in pixels; it stays 0 when the attribute is absent, which turns rounding off on both
   * paths.
   */
  private int cornerRadius;
  private RoundOutlineProvider outlineProvider;
  
  public TopRoundRelativeLayout(Context context) {
    this(context, (AttributeSet)null);
  }
  
  public TopRoundRelativeLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }
  
  public TopRoundRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Only one attribute is requested, so index 0 below refers to roundCornerRadius; the array is
    // recycled once it has been read.
    TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, new int[] { R.attr.roundCornerRadius }, defStyleAttr, 0);
    if (typedArray.hasValue(0))
      this.cornerRadius = typedArray.getDimensionPixelOffset(0, 0); 
    typedArray.recycle();
  }
  
  private void updateClipOutline(int width, int height) {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(width), Integer.valueOf(height) }, this, patchRedirect, false, 67221).isSupported)
      return; 
    // Applies a positive radius on API 21+, and otherwise turns off a clip set earlier. One
    // provider is reused, and its fields are updated before it is set again.
    if (this.cornerRadius > 0 && Build.VERSION.SDK_INT >= 21) {
      if (this.outlineProvider == null)
        this.outlineProvider = new RoundOutlineProvider(); 
      setClipToOutline(true);
      RoundOutlineProvider roundOutlineProvider = this.outlineProvider;
      roundOutlineProvider.radius = this.cornerRadius;
      roundOutlineProvider.width = width;
      roundOutlineProvider.height = height;
      setOutlineProvider(roundOutlineProvider);
    } else if (this.outlineProvider != null && Build.VERSION.SDK_INT >= 21) {
      setClipToOutline(false);
    } 
  }
  
  @Override
  public void dispatchDraw(Canvas canvas) {
    if (PatchProxy.proxy(new Object[] { canvas }, this, patchRedirect, false, 67219).isSupported)
      return; 
    // This is the pre-21 path; a negative radius enters here but never builds a path, so nothing
    // is clipped.
    if (this.cornerRadius != 0 && Build.VERSION.SDK_INT < 21) {
      // The path is built on the first draw where the view has a non-zero size, and then
      // kept until the size or radius changes.
      if (this.clipPath == null && this.cornerRadius > 0) {
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
          this.clipPath = new Path();
          // The eight values are the x and y radius of each of the four corners, so every corner
          // is rounded by the same amount.
          this.clipPath.addRoundRect(new RectF(0.0F, 0.0F, width, height), new float[] { this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius }, Path.Direction.CW);
        } 
      } 
      Path path = this.clipPath;
      if (path != null)
        canvas.clipPath(path); 
      super.dispatchDraw(canvas);
      return;
    } 
    super.dispatchDraw(canvas);
  }
  
  @Override
  public void onSizeChanged(int w, int h, int oldw, int oldh) {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh) }, this, patchRedirect, false, 67222).isSupported)
      return; 
    super.onSizeChanged(w, h, oldw, oldh);
    // Drops the path sized for the old dimensions; dispatchDraw rebuilds it from the new size.
    this.clipPath = null;
    // On API 21 and later this refreshes the outline with the new size; below 21 the call has no
    // effect, because both branches of updateClipOutline require API 21.
    if (this.cornerRadius == 0 || Build.VERSION.SDK_INT >= 21)
      updateClipOutline(w, h); 
  }
  
  public void setBorderRadius(int radius) {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(radius) }, this, patchRedirect, false, 67220).isSupported)
      return; 
    this.cornerRadius = radius;
    this.clipPath = null;
    // Uses the current size, which is 0 by 0 before the first layout; onSizeChanged later supplies
    // the real size.
    updateClipOutline(getWidth(), getHeight());
    // Redraws so the new clip takes effect at once, including the path that dispatchDraw rebuilds
    // below API 21.
    invalidate();
  }
}
