package com.ss.android.ugc.aweme.commercialize.views.cards

/** One ad card of the feed, as the ad depend makes it over its card view. */
interface AdCard
