/*
 * A process-wide holder of four publicly writable ad collaborators. All four start null until some
 * caller assigns them.
 */
package com.ss.android.ugc.aweme.ad.bridge;

import com.ss.android.ugc.aweme.ad.preload.PreloadGeckoDelegate;
import com.ss.android.ugc.aweme.landpage.service.handler.LandPageHandler;

public final class AdServiceHub {
  public AdLandingBridge adCallback;

  public LandPageHandler landPageHandler;

  public AdSettings commentCallback;

  public PreloadGeckoDelegate preloadHelper;

  /**
   * Returns the same instance on every call. JVM class initialization builds it once, even if the
   * first calls run concurrently.
   */
  public static AdServiceHub getInstance() {
    return Holder.instance;
  }

  // Lazily initialized singleton holder.
  static final class Holder {
    public static final AdServiceHub instance = new AdServiceHub();
  }
}
