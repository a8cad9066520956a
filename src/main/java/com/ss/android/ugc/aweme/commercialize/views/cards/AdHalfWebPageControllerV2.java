package com.ss.android.ugc.aweme.commercialize.views.cards;

import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter;

/** Drives an ad's half web page card: the card's clicks and dismiss become events on the feed's bus. */
public class AdHalfWebPageControllerV2 {
    final CardEventBus eventBus;
    final AdCardView cardView;

    public AdHalfWebPageControllerV2(AdCardView cardView, DataCenter dataCenter) {
        this.cardView = cardView;
        this.eventBus = new CardEventBus(dataCenter);
        if (cardView != null) {
            cardView.setDispatcher(eventBus);
            cardView.setListener(new AdHalfWebPageControllerV2$1(this));
        }
    }
}
