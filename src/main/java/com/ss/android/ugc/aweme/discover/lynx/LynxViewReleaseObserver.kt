/*
 * Destroys the wrapped Lynx view when the observed lifecycle reaches ON_DESTROY, then drops the
 * reference so a repeat event does nothing.
 */
package com.ss.android.ugc.aweme.discover.lynx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.bytedance.sdk.bdlynx.view.BDLynxView

class LynxViewReleaseObserver (var bdLynxView: BDLynxView?) : LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        bdLynxView?.lynxView?.destroy()
        bdLynxView = null
    }

}
