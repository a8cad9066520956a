package com.ss.android.ugc.aweme.commercialize.views.cards;

import android.content.Context;

import com.ss.android.ugc.aweme.commercialize.event.AdCardClose;
import com.ss.android.ugc.aweme.commercialize.utils.AdDataCallback;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.utils.EventBus2;

import org.greenrobot.eventbus.Subscribe;

import java.util.LinkedHashMap;
import java.util.Map;

/** What an ad card does when it shows, is clicked or is closed; subclasses add per card type. */
public abstract class AbsAdCardAction {
    protected final Context context;
    protected final Aweme aweme;
    protected final AdCardView cardView;
    /** The view that holds the card's content. */
    protected final AdCardView holder;
    protected int layoutRes;
    protected boolean coverVisible;

    protected AbsAdCardAction(Context context, Aweme aweme, AdCardView cardView) {
        this.context = context;
        this.aweme = aweme;
        this.cardView = cardView;
        this.holder = cardView;
    }

    /** Starts hearing card events (closes) while the card is bound. */
    public void bind() {
        EventBus2.register(this);
    }

    public void unbind() {
        EventBus2.unregister(this);
    }

    public void onCardShow() {
        refreshCardBackground();
        sendAdLog(new AdDataCallback.Builder().tag("card").label("show").aweme(aweme).build());
    }

    public void onCardClick() {
        if (cardView != null) {
            cardView.dispatch("ON_AD_HALF_WEB_PAGE_CLICK_CARD", null);
        }
    }

    public void onCardClose() {
        sendAdLog(new AdDataCallback.Builder().tag("card").label("close").aweme(aweme).build());
        unbind();
    }

    /** The card could not show, for the given reason. */
    public void onShowFail(String reason) {
        sendAdLog(new AdDataCallback.Builder().tag("card").label("show_fail").aweme(aweme).build());
    }

    /** Gives the card's content its default (no) background; card types replace it. */
    public void refreshCardBackground() {
        if (holder != null && holder.getContentView() != null) {
            holder.getContentView().setBackground(null);
        }
    }

    @Subscribe
    public void onEvent(AdCardClose close) {
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public boolean isCoverVisible() {
        return coverVisible;
    }

    /** Sends an ad event with the ad's creative id and log extra. */
    protected void sendAdLog(AdDataCallback data) {
        AwemeRawAd rawAd = data.aweme == null ? null : data.aweme.getAwemeRawAd();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("tag", data.tag);
        params.put("label", data.label);
        params.put("is_ad_event", "1");
        if (rawAd != null) {
            params.put("value", rawAd.getCreativeIdStr());
            params.put("log_extra", rawAd.logExtra);
        }
        EventLogger.onEvent(data.label, params);
    }
}
