package com.ss.android.ugc.aweme.flowfeed.callback;

import android.view.View;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.model.TextExtraStruct;
import com.ss.android.ugc.aweme.profile.model.User;

/**
 * What a follow-feed card hands its taps to: each call gets the tapped view, the card's item view
 * and the card's video.
 */
public interface FeedItemListener {
    void onUserClick(View view, View itemView, Aweme aweme, User user);

    void onFollowClick(View view, View itemView, Aweme aweme, User user);

    void onDiggClick(View view, View itemView, Aweme aweme, User user);

    void onItemLongClick(View view, View itemView, Aweme aweme, User user);

    void onMentionClick(View view, TextExtraStruct textExtraStruct, View itemView, Aweme aweme);

    void onCommentClick(View view, View itemView, Aweme aweme);

    void onShareClick(View view, View itemView, Aweme aweme);

    void onMusicClick(View view, View itemView, Aweme aweme);

    void onTagClick(View view, View itemView, Aweme aweme);

    void onCoverClick(View view, View itemView, Aweme aweme);

    void onMoreClick(View view, View itemView, Aweme aweme);
}
