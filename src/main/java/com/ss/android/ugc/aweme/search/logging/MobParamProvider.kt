/*
 * Adds a settable SearchParamBuilder to SearchFieldResolver, which the resolvers in
 * SearchMobLogger read when they resolve a field.
 */
package com.ss.android.ugc.aweme.search.logging

import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

abstract class MobParamProvider : SearchFieldResolver() {
    @JvmField
    var mobParams: SearchParamBuilder? = null
}
