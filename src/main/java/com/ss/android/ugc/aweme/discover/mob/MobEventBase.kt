package com.ss.android.ugc.aweme.discover.mob

import com.ss.android.ugc.aweme.event.EventBuilder

/** Base of the search result events. */
abstract class MobEventBase<T : MobEventBase<T>>(event: String) : EventBuilder<T>(event)
