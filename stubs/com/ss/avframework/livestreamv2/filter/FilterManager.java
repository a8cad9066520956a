// Stand-in for the live-stream SDK's filter manager (avframework, native effect engine). No audio
// is heard here: it keeps the keyword dictionary and whether recognition runs; the engine's
// results arrive as effect messages (VideoEffectUtilsWrapper.postMessage).
package com.ss.avframework.livestreamv2.filter;

import java.util.Map;

public class FilterManager {
    private boolean mValid = true;
    private boolean mRecognizing;
    private Map<String, String[]> mDict;

    public boolean isValid() {
        return mValid;
    }

    public void release() {
        mValid = false;
        mRecognizing = false;
    }

    public void setAudioRecognizeDict(Map<String, String[]> dict) {
        mDict = dict;
    }

    public Map<String, String[]> getAudioRecognizeDict() {
        return mDict;
    }

    /** 0 when recognition starts, -1 when it already runs or the effect is gone. */
    public synchronized int startAudioRecognize() {
        if (!mValid || mRecognizing) {
            return -1;
        }
        mRecognizing = true;
        return 0;
    }

    public synchronized void stopAudioRecognize() {
        mRecognizing = false;
    }

    public boolean isAudioRecognizing() {
        return mRecognizing;
    }
}
