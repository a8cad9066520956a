/*
 * Carries the flag that lets fetchList reuse the previously loaded feed.
 */
package com.ss.android.ugc.aweme.specialtopic.model

class SpecialTopicRequestParams {
    @JvmField
    var fromCache = false
}
