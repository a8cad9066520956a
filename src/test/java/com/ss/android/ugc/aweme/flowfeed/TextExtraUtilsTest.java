/*
 * A plain JUnit test of compatTextExtra. An item with no extras gives an empty list. With a type 4
 * extra at 0 and a type 1 extra at 5, the result lists type 1 first, keeps the type 4 start at 0,
 * and reports its sticker id as 0 rather than the given x.
 */
package com.ss.android.ugc.aweme.flowfeed;

import static org.junit.Assert.assertEquals;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.flowfeed.utils.TextExtraUtilsKt;
import com.ss.android.ugc.aweme.model.TextExtraStruct;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Gif emoji extras come after the plain ones, as emoji spans over the same text. */
public class TextExtraUtilsTest {
    private static TextExtraStruct extra(int type, int start, String stickerId) {
        TextExtraStruct extra = new TextExtraStruct();
        extra.type = type;
        extra.start = start;
        // Each extra covers two characters from its start.
        extra.end = start + 2;
        extra.stickerId = stickerId;
        return extra;
    }

    @Test
    public void gifEmojisFollowPlainExtras() {
        Aweme aweme = new Aweme();
        assertEquals(0, TextExtraUtilsKt.compatTextExtra(aweme).size());
        aweme.textExtra = new ArrayList<>();
        aweme.textExtra.add(extra(4, 0, "x"));
        aweme.textExtra.add(extra(1, 5, null));
        List<TextExtraStruct> list = TextExtraUtilsKt.compatTextExtra(aweme);
        assertEquals(2, list.size());
        assertEquals(1, list.get(0).type);
        assertEquals(4, list.get(1).type);
        assertEquals(0, list.get(1).start);
        assertEquals("0", list.get(1).stickerId);
    }
}
