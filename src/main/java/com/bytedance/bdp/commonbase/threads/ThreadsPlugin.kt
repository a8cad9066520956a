/*
 * Plugin contract for posting tasks to a work thread or the main thread.
 */
package com.bytedance.bdp.commonbase.threads

import com.bytedance.bdp.plugin.base.Plugin

interface ThreadsPlugin : Plugin {
    fun postToWork(task: Runnable)
    fun postToMain(task: Runnable)
}
