// Stand-in for the live-stream SDK's effect processor contract (avframework, native).
package com.ss.avframework.effect;

public interface IVideoEffectProcessor {
    interface EffectMsgListener {
        void onMessageReceived(int callbackType, int operationID, int arg, String arg1);
    }
}
