package com.ss.avframework.livestreamv2.game;

import com.helium.livegame.base.ISpeechRecognitionManager;
import com.ss.avframework.livestreamv2.filter.FilterManager;

import java.lang.ref.WeakReference;

/**
 * Hosts a live game on the stream's effects: gives the game its speech recognition and stops it
 * when the game ends.
 */
public class LiveGameManager {
    private final SpeechRecognitionManager mSpeechRecognitionManager;

    public LiveGameManager(FilterManager filterManager) {
        mSpeechRecognitionManager = new SpeechRecognitionManager(new WeakReference<>(filterManager));
    }

    public ISpeechRecognitionManager getSpeechRecognitionManager() {
        return mSpeechRecognitionManager;
    }

    public void onGameStop(String reason) {
        mSpeechRecognitionManager.onGameStop(reason);
    }

    public void release() {
        mSpeechRecognitionManager.release();
    }
}
