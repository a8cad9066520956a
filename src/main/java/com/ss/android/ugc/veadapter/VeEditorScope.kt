/*
 * A coroutine scope paired with a VEEditor. Its context is only a dispatcher backed by a dedicated
 * single thread, so coroutines launched in it run one at a time on that thread. The context holds
 * no Job, so the coroutines share no parent. close shuts the executor down.
 */
package com.ss.android.ugc.veadapter

import com.ss.android.vesdk.VEEditor
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

class VeEditorScope(val editor: VEEditor) : CoroutineScope {

    private val context: CoroutineContext
    private val dispatcher: ExecutorCoroutineDispatcher

    init {
        // Because the executor is a ScheduledExecutorService, the dispatcher can also use it for
        // timed delays.
        dispatcher = Executors.newSingleThreadScheduledExecutor()
                .asCoroutineDispatcher()
        context = dispatcher
    }

    override val coroutineContext: CoroutineContext
        get() = context

    /** Ends the scope's thread once its editor is done with. */
    fun close() = dispatcher.close()

    companion object
}
