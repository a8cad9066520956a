package com.ss.android.ugc.aweme.discover.mob.sug

/** A rich suggestion row was tapped. */
class SugClickEvent : BaseSugEvent<SugClickEvent>("search_sug_click")
