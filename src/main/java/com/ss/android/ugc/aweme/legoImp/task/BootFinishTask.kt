package com.ss.android.ugc.aweme.legoImp.task

import com.ss.android.ugc.aweme.lego.LegoProcess
import com.ss.android.ugc.aweme.lego.LegoTask
import com.ss.android.ugc.aweme.lego.LegoTaskDefaults
import com.ss.android.ugc.aweme.lego.LegoTaskKeys
import com.ss.android.ugc.aweme.lego.LegoTaskType
import com.ss.android.ugc.aweme.lego.LegoTriggerType

/** A start task that runs once the start has finished, in the main process, keyed by its class. */
abstract class BootFinishTask : LegoTask {
    override fun key(): String = LegoTaskKeys.defaultKey(this)

    override fun process(): LegoProcess = LegoTaskDefaults.defaultProcess(this)

    override fun serialExecute(): Boolean = false

    override fun targetProcess(): Int = LegoProcess.MAIN.flag

    override fun triggerType(): LegoTriggerType = LegoTaskDefaults.defaultTriggerType(this)

    override fun type(): LegoTaskType = LegoTaskType.BOOT_FINISH
}
