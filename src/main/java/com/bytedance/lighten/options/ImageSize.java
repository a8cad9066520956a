/*
 * Two image size choices; SMALL comes before DEFAULT in ordinal order.
 */
package com.bytedance.lighten.options;

public enum ImageSize {

    SMALL,
    DEFAULT
}
