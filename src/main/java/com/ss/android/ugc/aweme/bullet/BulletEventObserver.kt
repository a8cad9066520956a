package com.ss.android.ugc.aweme.bullet

/** The events that Bullet pages send each other over the app's event bus. */
object BulletEventObserver {
    /** A page's broadcast: its name and data, for every other page. */
    class BroadCastEvent(val eventName: String, val eventData: Any?)
}
