package com.ss.android.ugc.aweme.discover.mixfeed;

import com.ss.android.ugc.aweme.ad.search.model.AdModuleInfo;
import com.ss.android.ugc.aweme.comment.model.Comment;
import com.ss.android.ugc.aweme.commercialize.model.AdData;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import java.util.List;

/** One card of a mixed feed: its view type, its video, comments, card info and ad data. */
public interface FeedItem {
    int getFeedType();

    void setFeedType(int feedType);

    Aweme getAweme();

    void setAweme(Aweme aweme);

    List<Comment> getCommentList();

    void setCommentList(List<Comment> list);

    boolean needUpdateComment();

    void setRequestId(String requestId);

    CardInfo getCardInfo();

    AdData getAdData();

    /** The live card's rooms and colours (server type 29), or null. */
    MixFeedInfo getMixFeedInfo();

    /** The search ad that the card carries, or null. */
    AdModuleInfo.AdItem getAdItem();
}
