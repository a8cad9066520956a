package com.ss.android.ugc.aweme.discover.mob.builder

/** A suggestion's arrow copied it into the search box. */
class SugCompletionMobEvent : BaseSugMobEvent<SugCompletionMobEvent>("sug_complete")
