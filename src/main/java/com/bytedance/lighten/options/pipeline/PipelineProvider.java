package com.bytedance.lighten.options.pipeline;

/**
 * Supplies a request pipeline; none by default.
 */
public abstract class PipelineProvider {
    /**
     * Subclasses override this; callers must handle the default null.
     */
    public Pipeline<Object, PipelineBuilder> getPipeline() {
        return null;
    }
}
