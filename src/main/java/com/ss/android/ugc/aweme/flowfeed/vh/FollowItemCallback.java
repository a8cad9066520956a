/*
 * Contract through which a follow-feed item is bound to an Aweme and then told of view attachment,
 * page movement, playback resumption and status changes.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import com.ss.android.ugc.aweme.base.model.UrlModel;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeStatus;

public interface FollowItemCallback {
    void bindAweme(Aweme aweme);

    void onAttachView();

    void onDetachView();

    void onItemChanged(int i);

    void onPageScrolled(int i);

    void onPageSelected(int i);

    void onResumePlayback();

    void updateAwemeStatus(AwemeStatus awemeStatus, UrlModel urlModel);
}
