/*
 * Pull-to-refresh handler for ContactsActivity. It asks the activity's presenter to reload with
 * argument 1, the same call ContactsRequestTask makes, after passing two patch checks: one for the
 * listener and one for the activity.
 */
package com.ss.android.ugc.aweme.friends.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;

public final class ContactsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public static ChangeQuickRedirect patchRedirect;
    private final ContactsActivity activity;

    ContactsRefreshListener(ContactsActivity contactsActivity) {
        this.activity = contactsActivity;
    }

    public final void onRefresh() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 112850).isSupported) {
            ContactsActivity contactsActivity = this.activity;
            if (!PatchProxy.proxy(new Object[0], contactsActivity, ContactsActivity.patchRedirect, false, 112892).isSupported) {
                // Without a presenter no request will end the refresh, so the spinner is stopped
                // here to keep it from staying on.
                if (contactsActivity.presenter != null) {
                    contactsActivity.presenter.sendRequest(new Object[]{Integer.valueOf(1)});
                } else {
                    contactsActivity.mRefreshLayout.setRefreshing(false);
                }
            }
        }
    }
}
