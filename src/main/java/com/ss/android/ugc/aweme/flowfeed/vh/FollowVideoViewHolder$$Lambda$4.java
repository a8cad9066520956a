/*
 * Observer that pushes each changed value into FollowVideoViewHolder.updateTitle, casting it to
 * String. A value of any other type throws ClassCastException, while null passes through the cast.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FollowVideoViewHolder$$Lambda$4 implements Observer {
    public static ChangeQuickRedirect quickRedirect;

    private final FollowVideoViewHolder viewHolder;

    FollowVideoViewHolder$$Lambda$4(FollowVideoViewHolder followVideoViewHolder) {
        this.viewHolder = followVideoViewHolder;
    }

    public final void onChanged(Object title) {
        if (!PatchProxy.proxy(new Object[]{title}, this, quickRedirect, false, 109301).isSupported) {
            this.viewHolder.updateTitle((String) title);
        }
    }
}
