package com.bytedance.lighten.options.pipeline;

/**
 * Builds a Pipeline.
 */
public interface PipelineBuilder {
}
