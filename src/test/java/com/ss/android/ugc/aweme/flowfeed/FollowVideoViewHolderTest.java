/*
 * Robolectric tests that FollowVideoViewHolder passes each tap on a follow-feed video card to its
 * listener and toggles the like count itself. Recorder logs every listener call as a name plus an
 * id, so one list comparison checks which callbacks fired and in what order. The holder helper
 * inflates the real card layout around its follow_card view, and the aweme helper builds an item
 * whose description holds one mention. A second test uses a listener that implements only the
 * plain feed interface, and then no listener, to see which taps still act.
 */
package com.ss.android.ugc.aweme.flowfeed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.flowfeed.listener.VideoItemListener;
import com.ss.android.ugc.aweme.flowfeed.vh.FollowVideoViewHolder;
import com.ss.android.ugc.aweme.model.TextExtraStruct;
import com.ss.android.ugc.aweme.profile.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The follow-feed video card hands each tap to the feed's listener. */
@RunWith(RobolectricTestRunner.class)
public class FollowVideoViewHolderTest {
    /** Records each call as "name:aid". */
    static class Recorder implements VideoItemListener {
        /**
         * Calls in arrival order. Most entries carry the item's aid, user taps carry the user uid,
         * and mention taps carry the mentioned user id.
         */
        final List<String> calls = new ArrayList<>();

        public void onUserClick(View v, View item, Aweme a, User u) { calls.add("user:" + u.uid); }
        public void onFollowClick(View v, View item, Aweme a, User u) { calls.add("follow:" + a.aid); }
        public void onDiggClick(View v, View item, Aweme a, User u) { calls.add("digg:" + a.aid); }
        public void onItemLongClick(View v, View item, Aweme a, User u) { calls.add("long:" + a.aid); }
        public void onMentionClick(View v, TextExtraStruct t, View item, Aweme a) { calls.add("mention:" + t.userId); }
        public void onCommentClick(View v, View item, Aweme a) { calls.add("comment:" + a.aid); }
        public void onShareClick(View v, View item, Aweme a) { calls.add("share:" + a.aid); }
        public void onMusicClick(View v, View item, Aweme a) { calls.add("music:" + a.aid); }
        public void onTagClick(View v, View item, Aweme a) { calls.add("tag:" + a.aid); }
        public void onCoverClick(View v, View item, Aweme a) { calls.add("cover:" + a.aid); }
        public void onMoreClick(View v, View item, Aweme a) { calls.add("more:" + a.aid); }
        public void onPrimaryClick(View v, View item, Aweme a) { calls.add("primary:" + a.aid); }
        public void onSecondaryClick(View v, View item, Aweme a) { calls.add("secondary:" + a.aid); }
    }

    private static FollowVideoViewHolder holder(com.ss.android.ugc.aweme.flowfeed.callback.FeedItemListener listener) {
        Context context = RuntimeEnvironment.getApplication();
        android.widget.FrameLayout list = new android.widget.FrameLayout(context);
        // inflate with attach set to true returns the throwaway parent, which is why follow_card
        // is looked up by id before the holder is built.
        return new FollowVideoViewHolder(LayoutInflater.from(context).inflate(R.layout.item_follow_video, list, true).findViewById(R.id.follow_card), listener);
    }

    private static Aweme aweme() {
        Aweme aweme = new Aweme();
        aweme.aid = "7001";
        aweme.desc = "hi @ann";
        aweme.author = new User();
        aweme.author.uid = "42";
        TextExtraStruct mention = new TextExtraStruct();
        mention.start = 3;
        mention.end = 7;
        mention.userId = "43";
        aweme.textExtra = Collections.singletonList(mention);
        return aweme;
    }

    @Test
    public void tapsReachTheListenerAndDiggTogglesTheCount() {
        Recorder recorder = new Recorder();
        FollowVideoViewHolder holder = holder(recorder);
        holder.bind(aweme());
        View item = holder.itemView;
        TextView digg = item.findViewById(R.id.follow_digg);
        // The first tap raises the count from 0 to 1 and selects the view, and the second brings
        // it back to 0. Both taps also reach the listener, which gives the two digg entries
        // expected below.
        digg.performClick();
        assertEquals("1", digg.getText().toString());
        assertTrue(digg.isSelected());
        digg.performClick();
        assertEquals("0", digg.getText().toString());
        // The buttons are tapped in this order, and the expected list mirrors it after the two
        // likes: the avatar gives user:42, then come follow, comment, share, more, cover, primary
        // and secondary.
        for (int id : new int[]{R.id.follow_avatar, R.id.follow_button, R.id.follow_comment, R.id.follow_share,
                R.id.follow_more, R.id.follow_cover, R.id.follow_video_primary, R.id.follow_video_secondary}) {
            item.findViewById(id).performClick();
        }
        // A long press on the whole card is reported as long.
        item.performLongClick();
        // The description's first clickable span is the mention; clicking it reports user 43.
        TextView desc = item.findViewById(R.id.follow_desc);
        ((Spanned) desc.getText()).getSpans(0, desc.length(), ClickableSpan.class)[0].onClick(desc);
        assertEquals(List.of("digg:7001", "digg:7001", "user:42", "follow:7001", "comment:7001", "share:7001",
                "more:7001", "cover:7001", "primary:7001", "secondary:7001", "long:7001", "mention:43"), recorder.calls);
        // The title shows the description text and is visible while that text is not empty.
        TextView title = item.findViewById(R.id.follow_video_title);
        assertEquals("hi @ann", title.getText().toString());
        assertEquals(View.VISIBLE, title.getVisibility());
    }

    @Test
    public void withoutAVideoListenerThePrimaryButtonIsDroppedAndTheDiggStays() {
        Recorder recorder = new Recorder();
        // A dynamic proxy implements FeedItemListener but not VideoItemListener and adds each
        // method name it is called with to the same recorder. The ternary makes the lambda return
        // null after adding.
        com.ss.android.ugc.aweme.flowfeed.callback.FeedItemListener plain =
                (com.ss.android.ugc.aweme.flowfeed.callback.FeedItemListener) java.lang.reflect.Proxy.newProxyInstance(
                        getClass().getClassLoader(),
                        new Class<?>[]{com.ss.android.ugc.aweme.flowfeed.callback.FeedItemListener.class},
                        (proxy, method, args) -> recorder.calls.add(method.getName()) ? null : null);
        FollowVideoViewHolder holder = holder(plain);
        Aweme aweme = aweme();
        aweme.desc = "";
        holder.bind(aweme);
        // This tap on the primary button must not reach the proxy; the empty check at the end
        // shows that no listener method was called.
        holder.itemView.findViewById(R.id.follow_video_primary).performClick();
        // With an empty description the title is gone.
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.follow_video_title).getVisibility());

        // With no listener at all, a like tap leaves the count at 0 and the view unselected.
        FollowVideoViewHolder unlistened = holder(null);
        unlistened.bind(aweme);
        TextView digg = unlistened.itemView.findViewById(R.id.follow_digg);
        digg.performClick();
        assertEquals("0", digg.getText().toString());
        assertFalse(digg.isSelected());
        assertTrue(recorder.calls.isEmpty());
    }
}
