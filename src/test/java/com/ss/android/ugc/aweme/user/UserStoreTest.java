/*
 * Saves two users in the shared user store and checks two things. Other accounts, given the
 * signed-in uid list, leave out uid 1 and keep Bo. Lookup by uid returns a stored user, or null
 * for an unknown one.
 */
package com.ss.android.ugc.aweme.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ss.android.ugc.aweme.profile.model.User;

import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserStoreTest {
    private static User user(String uid, String nickname) {
        User user = new User();
        user.uid = uid;
        user.nickname = nickname;
        return user;
    }

    @Test
    public void theOtherAccountsAreTheStoredOnesThatAreNotSignedIn() {
        UserStore.INSTANCE.save(user("1", "Ann"));
        UserStore.INSTANCE.save(user("2", "Bo"));
        // The signed-in list holds only uid 1, so of the two users saved here only uid 2 is
        // expected back.
        List<SignificantUserInfo> others = UserStore.INSTANCE.otherAccounts(Collections.singletonList("1"));
        assertEquals(1, others.size());
        assertEquals("Bo", others.get(0).getNickname());
        assertEquals("Ann", UserStore.INSTANCE.user("1").nickname);
        // Uid 3 was never saved, so the lookup gives null.
        assertNull(UserStore.INSTANCE.user("3"));
    }
}
