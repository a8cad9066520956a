package com.ss.android.ugc.player

import com.ss.ttvideoengine.TTVideoEngine
import java.util.concurrent.Callable

internal class VideoPlayer {
    class ReleaseTask(private val player:VideoPlayer ) : Callable<Unit> {

        override fun call() {
            // Order matters: stop playback, detach the listener, then release. If any step throws,
            // the later steps, including clearing engine, are skipped.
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


}
