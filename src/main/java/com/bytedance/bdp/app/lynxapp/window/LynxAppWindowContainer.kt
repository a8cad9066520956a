/*
 * Window container whose stacked entries are LynxAppPageWindow layers.
 */
package com.bytedance.bdp.app.lynxapp.window

import android.content.Context
import com.bytedance.bdp.appbase.base.ui.listener.ViewWindow

class LynxAppWindowContainer(mContext: Context) :
    ViewWindow<LynxAppPageWindow>(mContext)
