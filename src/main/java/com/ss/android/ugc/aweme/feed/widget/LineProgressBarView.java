/*
 * Draws a horizontal bar filled from the left edge in proportion to progress over maxProgress. The
 * paint and the rectangle are created in onFinishInflate, so drawing and setColor expect the view
 * to come from an inflated layout. Each setter stores its value and posts a redraw, which may be
 * requested from any thread.
 */
package com.ss.android.ugc.aweme.feed.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class LineProgressBarView extends View {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private Rect bounds;
  
  private int color;
  
  /**
   * Defaults to 100, so progress reads as a percentage until this is changed.
   */
  private int maxProgress = 100;
  
  private Paint paint;
  
  private int progress;
  
  public LineProgressBarView(Context context) {
    super(context);
  }
  
  public LineProgressBarView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
  
  public LineProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
  
  public LineProgressBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
  }
  
  public int getProgress() {
    return this.progress;
  }
  
  @Override
  public void onDraw(Canvas canvas) {
    if (PatchProxy.proxy(new Object[] { canvas }, this, changeQuickRedirect, false, 107303).isSupported)
      return; 
    super.onDraw(canvas);
    // Multiplying before dividing keeps integer precision: width 300, progress 40 and max 100 give
    // 120px, whereas computing 40/100 first would give 0. Progress is not clamped, so values above
    // max draw past the width, and a max of 0 makes the division throw.
    int i = getMeasuredWidth() * this.progress / this.maxProgress;
    this.bounds.set(0, 0, i, getMeasuredHeight());
    canvas.drawRect(this.bounds, this.paint);
  }
  
  @Override
  public void onFinishInflate() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 107301).isSupported)
      return; 
    super.onFinishInflate();
    // Flag 1 is Paint.ANTI_ALIAS_FLAG.
    this.paint = new Paint(1);
    this.bounds = new Rect();
  }
  
  public void setColor(int color) {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(color) }, this, changeQuickRedirect, false, 107299).isSupported)
      return; 
    this.color = color;
    this.paint.setColor(color);
    postInvalidate();
  }
  
  public void setMaxProgress(int maxProgress) {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(maxProgress) }, this, changeQuickRedirect, false, 107302).isSupported)
      return; 
    this.maxProgress = maxProgress;
    postInvalidate();
  }
  
  public void setProgress(int progress) {
    if (PatchProxy.proxy(new Object[] { Integer.valueOf(progress) }, this, changeQuickRedirect, false, 107300).isSupported)
      return; 
    this.progress = progress;
    postInvalidate();
  }
}
