package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * The design kit's load state view: shows a spinner while loading, its error child (the view
 * tagged "error" in the layout) after a failure, and nothing once the content is there.
 */
public class DmtStatusView extends FrameLayout {
    private ProgressBar loading;
    private boolean isLoading;

    public DmtStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private View errorView() {
        return findViewWithTag("error");
    }

    private ProgressBar loading() {
        if (loading == null) {
            loading = new ProgressBar(getContext());
            addView(loading, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        }
        return loading;
    }

    /** Shows the loading state; false (and nothing changes) when already loading, unless forced. */
    public boolean d(boolean force) {
        if (isLoading && !force) {
            return false;
        }
        isLoading = true;
        setVisibility(VISIBLE);
        loading().setVisibility(VISIBLE);
        if (errorView() != null) {
            errorView().setVisibility(GONE);
        }
        return true;
    }

    public void showError() {
        isLoading = false;
        setVisibility(VISIBLE);
        loading().setVisibility(GONE);
        if (errorView() != null) {
            errorView().setVisibility(VISIBLE);
        }
    }

    public void reset() {
        isLoading = false;
        setVisibility(GONE);
    }

    private Builder builder;
    private int status = -1;

    /** A new builder resets the view to show no state until one is asked for. */
    public void setBuilder(Builder builder) {
        this.builder = builder;
        reset();
    }

    public Builder getBuilder() {
        return builder;
    }

    /** The state shown by number; -1 is none. */
    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    /** Shows the loading state, also when it already shows. */
    public void showLoading() {
        d(true);
    }

    /** How the view looks in each state; the default one shows a spinner and the layout's error child. */
    public static final class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder createDefaultBuilder(Context context) {
            return new Builder(context);
        }
    }
}
