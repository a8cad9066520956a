/*
 * An ImageView that marks its image and background drawables as auto-mirrored so they flip in
 * right-to-left layouts. Drawables present when construction ends are handled by init, and later
 * ones by the setImageDrawable and setBackground overrides. Detaching is routed through
 * AutoRTLImageView$_lancet, which runs the normal detach and then notifies ImageLossMonitor.
 */
package com.bytedance.ies.uikit.rtl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;

public class AutoRTLImageView
  extends ImageView
{
  public AutoRTLImageView(Context context)
  {
    this(context, null);
  }
  
  public AutoRTLImageView(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public AutoRTLImageView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init(context);
  }
  
  private void init(Context context)
  {
    // setAutoMirrored exists only from API 19, so older devices skip mirroring rather than fail.
    if (Build.VERSION.SDK_INT >= 19)
    {
      Drawable drawable = getDrawable();
      Drawable background = getBackground();
      if (drawable != null) {
        drawable.setAutoMirrored(true);
      }
      if (background != null) {
        background.setAutoMirrored(true);
      }
    }
  }
  
  // Original detach logic, invoked by the woven hook below
  public void AutoRTLImageView__onDetachedFromWindow$___twin___()
  {
    super.onDetachedFromWindow();
  }
  
  @Override
  protected void onDetachedFromWindow()
  {
    // Calling super directly here would skip the monitor; the helper calls back into the twin
    // method for the real detach.
    AutoRTLImageView$_lancet.com_ss_android_ugc_aweme_lancet_ImageStopLossLanect_imageViewOnDetachedFromWindow(this);
  }
  
  @Override
  public void setBackground(Drawable drawable)
  {
    super.setBackground(drawable);
    if ((drawable != null) && (Build.VERSION.SDK_INT >= 19)) {
      drawable.setAutoMirrored(true);
    }
  }
  
  @Override
  public void setImageDrawable(Drawable drawable)
  {
    super.setImageDrawable(drawable);
    if ((drawable != null) && (Build.VERSION.SDK_INT >= 19)) {
      drawable.setAutoMirrored(true);
    }
  }
}
