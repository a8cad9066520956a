/*
 * Callback run after a contact's remark name is edited. It finds the user's row in the
 * ContactsActivity adapter by userId and rebinds just that row. The user and follow status are
 * captured at construction and used when refreshItem fires.
 */
package com.ss.android.ugc.aweme.friends.ui;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.profile.ui.widget.RemarkEditCallback;

public final class RemarkUpdateAction implements RemarkEditCallback {
    public static ChangeQuickRedirect patchRedirect;
    private final ContactsActivity activity;
    private final FollowStatus followStatus;
    private final User user;

    RemarkUpdateAction(ContactsActivity contactsActivity, User user, FollowStatus followStatus) {
        this.activity = contactsActivity;
        this.user = user;
        this.followStatus = followStatus;
    }

    public final void refreshItem() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 112852).isSupported) {
            ContactsActivity contactsActivity = this.activity;
            User user = this.user;
            FollowStatus followStatus = this.followStatus;
            // An empty or null remark name leaves the list untouched, since TextUtils.isEmpty
            // covers both.
            if (!PatchProxy.proxy(new Object[]{user, followStatus}, contactsActivity, ContactsActivity.patchRedirect, false, 112902).isSupported && !TextUtils.isEmpty(user.getRemarkName())) {
                // The position is looked up when the callback fires rather than stored. A result
                // of -1 means the user is not in the adapter, so nothing is notified; a match at 3
                // refreshes only row 3.
                int findPositionOf = contactsActivity.adapter.findPositionOf(followStatus.userId);
                if (findPositionOf != -1) {
                    contactsActivity.adapter.notifyItemChanged(findPositionOf);
                }
            }
        }
    }
}
