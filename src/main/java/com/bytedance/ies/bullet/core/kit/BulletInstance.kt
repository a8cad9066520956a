package com.bytedance.ies.bullet.core.kit

import android.net.Uri
import com.bytedance.ies.bullet.core.kit.bridge.BridgeEvent

/** A loaded page as its delegates see it: its uri, and the events it takes. */
interface BulletInstance {
    val uri: Uri?

    fun onEvent(event: BridgeEvent)
}
