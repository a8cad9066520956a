package com.ss.android.ugc.aweme.ad.comment

import com.ss.android.ugc.aweme.model.TextExtraStruct
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The comment ad's mention filter: when enabled it leaves extras of type 1 unmarked. */
class MentionTypeFilterTest {
    private fun extra(type: Int) = TextExtraStruct().apply { this.type = type }

    @Test
    fun anEnabledFilterDropsType1OnlyAndADisabledOneNothing() {
        assertTrue(MentionTypeFilter(true).shouldFilter(extra(1)))
        assertFalse(MentionTypeFilter(true).shouldFilter(extra(0)))
        assertFalse(MentionTypeFilter(false).shouldFilter(extra(1)))
    }
}
