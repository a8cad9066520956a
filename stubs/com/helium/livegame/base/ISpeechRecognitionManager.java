// Stand-in for the live-game SDK's speech recognition contract (com.helium.livegame): the game
// asks the host to recognise keywords and hears back through the callback.
package com.helium.livegame.base;

import org.json.JSONObject;

public interface ISpeechRecognitionManager {
    void start(JSONObject config, ISpeechRecognitionCallback callback);

    void stop();

    interface ISpeechRecognitionCallback {
        void onStart(JSONObject result);

        void onStop(JSONObject result);

        void onRecognize(JSONObject result);

        void onError(int code, String message, Throwable cause);
    }
}
