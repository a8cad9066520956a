package com.ss.android.ugc.aweme.commercialize.model;

/** The parameters of a feed action that the commerce delegate sends: whether its view is visible. */
public final class EventParams {
    private final boolean visible;

    private EventParams(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public static final class EventParamsBuilder {
        private boolean visible;

        public EventParamsBuilder setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public EventParams build() {
            return new EventParams(visible);
        }
    }
}
