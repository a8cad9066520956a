package com.ss.android.ugc.aweme.legoImp.task

import android.content.Context
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl

/** Sets up the live plugin's service after the start (its outer service and room API). */
class InitLiveServiceTask : BootFinishTask() {
    override fun run(context: Context?) {
        LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false)
    }
}
