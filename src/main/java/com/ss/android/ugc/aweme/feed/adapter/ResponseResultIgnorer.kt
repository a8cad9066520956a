/*
 * Consumer that receives a live response and does nothing with it.
 */
package com.ss.android.ugc.aweme.feed.adapter

import com.ss.android.ugc.aweme.live.response.LiveResponse
import io.reactivex.functions.Consumer

internal object ResponseResultIgnorer : Consumer<LiveResponse<Any>> {

    override fun accept(t: LiveResponse<Any>?) {}

}
