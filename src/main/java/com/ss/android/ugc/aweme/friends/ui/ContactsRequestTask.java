/*
 * Runnable that makes ContactsActivity reload through its presenter with argument 1, the same
 * request a pull-to-refresh sends.
 */
package com.ss.android.ugc.aweme.friends.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ContactsRequestTask implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final ContactsActivity activity;

    ContactsRequestTask(ContactsActivity contactsActivity) {
        this.activity = contactsActivity;
    }

    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 112851).isSupported) {
            ContactsActivity contactsActivity = this.activity;
            // Skipped once the activity is finishing, since the task can run after the screen has
            // started closing.
            if (!PatchProxy.proxy(new Object[0], contactsActivity, ContactsActivity.patchRedirect, false, 112891).isSupported && !contactsActivity.isFinishing()) {
                contactsActivity.presenter.sendRequest(new Object[]{Integer.valueOf(1)});
            }
        }
    }
}
