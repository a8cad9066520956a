/*
 * Each controller is built per ad through Builder, which hands it the ad, its container, its mask
 * and the feed's DataCenter. bind loads the ad's card URL into a fresh WebView inside the card
 * view, adds the card view to the container hidden, and subscribes to the show and hide actions.
 * release unsubscribes, hides, detaches the card view and destroys the page. Show requests wait on
 * a main-thread handler, and hide drops any pending one, so only the latest request can fire. Call
 * bind after build, and pair each bind with a release.
 */
package com.ss.android.ugc.aweme.commercialize.views.cards;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter;
import com.ss.android.ugc.aweme.arch.widgets.base.WidgetEvent;
import com.ss.android.ugc.aweme.commercialize.model.HalfWebPageShowEvent;
import com.ss.android.ugc.aweme.commercialize.utils.AdCardUtils;
import com.ss.android.ugc.aweme.commercialize.views.AdHalfWebPageContainer;
import com.ss.android.ugc.aweme.commercialize.views.AdHalfWebPageMaskLayer;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.CardStruct;

/**
 * Drives an ad's half web page card: the card's clicks and dismiss become events on the feed's bus.
 * Bound, it puts the card (the ad's card page) in the half web page container, hidden; the feed's
 * "ACTION_HALF_WEB_PAGE_SHOW" shows it after its delay, "ACTION_HALF_WEB_PAGE_HIDE" (the card's
 * dismiss, a tap on the mask) hides it; opened, the mask dims the video behind it.
 */
public class AdHalfWebPageController implements AdHalfWebPageCard {
    final CardEventBus eventBus;
    final AdCardView cardView;
    /**
     * This handler runs on the main thread, so the delayed show changes view visibility there, and
     * removeCallbacks can find the pending task.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private DataCenter dataCenter;
    private AdHalfWebPageContainer container;
    private AdHalfWebPageMaskLayer maskLayer;
    private Aweme aweme;
    private WebView page;
    /**
     * This is a single Runnable instance, so removeCallbacks(showTask) matches the one already
     * posted; a new lambda for each post could never be cancelled.
     */
    private final Runnable showTask = this::show;
    /**
     * A null event or value shows the card at once, with a delay of 0. Each new event replaces the
     * pending show: events with delays of 3000 and then 500 leave only the 500 ms show.
     */
    private final Observer<WidgetEvent> showObserver = event -> {
        HalfWebPageShowEvent show = event == null ? null : (HalfWebPageShowEvent) event.getValue();
        handler.removeCallbacks(showTask);
        handler.postDelayed(showTask, show == null ? 0 : show.delayMillis);
    };
    /**
     * The hide action's value is ignored.
     */
    private final Observer<WidgetEvent> hideObserver = event -> hide();

    /**
     * With a null card view nothing is wired, and bind later returns early.
     */
    public AdHalfWebPageController(AdCardView cardView, DataCenter dataCenter) {
        this.cardView = cardView;
        this.eventBus = new CardEventBus(dataCenter);
        this.dataCenter = dataCenter;
        if (cardView != null) {
            cardView.setDispatcher(eventBus);
            cardView.setListener(new AdHalfWebPageController$1(this));
        }
    }

    @Override
    public void bind() {
        // Built without a container, bind does nothing, and it does not subscribe to the actions
        // either.
        if (container == null || cardView == null) {
            return;
        }
        CardStruct card = AdCardUtils.getCard3Struct(aweme);
        // A card with no URL keeps the current page, so a second bind reuses the page loaded
        // earlier.
        if (card != null && !TextUtils.isEmpty(card.cardUrl)) {
            WebView old = page;
            page = new WebView(cardView.getContext());
            page.loadUrl(card.cardUrl);
            // The new page goes in before the old one is destroyed, so the card view never holds a
            // destroyed WebView.
            cardView.setContentView(page);
            if (old != null) {
                old.destroy();
            }
        }
        // The parent check keeps a repeated bind from adding the card view again; Android throws
        // when a view that already has a parent is added.
        if (cardView.getParent() == null) {
            container.addView(cardView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // The card starts hidden, and any show left pending from an earlier bind is dropped; it
        // appears only on a show action or onOpen.
        hide();
        if (maskLayer != null) {
            // A tap on the mask goes through the card view's listener, so it counts as the card's
            // own dismiss.
            maskLayer.setOnClickListener(v -> cardView.getListener().onDismiss());
        }
        if (dataCenter != null) {
            dataCenter.observe("ACTION_HALF_WEB_PAGE_SHOW", showObserver);
            dataCenter.observe("ACTION_HALF_WEB_PAGE_HIDE", hideObserver);
        }
    }

    @Override
    public void release() {
        // The pending show is dropped first, so it cannot make the container visible after
        // release.
        handler.removeCallbacks(showTask);
        if (dataCenter != null) {
            dataCenter.removeObserver(showObserver);
            dataCenter.removeObserver(hideObserver);
        }
        hide();
        if (container != null) {
            container.removeView(cardView);
        }
        // The page is detached before it is destroyed and then set to null, so neither a later
        // release nor a bind destroys it twice.
        if (page != null) {
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            page.destroy();
            page = null;
        }
    }

    @Override
    public void onOpen(String payload, String trigger) {
        // Opening shows at once, with no delay. Only this path makes the mask visible; a show
        // action alone shows the container without the mask.
        show();
        if (maskLayer != null) {
            maskLayer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClose(String payload, String trigger) {
        hide();
    }

    private void show() {
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    private void hide() {
        // Without this, a show posted earlier could reopen the card right after a dismiss.
        handler.removeCallbacks(showTask);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (maskLayer != null) {
            maskLayer.setVisibility(View.GONE);
        }
    }

    /** Builds a card over the given container and mask for one ad. */
    public static class Builder {
        private Context context;
        private Aweme aweme;
        private AdHalfWebPageContainer container;
        private AdHalfWebPageMaskLayer maskLayer;
        private DataCenter dataCenter;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder aweme(Aweme aweme) {
            this.aweme = aweme;
            return this;
        }

        public Builder halfWebPageContainer(AdHalfWebPageContainer container) {
            this.container = container;
            return this;
        }

        public Builder maskLayer(AdHalfWebPageMaskLayer maskLayer) {
            this.maskLayer = maskLayer;
            return this;
        }

        public Builder dataEvent(DataCenter dataCenter) {
            this.dataCenter = dataCenter;
            return this;
        }

        /** The card's event type: the feed's live card (2) is the only type here, and its page is a view. */
        public Builder eventType(int type) {
            return this;
        }

        /** The card's page is a view here, not a fragment, so it needs no fragment manager. */
        public Builder setFragmentManager(FragmentManager fragmentManager) {
            return this;
        }

        /**
         * build does not bind; the caller must call bind before the card can show.
         */
        public AdHalfWebPageCard build() {
            AdHalfWebPageController controller = new AdHalfWebPageController(new AdCardView(context), dataCenter);
            controller.aweme = aweme;
            controller.container = container;
            controller.maskLayer = maskLayer;
            return controller;
        }
    }
}
