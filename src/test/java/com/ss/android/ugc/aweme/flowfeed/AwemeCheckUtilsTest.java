/*
 * Robolectric tests of AwemeCheckUtils. They cover count texts for likes, comments and shares,
 * live and self checks on an item's author, accepted item types, and turning challenges into
 * hashtag extras. The aweme helper builds a minimal item with author uid 7 and a given like count,
 * and each test then changes single fields on it.
 */
package com.ss.android.ugc.aweme.flowfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ss.android.ugc.aweme.discover.model.Challenge;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeStatistics;
import com.ss.android.ugc.aweme.flowfeed.check.AwemeCheckUtils;
import com.ss.android.ugc.aweme.profile.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The follow feed's count texts and item checks. */
@RunWith(RobolectricTestRunner.class)
public class AwemeCheckUtilsTest {
    private static Aweme aweme(long diggs) {
        Aweme aweme = new Aweme();
        aweme.author = new User();
        aweme.author.uid = "7";
        aweme.statistics = new AwemeStatistics();
        aweme.statistics.diggCount = diggs;
        return aweme;
    }

    @Test
    public void countTextIsFormattedOrPlaceholderOnlineOrZeroOffline() {
        // 12345 likes show as 1.2w and 999 shows as is; a count of 0 shows the placeholder Like
        // instead of a number.
        assertEquals("1.2w", AwemeCheckUtils.getDiggCountText(aweme(12345)));
        assertEquals("999", AwemeCheckUtils.getDiggCountText(aweme(999)));
        assertEquals("Like", AwemeCheckUtils.getDiggCountText(aweme(0)));
        // aweme(5) sets only the like count, so the comment text still falls back to its
        // placeholder.
        assertEquals("Comment", AwemeCheckUtils.getCommentCountText(aweme(5)));
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network puts the device offline. There a zero count shows as 0
        // rather than a placeholder, while a nonzero count still formats, 12000 giving 1.2w.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("0", AwemeCheckUtils.getShareCountText(aweme(0)));
        assertEquals("1.2w", AwemeCheckUtils.getDiggCountText(aweme(12000)));
    }

    @Test
    public void liveSelfAndTypeChecks() {
        Aweme aweme = aweme(0);
        assertFalse(AwemeCheckUtils.isLiveAweme(aweme));
        aweme.author.isLive = true;
        assertTrue(AwemeCheckUtils.isLiveAweme(aweme));
        // A blocked author is not live even with isLive set, and a null user is not live.
        aweme.author.isBlock = true;
        assertFalse(AwemeCheckUtils.isLiveAweme(aweme));
        assertFalse(AwemeCheckUtils.isLiveUser(null));
        // signed out: only an author without a uid matches the current user
        assertFalse(AwemeCheckUtils.isSelfAuthored(aweme));
        // This plain item's share style is 0. awemeType 56 is accepted, while 101 and a null item
        // are rejected.
        assertEquals(0, AwemeCheckUtils.getShareButtonStyle(aweme));
        aweme.awemeType = 56;
        assertTrue(AwemeCheckUtils.isValidAwemeType(aweme));
        aweme.awemeType = 101;
        assertFalse(AwemeCheckUtils.isValidAwemeType(aweme));
        assertFalse(AwemeCheckUtils.isValidAwemeType(null));
    }

    @Test
    public void challengesBecomeHashtagsOnce() {
        Aweme aweme = aweme(0);
        Challenge challenge = new Challenge();
        challenge.cid = "c1";
        challenge.chaName = "cats";
        aweme.challengeList = Collections.singletonList(challenge);
        // Converting twice still leaves one extra, so an existing hashtag is not added again. The
        // extra carries the challenge name and type 1.
        AwemeCheckUtils.convertChallenges(aweme);
        AwemeCheckUtils.convertChallenges(aweme);
        assertEquals(1, aweme.textExtra.size());
        assertEquals("cats", aweme.textExtra.get(0).hashTagName);
        assertEquals(1, aweme.textExtra.get(0).type);
    }
}
