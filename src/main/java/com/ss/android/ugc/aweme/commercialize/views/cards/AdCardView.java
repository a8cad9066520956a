package com.ss.android.ugc.aweme.commercialize.views.cards;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The view that holds an ad card in the half web page: its content, whether it may collapse, and
 * the bus that its actions dispatch to.
 */
public class AdCardView extends FrameLayout {
    /** Told of the card's cover click and dismiss. */
    public interface AdHalfWebPageListener {
        void onCoverClick();

        void onDismiss();
    }

    /** Where the card's actions go (the controller's event bus). */
    public interface ActionDispatcher {
        void dispatch(String action, Object data);
    }

    private AdHalfWebPageListener listener;
    private ActionDispatcher dispatcher;
    private View contentView;
    private boolean collapsible;

    public AdCardView(Context context) {
        super(context);
    }

    public void setListener(AdHalfWebPageListener listener) {
        this.listener = listener;
    }

    public AdHalfWebPageListener getListener() {
        return listener;
    }

    public void setDispatcher(ActionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    public void setContentView(View view) {
        removeAllViews();
        contentView = view;
        if (view != null) {
            addView(view);
        }
    }

    public View getContentView() {
        return contentView;
    }

    public void setCollapsible(boolean collapsible) {
        this.collapsible = collapsible;
    }

    public boolean canCollapse() {
        return collapsible;
    }

    public void dispatch(String action, Object data) {
        if (dispatcher != null) {
            dispatcher.dispatch(action, data);
        }
    }
}
