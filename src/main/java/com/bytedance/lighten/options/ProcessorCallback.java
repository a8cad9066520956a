package com.bytedance.lighten.options;

/**
 * Post-processes the decoded image of a DisplayOptions request.
 */
public interface ProcessorCallback {
}
