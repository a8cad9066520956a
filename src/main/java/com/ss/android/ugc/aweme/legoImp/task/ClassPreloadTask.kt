package com.ss.android.ugc.aweme.legoImp.task

import android.content.Context

/**
 * Loads the named classes after the start, so that the screen that needs them first doesn't pay
 * for their loading; a class that isn't in the build is skipped.
 */
abstract class ClassPreloadTask(private vararg val classNames: String) : BootFinishTask() {
    override fun run(context: Context?) {
        val loader = context?.classLoader ?: javaClass.classLoader
        for (name in classNames) {
            try {
                Class.forName(name, true, loader)
            } catch (e: ClassNotFoundException) {
                // not in this build
            }
        }
    }
}
