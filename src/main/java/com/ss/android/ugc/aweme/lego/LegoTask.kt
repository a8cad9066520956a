package com.ss.android.ugc.aweme.lego

import android.content.Context

/** A task of the app's start, which LegoManager runs once in the processes that it targets. */
interface LegoTask {
    /** The task's key: a task whose key has run is not run again. */
    fun key(): String

    fun process(): LegoProcess

    fun run(context: Context?)

    /** Whether the task must run alone, after the tasks queued before it. */
    fun serialExecute(): Boolean

    /** The processes that the task runs in, as a mask of LegoProcess flags. */
    fun targetProcess(): Int

    fun triggerType(): LegoTriggerType

    fun type(): LegoTaskType
}

/**
 * When a task runs: MAIN at once, as its transaction commits (within the app's onCreate); BOOT_FINISH
 * once the app's start has finished (the main thread's next turn).
 */
enum class LegoTaskType {
    MAIN,
    BOOT_FINISH
}

/** What sets a task going: by default, its type's moment. */
enum class LegoTriggerType {
    DEFAULT
}

/** The app's processes, each with its flag in a task's target mask. */
enum class LegoProcess(val flag: Int) {
    MAIN(1)
}

object LegoTaskDefaults {
    @JvmStatic
    fun defaultTriggerType(task: LegoTask): LegoTriggerType = LegoTriggerType.DEFAULT

    @JvmStatic
    fun defaultProcess(task: LegoTask): LegoProcess = LegoProcess.MAIN
}

object LegoTaskKeys {
    /** A task's default key: its class name. */
    @JvmStatic
    fun defaultKey(task: LegoTask): String = task.javaClass.name
}
