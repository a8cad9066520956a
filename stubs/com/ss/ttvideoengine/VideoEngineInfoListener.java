package com.ss.ttvideoengine;

/** Part of the player engine stand-in: told the engine's information records (cache hits ...). */
public interface VideoEngineInfoListener {
    void onVideoEngineInfos(VideoEngineInfos infos);
}
