/*
 * Checks that MusicKevaStore writes lists, booleans and strings into a named repo and reads them
 * back from that repo only. It also checks that a value stored through MultiAccountRepo can be
 * read back through a later invoke call.
 */
package com.ss.android.ugc.aweme.music.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ss.android.ugc.aweme.account.multiaccounts.MultiAccountRepo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** Music key-value store and the multi-account repo, both over the app's Keva repos. */
@RunWith(RobolectricTestRunner.class)
public class MusicKevaStoreTest {
    @Test
    public void listsAreStoredAsJsonAndReadBack() {
        MusicKevaStore.put("recent", Arrays.asList("a", "b"), "music_repo");
        // The element class is passed in so the stored JSON list can be read back as Strings.
        // After remove, the read gives an empty list, not null.
        List<String> back = MusicKevaStore.getList("recent", String.class, "music_repo");
        assertEquals(Arrays.asList("a", "b"), back);
        MusicKevaStore.remove("recent", "music_repo");
        assertTrue(MusicKevaStore.getList("recent", String.class, "music_repo").isEmpty());
    }

    @Test
    public void booleansAndStringsKeepTheirRepo() {
        MusicKevaStore.put("shown", true, "music_repo");
        assertTrue(MusicKevaStore.getBoolean("shown", null, "music_repo"));
        // The same key in another repo reads false, so values do not leak between repo names. A
        // missing string reads back as an empty string.
        assertFalse(MusicKevaStore.getBoolean("shown", null, "other_repo"));
        assertEquals("", MusicKevaStore.getString("missing", "music_repo"));
    }

    @Test
    public void multiAccountRepoIsOneNamedRepo() {
        // The value is written through one invoke call and read through a second, so both calls
        // must reach the same named repo.
        MultiAccountRepo.INSTANCE.invoke().storeString("uid", "42");
        assertEquals("42", MultiAccountRepo.INSTANCE.invoke().getString("uid", ""));
    }
}
