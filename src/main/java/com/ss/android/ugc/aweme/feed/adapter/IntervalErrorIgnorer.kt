/*
 * Discards every error from the once-a-second room polling interval.
 */
package com.ss.android.ugc.aweme.feed.adapter

import io.reactivex.functions.Consumer

internal object IntervalErrorIgnorer : Consumer<Throwable> {

    override fun accept(t: Throwable?) {}

}
