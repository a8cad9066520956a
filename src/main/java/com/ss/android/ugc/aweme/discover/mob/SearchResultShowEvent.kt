package com.ss.android.ugc.aweme.discover.mob

/** A result card (or one of its items) came into view. */
class SearchResultShowEvent : MobEventBase<SearchResultShowEvent>("search_result_show")
