/*
 * Event type for "search_lynx_card_show"; its send appends no params of its own.
 */
package com.ss.android.ugc.aweme.discover.mob

class LynxCardShowEvent : MobEvent<LynxCardShowEvent>("search_lynx_card_show") {
    override fun send() {
    }

    companion object
}
