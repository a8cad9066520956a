package com.ss.android.ugc.aweme.app

import android.app.Application
import android.content.Context
import com.ss.android.ugc.aweme.lego.LegoTask

/**
 * The steps of the app's start: the services that it sets up in the Application, and the Lego tasks
 * that it queues for after the start. InitAllServiceTask runs them.
 */
interface AppInitTaskSource {
    fun initAppHooks()

    fun initUpdateHelper()

    fun initSdkModules()

    fun initCommerceServices(application: Application)

    fun initDownloadServices(application: Application)

    fun initAnyDoor(application: Application)

    fun initFeedbackAndDebug(application: Application)

    fun initBusinessTools(application: Application?)

    fun initMiniApp()

    /** Whether a test lane (BOE or PPE) is on. */
    fun isFeatureEnabled(): Boolean

    fun startLegoTasks(context: Context)

    fun createSettingsReaderInitTask(): LegoTask?

    fun createFetchSettingsTask(): LegoTask?

    fun createGeckoTask(): LegoTask?

    fun createGeckoCheckInTask(): LegoTask?

    fun createGeckoHighPriorityCheckTask(): LegoTask?

    fun createInitRouterTask(): LegoTask?

    fun createInitLiveServiceTask(): LegoTask?

    fun createPreloadProfileTask(): LegoTask?

    fun createPreloadInstanceTask(): LegoTask?

    fun createSplashAdPreloadTask(): LegoTask?

    fun createAwesomeSplashPreloadTask(): LegoTask?

    fun createLiveSplashPreloadTask(): LegoTask?
}
