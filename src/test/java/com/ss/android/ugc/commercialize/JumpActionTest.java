/*
 * Checks which jump actions accept a link and what they start. params builds a JumpParams from a
 * deep link with its blocked flag plus a web link that is never blocked. prepare gives each action
 * the application context and those params before canHandle or handle is called. Started
 * activities are read back from Robolectric's shadow application rather than actually launched.
 */
package com.ss.android.ugc.commercialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.ComponentName;
import android.content.IntentFilter;
import com.ss.android.ugc.aweme.crossplatform.activity.CrossPlatformActivity;

import com.ss.android.ugc.commercialize.base_runtime.jump.BaseJumpAction;
import com.ss.android.ugc.commercialize.base_runtime.jump.BrowserJumpAction;
import com.ss.android.ugc.commercialize.base_runtime.jump.JumpParams;
import com.ss.android.ugc.commercialize.base_runtime.jump.MarketJumpAction;
import com.ss.android.ugc.commercialize.base_runtime.jump.UrlJumpAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class JumpActionTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static JumpParams params(String deepLink, boolean blocked, String web) {
        return new JumpParams(new JumpParams.Link(deepLink, blocked), new JumpParams.Link(web, false));
    }

    private <T extends BaseJumpAction> T prepare(T action, JumpParams p) {
        action.setContext(app);
        action.setParams(p);
        return action;
    }

    @Test
    public void aWebUrlOpensInTheCrossPlatformPageThroughTheJumpServiceOfTheStart() {
        // The deep link is empty and a web URL is given, so the web URL is the one that gets
        // opened.
        UrlJumpAction action = prepare(new UrlJumpAction(), params("", false, "https://ad.local/land"));
        assertTrue(action.canHandle());
        assertTrue(action.handle());
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(CrossPlatformActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://ad.local/land", started.getDataString());
        // No title: the page shows its own.
        assertTrue(started.getBooleanExtra("use_webview_title", false));
        // With no web URL the deep link is used; one the app can't open is refused.
        assertFalse(prepare(new UrlJumpAction(), params("tel:1", false, "")).canHandle());
    }

    @Test
    public void onlyAMarketSchemeInAnyCaseOpensTheMarketForTheAd() {
        ComponentName market = new ComponentName("com.example.market", "Market");
        // A market activity is registered with the shadow package manager so the ad's link has
        // something to resolve to.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(market);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        // Android matches intent filter schemes case-sensitively, so the filter declares the same
        // upper-case scheme as the ad's link.
        filter.addDataScheme("MARKET");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(market, filter);
        JumpParams ad = new JumpParams(new JumpParams.Link("MARKET://details?id=x", false), new JumpParams.Link("", false),
                new JumpParams.AdInfo(5L, "lx"));
        MarketJumpAction action = prepare(new MarketJumpAction(), ad);
        assertTrue(action.handle());
        assertEquals("MARKET://details?id=x", shadowOf(app).getNextStartedActivity().getDataString());
        // A link that no market activity takes still passes canHandle, but handle returns false,
        // so canHandle alone does not promise the jump.
        MarketJumpAction other = prepare(new MarketJumpAction(), params("snssdk://x", false, ""));
        assertTrue(other.canHandle());
        assertFalse(other.handle());
    }

    @Test
    public void aBlockedOrUnresolvedDeepLinkIsNotOpenedInABrowserApp() {
        // The blocked flag alone is enough to refuse the deep link.
        assertFalse(prepare(new BrowserJumpAction(), params("snssdk://x", true, "")).canHandle());
        // No installed app takes the link.
        assertFalse(prepare(new BrowserJumpAction(), params("snssdk://x", false, "")).canHandle());
        // A null first argument makes startActivitySafely return false rather than throw.
        assertFalse(BaseJumpAction.startActivitySafely(null, new Intent()));
    }
}
