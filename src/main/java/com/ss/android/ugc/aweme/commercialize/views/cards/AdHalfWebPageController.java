package com.ss.android.ugc.aweme.commercialize.views.cards;

import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter;

/** Drives an ad's half web page card: the card's clicks and dismiss become events on the feed's bus. */
public class AdHalfWebPageController {
    final CardEventBus eventBus;
    final AdCardView cardView;

    public AdHalfWebPageController(AdCardView cardView, DataCenter dataCenter) {
        this.cardView = cardView;
        this.eventBus = new CardEventBus(dataCenter);
        if (cardView != null) {
            cardView.setDispatcher(eventBus);
            cardView.setListener(new AdHalfWebPageController$1(this));
        }
    }
}
