/*
 * Holds process-wide settings and dependency objects for the mini-game plugin in one singleton.
 * Every field starts null, except mIsDebug which starts false. Fields are read and assigned
 * directly, so readers must handle null until some caller sets them.
 */
package com.ss.android.minigame_api.plugin

import android.app.Application

import com.ss.android.ugc.aweme.miniapp_api.depend.IBaseLibDepend
import com.ss.android.ugc.aweme.miniapp_api.depend.IMonitorDepend
import com.ss.android.ugc.aweme.miniapp_api.depend.INetWorkDepend
import com.ss.android.ugc.aweme.miniapp_api.depend.IRouterDepend

object InitBuilder {
    var mVersionCode: String? = null
    var mUpdateVerisonCode: String? = null
    var mAppName: String? = null
    var mAid: String? = null
    var mChannel: String? = null
    var mINetWorkDepend: INetWorkDepend? = null
    var mIsDebug: Boolean = false
    var mApplication: Application? = null
    var mMonitorDepend: IMonitorDepend? = null
    var mFacialVerifyDepend: com.ss.android.ugc.aweme.miniapp_api.depend.IFacialVerifyDepend? = null
    var mConstantDepend: com.ss.android.ugc.aweme.miniapp_api.depend.IConstantDepend? = null
    var mBaseLibDepend: IBaseLibDepend? = null
    var mRouterDepend: IRouterDepend? = null
    var mWebDepend: com.ss.android.ugc.aweme.miniapp_api.depend.IWebDepend? = null
    /**
     * Kept apart from mVersionCode and mUpdateVerisonCode; all three are held as strings.
     */
    var mPluginVersionCode: String? = null
}
