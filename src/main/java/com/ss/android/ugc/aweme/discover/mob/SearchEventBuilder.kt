package com.ss.android.ugc.aweme.discover.mob

/** The show event of a card that the card-info binder binds. */
class SearchEventBuilder : MobEventBase<SearchEventBuilder>("search_result_show")
