/*
 * Splits an AutoRTLImageView detach into two ordered steps: first the view's real superclass
 * detach through its twin method, then a notice to ImageLossMonitor.
 */
package com.bytedance.ies.uikit.rtl;

import com.ss.android.ugc.aweme.lancet.ImageLossMonitor;

public class AutoRTLImageView$_lancet
{
  private AutoRTLImageView$_lancet() {}
  
  public static void com_ss_android_ugc_aweme_lancet_ImageStopLossLanect_imageViewOnDetachedFromWindow(AutoRTLImageView imageView)
  {
    imageView.AutoRTLImageView__onDetachedFromWindow$___twin___();
    ImageLossMonitor.onImageViewDetached(imageView);
  }
}
