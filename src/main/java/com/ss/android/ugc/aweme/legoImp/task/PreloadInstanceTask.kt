package com.ss.android.ugc.aweme.legoImp.task

import android.content.Context
import com.ss.android.ugc.aweme.app.SharePrefCache
import com.ss.android.ugc.aweme.setting.SettingManager

/** Makes the app's kept-value singletons ahead of the first screen that reads them. */
class PreloadInstanceTask : BootFinishTask() {
    override fun run(context: Context?) {
        SharePrefCache.inst()
        SettingManager.inst()
    }
}
