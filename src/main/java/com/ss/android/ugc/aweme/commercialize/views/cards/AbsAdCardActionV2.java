package com.ss.android.ugc.aweme.commercialize.views.cards;

import android.content.Context;

import com.ss.android.ugc.aweme.feed.model.Aweme;

/** The card action of the new card version; its layout is also read and set as cardLayoutRes. */
public abstract class AbsAdCardActionV2 extends AbsAdCardAction {
    protected AbsAdCardActionV2(Context context, Aweme aweme, AdCardView cardView) {
        super(context, aweme, cardView);
    }

    public int getCardLayoutRes() {
        return layoutRes;
    }

    public void setCardLayoutRes(int cardLayoutRes) {
        this.layoutRes = cardLayoutRes;
    }
}
