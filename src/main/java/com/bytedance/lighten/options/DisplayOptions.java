/*
 * Carries image display settings built through a Builder. Setters fill the builder's fields, and
 * build copies them into a new DisplayOptions, so later builder changes do not reach objects
 * already built.
 */
package com.bytedance.lighten.options;

public final class DisplayOptions {
    public float scaleFactor;
    public int width;
    public int height;
    public boolean circular;
    public float borderWidth;
    public float padding;
    public ProcessorCallback processor;
    public OverlayMode overlayMode;
    /** The radii of the image's corners; null for square corners. */
    public CornerRadii cornerRadii;

    /**
     * Copies all nine builder fields. Unset numbers stay 0, booleans false and references null,
     * except overlayMode, which defaults to BITMAP_ONLY.
     */
    private DisplayOptions(Builder builder) {
        circular = builder.circular;
        scaleFactor = builder.scaleFactor;
        width = builder.width;
        height = builder.height;
        borderWidth = builder.borderWidth;
        padding = builder.padding;
        processor = builder.processor;
        overlayMode = builder.overlayMode;
        cornerRadii = builder.cornerRadii;
    }

    /** The radius of each corner, in pixels. */
    public static final class CornerRadii {
        public final float topLeft;
        public final float topRight;
        public final float bottomRight;
        public final float bottomLeft;

        /**
         * Arguments go clockwise starting at the top left; mixing up the last two swaps the bottom
         * corners.
         */
        public CornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
            this.topLeft = topLeft;
            this.topRight = topRight;
            this.bottomRight = bottomRight;
            this.bottomLeft = bottomLeft;
        }
    }

    /**
     * Each call returns a fresh builder, so options built from separate builders share no state.
     */
    public static Builder builder() {
        return new Builder();
    }

    public enum OverlayMode {
        OVERLAY_COLOR, BITMAP_ONLY
    }

    public static final class Builder {
        public boolean circular;
        public float scaleFactor;
        public int width;
        public int height;
        public float borderWidth;
        public float padding;
        public ProcessorCallback processor;
        /**
         * Default used when no mode is assigned before build.
         */
        public OverlayMode overlayMode = OverlayMode.BITMAP_ONLY;
        public CornerRadii cornerRadii;

        public Builder cornerRadii(CornerRadii cornerRadii) {
            this.cornerRadii = cornerRadii;
            return this;
        }

        public Builder cornerRadius(float radius) {
            // Uses the same radius for all four corners; for example, cornerRadius(8f) gives
            // CornerRadii(8, 8, 8, 8). A later cornerRadii call replaces it.
            return cornerRadii(new CornerRadii(radius, radius, radius, radius));
        }

        public Builder setScaleFactor(float scaleFactor) {
            this.scaleFactor = scaleFactor;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setProcessor(ProcessorCallback processorCallback) {
            processor = processorCallback;
            return this;
        }

        public Builder setCircular(boolean circular) {
            this.circular = circular;
            return this;
        }

        public DisplayOptions build() {
            // Each call makes a new object, so one builder can produce several DisplayOptions.
            return new DisplayOptions(this);
        }

        public Builder setBorderWidth(float borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }

        public Builder setPadding(float padding) {
            this.padding = padding;
            return this;
        }
    }
}
