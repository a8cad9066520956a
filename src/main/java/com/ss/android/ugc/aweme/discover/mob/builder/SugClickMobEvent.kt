package com.ss.android.ugc.aweme.discover.mob.builder

/** A suggestion row was tapped. */
class SugClickMobEvent : BaseSugMobEvent<SugClickMobEvent>("trending_words_click")
