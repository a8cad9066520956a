package com.bytedance.lighten.options;

/** A view that an image load can show its image in. */
public interface ImageTarget {
}
