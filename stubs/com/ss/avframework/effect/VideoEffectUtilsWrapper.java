// Stand-in for the live-stream SDK's effect message center (avframework, native). The effect
// engine posts its messages through postMessage; each goes to every listener added.
package com.ss.avframework.effect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class VideoEffectUtilsWrapper {
    private static final List<IVideoEffectProcessor.EffectMsgListener> sListeners = new CopyOnWriteArrayList<>();

    public static void addMessageCenterListener(IVideoEffectProcessor.EffectMsgListener listener) {
        if (!sListeners.contains(listener)) {
            sListeners.add(listener);
        }
    }

    public static void removeMessageCenterListener(IVideoEffectProcessor.EffectMsgListener listener) {
        sListeners.remove(listener);
    }

    public static void postMessage(int callbackType, int operationID, int arg, String arg1) {
        for (IVideoEffectProcessor.EffectMsgListener listener : sListeners) {
            listener.onMessageReceived(callbackType, operationID, arg, arg1);
        }
    }
}
