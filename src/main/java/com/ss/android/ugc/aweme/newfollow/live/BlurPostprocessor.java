package com.ss.android.ugc.aweme.newfollow.live;

import android.graphics.Bitmap;

import com.facebook.cache.common.CacheKey;
import com.facebook.imagepipeline.filter.IterativeBoxBlurFilter;
import com.facebook.imagepipeline.request.BasePostprocessor;

/**
 * Blurs a decoded picture in place. The radius is given in view pixels; scale (source width over
 * view width) turns it into source pixels, so the blur looks the same at any decode size.
 */
public class BlurPostprocessor extends BasePostprocessor {
    /** The box blur's largest radius. */
    static final int MAX_RADIUS = 25;
    private static final int ITERATIONS = 3;
    private final int radius;
    private final CacheKey cacheKey;

    public BlurPostprocessor(int radius, float scale, CacheKey cacheKey) {
        // A zero view width gives an infinite scale: the blur then takes its largest radius.
        this.radius = (int) Math.max(1, Math.min(MAX_RADIUS, Math.ceil(radius * scale)));
        this.cacheKey = cacheKey;
    }

    public int getRadius() {
        return radius;
    }

    @Override
    public void process(Bitmap bitmap) {
        IterativeBoxBlurFilter.boxBlurBitmapInPlace(bitmap, ITERATIONS, radius);
    }

    @Override
    public CacheKey getPostprocessorCacheKey() {
        return cacheKey;
    }
}
