/*
 * Runs the app's start as a main-process Lego task. The source's nine init steps are called one
 * after another. Then the twelve tasks the source can create are added to one LegoManager
 * transaction in list order and committed together.
 */
package com.ss.android.ugc.aweme.app

import android.app.Application
import android.content.Context
import com.ss.android.ugc.aweme.lego.LegoManager
import com.ss.android.ugc.aweme.lego.LegoProcess
import com.ss.android.ugc.aweme.lego.LegoTask
import com.ss.android.ugc.aweme.lego.LegoTaskDefaults
import com.ss.android.ugc.aweme.lego.LegoTaskKeys
import com.ss.android.ugc.aweme.lego.LegoTaskType
import com.ss.android.ugc.aweme.lego.LegoTriggerType

/**
 * The app's start, run within the Application's onCreate: the source's services are set up in
 * order, then the tasks that it makes (a null one is left out) are queued for after the start,
 * settings and device first, then Gecko.
 */
class InitAllServiceTask(private val source: AppInitTaskSource) : LegoTask {
    override fun run(context: Context?) {
        // The context must be the Application itself; an Activity, or null, throws here before any
        // init step runs.
        val application = context as Application
        source.initAppHooks()
        source.initUpdateHelper()
        source.initSdkModules()
        source.initCommerceServices(application)
        source.initDownloadServices(application)
        source.initAnyDoor(application)
        source.initFeedbackAndDebug(application)
        source.initBusinessTools(application)
        source.initMiniApp()
        // Tasks go into the transaction only after all nine init steps have returned, so a step
        // that throws stops the start before any task is queued.
        val transaction = LegoManager.beginTransaction()
        listOfNotNull(
            source.createSettingsReaderInitTask(),
            source.createFetchSettingsTask(),
            source.createGeckoTask(),
            source.createGeckoCheckInTask(),
            source.createGeckoHighPriorityCheckTask(),
            source.createInitRouterTask(),
            source.createInitLiveServiceTask(),
            source.createPreloadProfileTask(),
            source.createPreloadInstanceTask(),
            source.createSplashAdPreloadTask(),
            source.createAwesomeSplashPreloadTask(),
            source.createLiveSplashPreloadTask()
        ).forEach { transaction.addTask(it) }
        transaction.commit()
    }

    override fun key(): String = LegoTaskKeys.defaultKey(this)

    override fun process(): LegoProcess = LegoTaskDefaults.defaultProcess(this)

    override fun serialExecute(): Boolean = true

    /**
     * targetProcess names the main process directly, while process() takes the Lego default.
     */
    override fun targetProcess(): Int = LegoProcess.MAIN.flag

    override fun triggerType(): LegoTriggerType = LegoTaskDefaults.defaultTriggerType(this)

    override fun type(): LegoTaskType = LegoTaskType.MAIN
}
