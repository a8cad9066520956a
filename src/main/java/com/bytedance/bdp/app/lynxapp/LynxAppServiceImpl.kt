package com.bytedance.bdp.app.lynxapp

import com.bytedance.bdp.bdpbase.core.BdpAppStatusListener
import com.bytedance.bdp.bdpbase.core.BdpError
import com.bytedance.bdp.bdpbase.core.BdpStartUpParam
import com.bytedance.bdp.bdpbase.core.IBdpApp
import com.tt.miniapphost.appbase.listener.MiniAppPreloadListCheckListener
import com.tt.miniapphost.entity.PreLoadAppEntity

/**
 * The Lynx mini-app runtime's entry in ServiceRegistry. Its launch (a LynxAppContext whose
 * LynxAppLaunchService starts the LaunchScheduler) is not in the build yet, so it claims no tech
 * type: Bdp.open answers a Lynx schema with its own "module not found" error, and a direct open
 * gets the same answer.
 */
class LynxAppServiceImpl : IBdpApp {
    override fun getBdpAppTechTypes(): Array<String> = arrayOf()

    override fun open(schema: String, param: BdpStartUpParam, listener: BdpAppStatusListener?): BdpError =
        BdpError(-10101, "bdpapp moudle not found,schema is$schema", null)

    override fun preloadApp(infos: List<PreLoadAppEntity>, reportMap: Map<String, String>, preCallback: MiniAppPreloadListCheckListener) {
    }

    override fun onClose() {
    }
}
