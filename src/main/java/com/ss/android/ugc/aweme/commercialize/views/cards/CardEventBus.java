package com.ss.android.ugc.aweme.commercialize.views.cards;

import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter;

/** A half web page controller's event bus: each action goes to the feed's DataCenter under its name. */
public final class CardEventBus implements AdCardView.ActionDispatcher {
    private final DataCenter dataCenter;

    public CardEventBus(DataCenter dataCenter) {
        this.dataCenter = dataCenter;
    }

    @Override
    public void dispatch(String action, Object data) {
        if (dataCenter != null) {
            dataCenter.put(action, data);
        }
    }
}
