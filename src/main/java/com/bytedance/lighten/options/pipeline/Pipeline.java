package com.bytedance.lighten.options.pipeline;

/**
 * A request pipeline that takes requests of type T, configured through builder B.
 */
public interface Pipeline<T, B> {
}
