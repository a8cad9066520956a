package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.View;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.flowfeed.callback.DiggAwemeListener;
import com.ss.android.ugc.aweme.flowfeed.callback.FeedItemListener;
import com.ss.android.ugc.aweme.model.TextExtraStruct;
import com.ss.android.ugc.aweme.profile.model.User;

/**
 * The taps of a feed page's card: the author opens the author's profile, a like goes to the page's
 * digg listener, a hashtag opens its challenge page; the other taps stay on the card.
 */
final class FollowCardTaps implements FeedItemListener {
    private final DiggAwemeListener diggAwemeListener;

    FollowCardTaps(DiggAwemeListener diggAwemeListener) {
        this.diggAwemeListener = diggAwemeListener;
    }

    @Override
    public void onUserClick(View view, View itemView, Aweme aweme, User user) {
        if (user != null) {
            SmartRouter.buildRoute(view.getContext(), "aweme://user/profile/" + user.uid).open();
        }
    }

    @Override
    public void onFollowClick(View view, View itemView, Aweme aweme, User user) {
        onUserClick(view, itemView, aweme, user);
    }

    /** The card flips its like after this call: the page hears of a like once it stands. */
    @Override
    public void onDiggClick(View view, View itemView, Aweme aweme, User user) {
        if (diggAwemeListener != null) {
            itemView.post(() -> {
                if (aweme.userDigg == 1) {
                    diggAwemeListener.onDiggAweme(aweme);
                }
            });
        }
    }

    @Override
    public void onItemLongClick(View view, View itemView, Aweme aweme, User user) {
    }

    @Override
    public void onMentionClick(View view, TextExtraStruct textExtraStruct, View itemView, Aweme aweme) {
    }

    @Override
    public void onCommentClick(View view, View itemView, Aweme aweme) {
    }

    @Override
    public void onShareClick(View view, View itemView, Aweme aweme) {
    }

    @Override
    public void onMusicClick(View view, View itemView, Aweme aweme) {
    }

    @Override
    public void onTagClick(View view, View itemView, Aweme aweme) {
        TextExtraStruct tag = BaseFollowViewHolder.firstHashTag(aweme);
        if (tag != null) {
            SmartRouter.buildRoute(view.getContext(), "//challenge/detail").withParam("id", tag.getCid()).open();
        }
    }

    @Override
    public void onCoverClick(View view, View itemView, Aweme aweme) {
    }

    @Override
    public void onMoreClick(View view, View itemView, Aweme aweme) {
    }
}
