/*
 * Declares the two paged contact lists as Retrofit calls on the app's base URL and keeps one
 * implementation of them in Holder. Both calls take the same cursor and count query and answer a
 * ContactListResponse, so ContactListModel can page either list; only the element type differs,
 * User or UnRegisteredUser.
 */
package com.ss.android.ugc.aweme.friends.api;

import com.google.common.util.concurrent.ListenableFuture;
import com.ss.android.ugc.aweme.app.api.Api;
import com.ss.android.ugc.aweme.framework.services.IRetrofitService;
import com.ss.android.ugc.aweme.friends.model.ContactListResponse;
import com.ss.android.ugc.aweme.friends.model.UnRegisteredUser;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.services.RetrofitService;

import retrofit2.http.GET;
import retrofit2.http.Query;

/** The uploaded phone book's contacts: those with an account, and those to invite. */
public interface ContactsApi {
    @GET("/aweme/v1/user/contact/")
    ListenableFuture<ContactListResponse<User>> getContacts(@Query("cursor") long cursor, @Query("count") int count);

    @GET("/aweme/v1/user/contact/invite/")
    ListenableFuture<ContactListResponse<UnRegisteredUser>> getInviteContacts(@Query("cursor") long cursor, @Query("count") int count);

    /** Made once, on first use. */
    final class Holder {
        /**
         * The JVM builds this when Holder is first touched, so every caller across threads shares
         * one Retrofit-made implementation.
         */
        public static final ContactsApi API = ((IRetrofitService) RetrofitService.createIRetrofitServicebyMonsterPlugin(false))
                .createNewRetrofit(Api.BASE_URL).create(ContactsApi.class);

        private Holder() {
        }
    }
}
