/*
 * Pages the contacts without an account, passing ContactListModel's cursor and page size straight
 * to the shared ContactsApi invite-list call.
 */
package com.ss.android.ugc.aweme.friends.model;

import com.google.common.util.concurrent.ListenableFuture;
import com.ss.android.ugc.aweme.friends.api.ContactsApi;

/** The phone book's contacts without an account, to invite. */
public class InviteContactsModel extends ContactListModel<UnRegisteredUser> {
    @Override
    protected ListenableFuture<ContactListResponse<UnRegisteredUser>> fetch(long cursor, int count) {
        return ContactsApi.Holder.API.getInviteContacts(cursor, count);
    }
}
