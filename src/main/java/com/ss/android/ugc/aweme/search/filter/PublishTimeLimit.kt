/*
 * Lists the publish-time filter choices as ints stored in FilterOption.publishTime. The values are
 * 0, 1, 7 and 183, not ordinals.
 */
package com.ss.android.ugc.aweme.search.filter

import com.meituan.robust.ChangeQuickRedirect

enum class PublishTimeLimit(val value: Int) {
    LIMIT_NO(0), LIMIT_ONE(1), LIMIT_SEVEN(7), LIMIT_HALF_YEAR(183);

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect?=null
    }
}
