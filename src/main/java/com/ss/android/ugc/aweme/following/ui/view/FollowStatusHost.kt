package com.ss.android.ugc.aweme.following.ui.view

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner

/** A view that shows a user's follow status and takes the follow taps. */
interface FollowStatusHost {
    fun getContext(): Context

    fun getLifeCycleOwner(): LifecycleOwner

    /** The follow status (0 none, 1 followed, 2 mutual) and the follower count to show. */
    fun setFollowStatus(followStatus: Int, count: Int)

    fun setOnClickListener(listener: View.OnClickListener?)
}
