package com.bytedance.lighten.options.drawable;

/**
 * Controls the drawable that an image view shows.
 */
public interface Controller {
    void setAlpha(float alpha);

    void reset();
}
