/*
 * Parses small JSON bodies into videos with Gson and checks which count as pure forwards. A
 * forward id with no text extras, or with only a type 1 extra, is pure. A type 4 extra, a
 * description or a missing forward id is not.
 */
package com.ss.android.ugc.aweme.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.ss.android.ugc.aweme.feed.model.Aweme;

import org.junit.Test;

public class ForwardAwemeUtilsTest {
    private static Aweme aweme(String json) {
        return new Gson().fromJson(json, Aweme.class);
    }

    @Test
    public void aForwardWithNoTextOfItsOwnIsPure() {
        // Only forward_item_id is set: no description and no text extras.
        assertTrue(ForwardAwemeUtils.isPureForward(aweme("{\"forward_item_id\":\"7\"}")));
        assertTrue(ForwardAwemeUtils.isPureForward(aweme("{\"forward_item_id\":\"7\",\"text_extra\":[{\"type\":1}]}")));
        // a mention (type 4), a description, or no forwarded video: not a pure forward
        assertFalse(ForwardAwemeUtils.isPureForward(aweme("{\"forward_item_id\":\"7\",\"text_extra\":[{\"type\":4}]}")));
        assertFalse(ForwardAwemeUtils.isPureForward(aweme("{\"forward_item_id\":\"7\",\"desc\":\"hi\"}")));
        // An empty description but no forward_item_id, so this is not a forward at all.
        assertFalse(ForwardAwemeUtils.isPureForward(aweme("{\"desc\":\"\"}")));
    }
}
