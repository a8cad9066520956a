/*
 * Builds CommodityCardView on real views in a Robolectric activity and checks the sizes it writes
 * into the layout params of its content and container for layout modes 1, 2 and 4. It also checks
 * that a PlayerView's dismissal hides the content, and that CommodityCardManager shows one
 * PlayerView in a parent and clears it on dismiss. Each check idles the main looper first, since
 * the sizes are applied after layout.
 */
package com.ss.android.ugc.aweme.discover.commodity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.ss.android.ugc.aweme.discover.commodity.layout.CommodityCardView;
import com.ss.android.ugc.aweme.discover.commodity.layout.PlayerView;
import com.ss.android.ugc.aweme.discover.commodity.layout.ViewSize;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A goods card sizes its video by layout mode once measured (as its player view comes on screen), and mode 1 shrinks to its target. */
@RunWith(RobolectricTestRunner.class)
public class CommodityCardViewTest {
    /**
     * The 400 by 600 container is laid out before the card is made, so the card works from a
     * measured 400 by 600 frame; content starts at 100 by 100.
     */
    private static CommodityCardView card(int mode, ViewSize target) {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(page);
        FrameLayout container = new FrameLayout(page);
        View content = new View(page);
        container.addView(content, new FrameLayout.LayoutParams(100, 100));
        root.addView(container, new FrameLayout.LayoutParams(400, 600));
        page.setContentView(root);
        shadowOf(Looper.getMainLooper()).idle();
        return new CommodityCardView(container, content, target, mode);
    }

    @Test
    public void modeOneFitsTheVideoThenShrinksTheFrame() {
        CommodityCardView card = card(1, new ViewSize(200, 300));
        // A 200x250 video (ratio 1.25) in a 400x600 frame (1.5) takes the frame's height: 480 wide.
        card.setContentSize(200, 250);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(480, card.contentView.getLayoutParams().width);
        // The container ratio is height over width: 600 over 400 gives 1.5.
        assertEquals(1.5f, card.containerRatio, 0.001f);

        card.fadeIn();
        // fadeIn runs over time; after a second the frame has shrunk to the 200 by 300 target.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(200, card.containerView.getLayoutParams().width);
        assertEquals(300, card.containerView.getLayoutParams().height);
    }

    @Test
    public void aPlayerViewLaysItsCardOutWhenShownAndHidesItWhenDismissed() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        PlayerView player = new PlayerView(page, null, 0);
        View content = player.getTextureView();
        CommodityCardView card = new CommodityCardView(player, content, new ViewSize(300, 300), 4);
        // The card is set as the player's callback so the player's layout and dismissal reach it.
        player.setCallback(card);
        page.setContentView(player, new FrameLayout.LayoutParams(400, 200));
        shadowOf(Looper.getMainLooper()).idle();
        // Mode 4: the video takes the frame's measured size.
        assertEquals(400, content.getLayoutParams().width);
        assertEquals(200, content.getLayoutParams().height);
        player.notifyDismissed();
        // Dismissal sets the video view to GONE.
        assertEquals(View.GONE, content.getVisibility());
    }

    @Test
    public void modeTwoFitsALandscapeVideoToTheTargetWidth() {
        CommodityCardView card = card(2, new ViewSize(300, 400));
        // A 400 by 200 video has ratio 0.5; fitted to the 300 target width it is 150 high, while
        // the container takes the full 300 by 400 target.
        card.setContentSize(400, 200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300, card.contentView.getLayoutParams().width);
        assertEquals(150, card.contentView.getLayoutParams().height);
        assertEquals(300, card.containerView.getLayoutParams().width);
        assertEquals(400, card.containerView.getLayoutParams().height);
    }

    @Test
    public void theCardManagerShowsOneSmallVideoCardAtATime() {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(page);
        page.setContentView(parent);
        com.ss.android.ugc.aweme.discover.model.SearchAggregateCommodity item = new com.ss.android.ugc.aweme.discover.model.SearchAggregateCommodity();
        item.aweme = new com.ss.android.ugc.aweme.feed.model.Aweme();
        java.util.List<Boolean> shown = new java.util.ArrayList<>();
        // show adds a PlayerView as the parent's first child, sizes its texture to the given 200
        // width, selects the item and reports true to the callback.
        PlayerView view = CommodityCardManager.show(parent, 200, 300, item, visible -> {
            shown.add(visible);
            // The callback is a Kotlin function returning Unit, so Java has to return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(view, parent.getChildAt(0));
        assertEquals(200, view.getTextureView().getLayoutParams().width);
        assertEquals(item, CommodityCardManager.selectedCommodity);

        CommodityCardManager.INSTANCE.dismiss();
        assertEquals(0, parent.getChildCount());
        // dismiss removes the view, reports false and clears the selection, so the callback saw
        // exactly true then false.
        assertEquals(java.util.List.of(true, false), shown);
        assertEquals(null, CommodityCardManager.selectedCommodity);
    }
}
