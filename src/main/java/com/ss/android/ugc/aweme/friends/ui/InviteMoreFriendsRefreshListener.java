/*
 * Pull-to-refresh handler for InviteMoreFriendsActivity, built like ContactsRefreshListener. Once
 * the listener's and the activity's patch checks pass, it asks the presenter to reload with
 * argument 1.
 */
package com.ss.android.ugc.aweme.friends.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;

public final class InviteMoreFriendsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public static ChangeQuickRedirect patchRedirect;
    private final InviteMoreFriendsActivity activity;

    InviteMoreFriendsRefreshListener(InviteMoreFriendsActivity inviteMoreFriendsActivity) {
        this.activity = inviteMoreFriendsActivity;
    }

    public final void onRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 113141).isSupported) {
            InviteMoreFriendsActivity inviteMoreFriendsActivity = this.activity;
            if (!PatchProxy.proxy(new Object[0], inviteMoreFriendsActivity, InviteMoreFriendsActivity.patchRedirect, false, 113164).isSupported) {
                // With a null presenter no response will arrive to stop the swipe animation, so
                // setRefreshing(false) ends it right away.
                if (inviteMoreFriendsActivity.presenter != null) {
                    inviteMoreFriendsActivity.presenter.sendRequest(new Object[]{Integer.valueOf(1)});
                } else {
                    inviteMoreFriendsActivity.mRefreshLayout.setRefreshing(false);
                }
            }
        }
    }
}
