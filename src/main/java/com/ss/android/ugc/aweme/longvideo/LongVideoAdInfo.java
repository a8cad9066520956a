/*
 * Ad parameters for long-video ads, holding the ad data and enabled/visible flags, with the ad
 * type fixed at 12.
 */
package com.ss.android.ugc.aweme.longvideo;

import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdParams;

public final class LongVideoAdInfo implements AdParams {
  public LongVideoAdData adData;
  public boolean enabled;
  public boolean visible;

  @Override
  public final int getAdType() {
    return 12;
  }
}
