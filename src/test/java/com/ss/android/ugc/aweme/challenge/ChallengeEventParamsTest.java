/*
 * Checks the JSON fields that event-parameter objects write into a given JSONObject: the signed-in
 * user's id as anchor_id, the tag's cid as tag_id, and where the tag came from as tag_source. Each
 * test registers a user-service lambda through ServiceManager before calling invoke, because the
 * expected anchor_id depends on it. The @After hook registers one that returns null, so every test
 * starts signed out.
 */
package com.ss.android.ugc.aweme.challenge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ss.android.ugc.aweme.challenge.model.LiveChallenge;
import com.ss.android.ugc.aweme.challenge.ui.select.params.BaseEventParams;
import com.ss.android.ugc.aweme.challenge.ui.select.params.ChallengeEventParams;
import com.ss.android.ugc.aweme.challenge.ui.select.params.LiveChallengeEventParams;
import com.ss.android.ugc.aweme.discover.model.Challenge;
import com.ss.android.ugc.aweme.framework.services.IUserService;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tag picker's event fields: the signed-in user, the tag and where it came from. */
@RunWith(RobolectricTestRunner.class)
public class ChallengeEventParamsTest {
    /**
     * Runs after every test and registers a user service that returns null, so the "42" registered
     * by one test can't reach the next.
     */
    @After
    public void signOut() {
        ServiceManager.get().registerService(IUserService.class, () -> null);
    }

    @Test
    public void challengeParamsCarryUserTagAndSource() throws Exception {
        // A service whose lambda returns "42" makes that the signed-in id, which invoke copies
        // into anchor_id.
        ServiceManager.get().registerService(IUserService.class, () -> "42");
        Challenge challenge = new Challenge();
        challenge.cid = "c1";
        JSONObject json = new JSONObject();
        new ChallengeEventParams("publish", challenge, "search").invoke(json);
        assertEquals("42", json.getString("anchor_id"));
        assertEquals("c1", json.getString("tag_id"));
        assertEquals("search", json.getString("tag_source"));

        // The same challenge, wrapped with isSelfDef true, changes only the source: the live
        // params report "self_defined" and take no source argument.
        LiveChallenge own = new LiveChallenge();
        own.challenge = challenge;
        own.isSelfDef = true;
        JSONObject live = new JSONObject();
        new LiveChallengeEventParams("live", own).invoke(live);
        assertEquals("self_defined", live.getString("tag_source"));
    }

    @Test
    public void withNobodySignedInTheAnchorIdIsLeftOut() {
        // Registered here as well so the test holds when run alone. A null id leaves anchor_id out
        // of the JSON entirely, while entrance_type is still written.
        ServiceManager.get().registerService(IUserService.class, () -> null);
        JSONObject json = new JSONObject();
        new BaseEventParams("publish").invoke(json);
        assertFalse(json.has("anchor_id"));
        assertEquals("publish", json.optString("entrance_type"));
    }
}
