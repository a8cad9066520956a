/*
 * Base page window that shows itself as soon as its layout is ready; subclasses cannot override
 * this.
 */
package com.bytedance.bdp.app.lynxapp.window

import com.bytedance.bdp.app.lynxapp.appcontext.LynxAppContext
import com.bytedance.bdp.appbase.base.ui.listener.ViewWindowLayer

open class LynxAppPageWindow(appContext: LynxAppContext) : ViewWindowLayer(appContext.applicationContext) {

    final override fun onLayoutReady() {
        show()
    }

}
