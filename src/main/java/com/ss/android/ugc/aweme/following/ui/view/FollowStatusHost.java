package com.ss.android.ugc.aweme.following.ui.view;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/** A view that shows a follow button's state: the follow status and the follower status. */
public interface FollowStatusHost {
    Context getContext();

    LifecycleOwner getLifeCycleOwner();

    void setFollowStatus(int followStatus, int followerStatus);

    void setOnClickListener(View.OnClickListener listener);
}
