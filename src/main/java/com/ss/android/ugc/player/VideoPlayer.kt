/*
 * Wraps a TTVideoEngine created with the player. play sets a direct URL and starts playback.
 * release queues teardown on an executor shared by all players. Once the release task has nulled
 * the engine, play calls do nothing.
 */
package com.ss.android.ugc.player

import android.content.Context
import com.ss.ttvideoengine.TTVideoEngine
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future

internal class VideoPlayer(context: Context) {
    var engine: TTVideoEngine? = TTVideoEngine(context, 0)

    fun play(url: String) {
        engine?.setDirectURL(url)
        engine?.play()
    }

    /** Releases the engine off the caller's thread. */
    fun release(): Future<Unit> = releaseExecutor.submit(ReleaseTask(this))

    class ReleaseTask(private val player:VideoPlayer ) : Callable<Unit> {

        // The engine is paused, stopped, detached from its listener and released before the field
        // is cleared.
        override fun call() {
            try{
                player.engine?.pause()
                player.engine?.stop()
                player.engine?.run {
                    setListener(null)
                }
                player.engine?.release()
                player.engine=null
            } catch (exception: Exception){
                // Failures while releasing the engine are ignored.
            }
        }
    }

    companion object {
        /**
         * A single shared thread runs release tasks one at a time, in submission order, across
         * every player.
         */
        private val releaseExecutor = Executors.newSingleThreadExecutor()
    }
}
