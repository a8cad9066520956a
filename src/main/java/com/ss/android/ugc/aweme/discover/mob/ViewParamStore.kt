/*
 * Ties SearchParamBuilder values to views by extending ViewTagStore; ImpressionTrackerFactory
 * finds, binds and unbinds params through it.
 */
package com.ss.android.ugc.aweme.discover.mob

import com.ss.android.ugc.aweme.viewtag.ViewTagStore
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder

object ViewParamStore : ViewTagStore<SearchParamBuilder, ViewParamStore>()
