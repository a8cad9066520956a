/*
 * Checks the commerce challenge service built by its factory. It covers how challenges, link
 * strings and text tags get marked as commerce, how many marked URLs are remembered, the guide
 * strip inflated from a ViewStub, and the duet page the service launches. The marking test expects
 * a schema whose is_commerce value is TRUE or 1 to count, and 0 or 2 not to count. It also expects
 * a text tag to be marked only when its type is 1. The duet test hands the service its videos and
 * challenge before starting the page.
 */
package com.ss.android.ugc.aweme.commerce_challenge_impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.commerce_challenge_api.service.ICommerceChallengeService;
import com.ss.android.ugc.aweme.commerce_challenge_api.ui.ChallengeGuideView;
import com.ss.android.ugc.aweme.commerce_challenge_impl.duet.ChallengeTaskDuetActivity;
import com.ss.android.ugc.aweme.commerce_challenge_impl.service.CommerceChallengeServiceImpl;
import com.ss.android.ugc.aweme.discover.model.Challenge;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.model.TextExtraStruct;
import com.ss.android.ugc.aweme.music.model.Music;
import com.ss.android.ugc.aweme.sticker.model.ChallengeInfo;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The commerce challenge service that the app's start registers, its guide strip and duet page. */
@RunWith(RobolectricTestRunner.class)
public class CommerceChallengeServiceTest {
    /**
     * JUnit creates this field anew for each test method.
     */
    private final ICommerceChallengeService service =
            CommerceChallengeServiceImpl.createICommerceChallengeServicebyMonsterPlugin(false);

    @Test
    public void commerceMarksComeFromFlagsSchemasAndUrls() {
        Challenge flagged = new Challenge();
        flagged.isCommerceAndValid = true;
        Challenge bySchema = new Challenge();
        bySchema.schema = "aweme://challenge/detail?is_commerce=TRUE";
        Challenge plain = new Challenge();
        plain.schema = "aweme://challenge/detail?is_commerce=0";
        assertTrue(service.isCommerce(flagged));
        assertTrue(service.isCommerce(bySchema));
        assertFalse(service.isCommerce(plain));

        // The second argument is the key that gets marked and is later looked up with isCommerce;
        // the URL's is_commerce value decides whether it is marked.
        service.markCommerceByUrl("aweme://challenge/detail?is_commerce=1", "from_banner");
        service.markCommerceByUrl("aweme://challenge/detail?is_commerce=2", "from_feed");
        assertTrue(service.isCommerce("from_banner"));
        assertFalse(service.isCommerce("from_feed"));

        TextExtraStruct mention = new TextExtraStruct();
        mention.type = 0;
        mention.cid = "c_mention";
        TextExtraStruct hashtag = new TextExtraStruct();
        hashtag.type = 1;
        hashtag.cid = "c_tag";
        service.markCommerce(mention);
        service.markCommerce(hashtag);
        assertFalse(service.isCommerce("c_mention"));
        assertTrue(service.isCommerce("c_tag"));
    }

    @Test
    public void onlyTheLastHundredUrlsAreKept() {
        // Marks url_0 through url_100, which is 101 entries, so the oldest, url_0, is dropped and
        // url_1 through url_100 remain.
        for (int i = 0; i < 101; i++) {
            service.markCommerce("url_" + i);
        }
        assertFalse(service.isCommerce("url_0"));
        assertTrue(service.isCommerce("url_1"));
        // Marking url_1 again moves it to the newest end. Then url_101 pushes out the oldest entry
        // left, which is now url_2 rather than url_1.
        service.markCommerce("url_1");
        service.markCommerce("url_101");
        assertTrue("a repeated url moves to the newest end", service.isCommerce("url_1"));
        assertFalse(service.isCommerce("url_2"));
    }

    @Test
    public void guideStripShowsTheChallengeAndOpensItsLink() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        // A ViewStub can only be replaced by its inflated layout while it sits in a parent; the
        // strip is found afterwards by its id R.id.jq.
        ViewStub stub = new ViewStub(activity);
        root.addView(stub);
        ChallengeGuideView guide = service.getCommerceChallengeGuideView(stub);

        Music music = new Music();
        music.id = "m1";
        // Gson fills the music's challenge guide from snake_case keys. The name is shown with a
        // leading #, and open_url is the link that the click starts.
        music.challengeGuide = new com.google.gson.Gson().fromJson(
                "{\"challenge_id\":\"c9\",\"challenge_name\":\"summer\",\"guide_desc\":\"join in\","
                        + "\"open_url\":\"aweme://search?keyword=summer\"}", ChallengeInfo.class);
        guide.bindMusic(music);
        View strip = root.findViewById(R.id.jq);
        assertEquals("#summer", ((TextView) strip.findViewById(R.id.challengeNameTV)).getText().toString());
        strip.findViewById(R.id.challengeGuideLL).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertNotNull("the challenge link opens", opened);
        assertEquals(Uri.parse("aweme://search?keyword=summer"), opened.getData());

        // A music without a challenge guide hides the whole strip.
        guide.bindMusic(new Music());
        assertEquals(View.GONE, strip.getVisibility());
    }

    @Test
    public void duetPageListsTheDuetVideos() {
        Aweme first = new Aweme();
        first.aid = "1";
        Aweme second = new Aweme();
        second.aid = "2";
        second.desc = "my duet";
        second.author = new com.ss.android.ugc.aweme.profile.model.User();
        second.author.nickname = "Bo";
        com.ss.android.ugc.aweme.discover.model.Challenge task = new com.ss.android.ugc.aweme.discover.model.Challenge();
        task.chaName = "dance";
        // The two videos and the task challenge go to the service before launch, and the started
        // page shows both items.
        service.setDuetAwemes(true, Arrays.asList(first, second), null, null, null, null, null, task, null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        service.launchChallengeTaskDuetActivity(host);
        Intent started = shadowOf(host).getNextStartedActivity();
        ChallengeTaskDuetActivity page = Robolectric.buildActivity(ChallengeTaskDuetActivity.class, started).setup().get();
        assertEquals(2, page.getVideoList().getAdapter().getItemCount());
        // Exact 720 by 600 specs give the list real bounds, so layout creates the slide at index 1
        // for the second video.
        page.getVideoList().measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        page.getVideoList().layout(0, 0, 720, 600);
        View slide = page.getVideoList().getChildAt(1);
        // The second slide shows the video's description, the challenge name with #, and the
        // author's nickname with @.
        assertEquals("my duet", ((TextView) slide.findViewById(R.id.imh)).getText().toString());
        assertEquals("#dance", ((TextView) slide.findViewById(R.id.ds_)).getText().toString());
        assertEquals("@Bo", ((TextView) slide.findViewById(R.id.img)).getText().toString());
    }
}
