package com.ss.android.ugc.aweme.lego

import android.content.Context
import android.os.Handler
import android.os.Looper

/**
 * Runs the app's start tasks. On commit a transaction's MAIN tasks run at once; its BOOT_FINISH tasks
 * run on the main thread once the start has finished (its next turn), in the order queued. Each key
 * runs once, and only tasks whose target mask holds this process (the main process).
 */
object LegoManager {
    private lateinit var context: Context
    private val main = Handler(Looper.getMainLooper())
    private val ran = HashSet<String>()

    /** The context that tasks run with; set by the app's start, whose tasks each run once. */
    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
        synchronized(ran) { ran.clear() }
    }

    @JvmStatic
    fun beginTransaction(): Transaction = Transaction()

    /** Whether the task with this key has run. */
    @JvmStatic
    fun hasRun(key: String): Boolean = synchronized(ran) { key in ran }

    private fun runTask(task: LegoTask) {
        if ((task.targetProcess() and LegoProcess.MAIN.flag) == 0) {
            return
        }
        val key = task.key()
        if (synchronized(ran) { !ran.add(key) }) {
            return
        }
        task.run(context)
    }

    class Transaction internal constructor() {
        private val tasks = ArrayList<LegoTask>()

        fun addTask(task: LegoTask): Transaction = apply { tasks.add(task) }

        fun commit() {
            tasks.filter { it.type() == LegoTaskType.MAIN }.forEach(::runTask)
            val queued = tasks.filter { it.type() != LegoTaskType.MAIN }
            main.post { queued.forEach(::runTask) }
        }
    }
}
