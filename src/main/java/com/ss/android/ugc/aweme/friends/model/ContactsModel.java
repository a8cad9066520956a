/*
 * Pages the contacts that already have an account, passing ContactListModel's cursor and page size
 * straight to the shared ContactsApi contact call.
 */
package com.ss.android.ugc.aweme.friends.model;

import com.google.common.util.concurrent.ListenableFuture;
import com.ss.android.ugc.aweme.friends.api.ContactsApi;
import com.ss.android.ugc.aweme.profile.model.User;

/** The phone book's contacts that have an account. */
public class ContactsModel extends ContactListModel<User> {
    @Override
    protected ListenableFuture<ContactListResponse<User>> fetch(long cursor, int count) {
        return ContactsApi.Holder.API.getContacts(cursor, count);
    }
}
