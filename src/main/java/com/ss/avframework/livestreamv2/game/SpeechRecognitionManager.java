/*
 * Drives keyword speech recognition on a weakly held FilterManager and reports to one
 * caller-supplied callback at a time. start reads the duration and keyword dictionary, starts
 * recognition on the manager and posts a delayed stop on a looper thread. Recognition messages
 * then append each word to mRecognitionList and forward it. stop, reached by the timer, onGameStop
 * or a direct call, stops the manager, swaps in a no-op callback and hands the collected words to
 * the old callback. release detaches the listener, cancels the pending stop and quits the timer
 * thread.
 */
package com.ss.avframework.livestreamv2.game;

import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import com.helium.livegame.base.ISpeechRecognitionManager;
import com.ss.avframework.effect.IVideoEffectProcessor;
import com.ss.avframework.effect.VideoEffectUtilsWrapper;
import com.ss.avframework.livestreamv2.filter.FilterManager;
import com.ss.avframework.utils.AVLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 负责语音识别的管理
 */
class SpeechRecognitionManager implements ISpeechRecognitionManager, IVideoEffectProcessor.EffectMsgListener {

    private WeakReference<FilterManager> mFilterManager;
    /**
     * Words recognized since the last start; cleared there and sent as a whole in onStop.
     */
    private List<String> mRecognitionList = new ArrayList<>();
    /**
     * No-op callback marking the idle state: stop does nothing while mCallback is this instance.
     */
    private ISpeechRecognitionCallback mDefaultCallback;
    private ISpeechRecognitionCallback mCallback;
    private Handler mTimerHandler;
    private HandlerThread mTimerThread;
    private Runnable mStopRunnable;

    /**
     * The listener is registered only if the manager exists and is valid now; release checks the
     * same condition before removing it.
     */
    public SpeechRecognitionManager(WeakReference<FilterManager> filterManager) {
        mFilterManager = filterManager;
        FilterManager manager = mFilterManager.get();
        if(manager != null && manager.isValid())
            VideoEffectUtilsWrapper.addMessageCenterListener(this);

        mDefaultCallback = new ISpeechRecognitionCallback(){
            @Override
            public void onStart(JSONObject result) {}

            @Override
            public void onStop(JSONObject result) {}

            @Override
            public void onRecognize(JSONObject result) {}

            @Override
            public void onError(int code, String message, Throwable cause) {}
        };
        mCallback = mDefaultCallback;
    }

    //游戏结束，停止识别
    void onGameStop(String reason)
    {
        stop();
    }

    @Override
    public void onMessageReceived(int callbackType, int operationID, int arg, String arg1) {
        // Messages of any type other than the single case below are ignored.
        switch (callbackType) {
            // 语音识别结果
            case 16191: {
                AVLog.w("SpeechRecognitionManager", "SpeechRecognitionManager.onMessageReceived("  + callbackType + ", " + operationID + ", " + arg + ", \"" + arg1 + "\")");
                // Each result carries only the newest word, as {"keywords_result": ["word"]},
                // while the list keeps every word for onStop.
                mRecognitionList.add(arg1);
                if(mCallback != null) {
                    JSONObject result = new JSONObject();
                    JSONArray words = new JSONArray();
                    try {
                        words.put(arg1);
                        result.put("keywords_result", words);
                    } catch (JSONException e) {}
                    mCallback.onRecognize(result);
                }
            } break;
        }
    }

    public void release(){
        FilterManager manager = mFilterManager.get();
        if(manager != null && manager.isValid())
            VideoEffectUtilsWrapper.removeMessageCenterListener(this);

        if(mTimerHandler != null && mStopRunnable != null)
            mTimerHandler.removeCallbacks(mStopRunnable);

        if(mTimerThread != null){
            // quitSafely needs API 18; on older releases, or if it throws, quit is used instead.
            if (Build.VERSION.SDK_INT >= 18) {
                try {
                    mTimerThread.quitSafely();
                } catch (Throwable t){
                    mTimerThread.quit();
                }
            } else {
                mTimerThread.quit();
            }
            mTimerThread = null;
        }
    }

    /**
     * 开始语音识别
     * @param config
     *          duration: 识别时长，最大60S
     *          keywords： 关键字表 {"关键字id": ["关键词", ...]， ...}
     * @param callback    回调函数
     */
    public void start(JSONObject config, ISpeechRecognitionCallback callback){

        AVLog.iow("SpeechRecognitionManager", "start recognize with param: \n" + config.toString());

        // Duration is in milliseconds; a missing or non-numeric value reads as 0 and is rejected
        // before any state changes, reporting to the previous callback.
        int duration = config.optInt("duration");
        if(duration <= 0){
            if (mCallback != null)
                mCallback.onError(-1, "duration should be larger than 0.", null);
            return;
        }
        // Clamped to one minute: 90000 becomes 60000, while 30000 stays 30000.
        duration = duration > 60*1000?60*1000:duration;//最大一分钟

        JSONObject keywords = config.optJSONObject("keywords");

        Map<String, String[]> dict = new HashMap<>();
        if(keywords != null) {
            for (Iterator<String> it = keywords.keys(); it.hasNext(); ) {
                String key = it.next();
                JSONArray wordArr = keywords.optJSONArray(key);
                // Entries with an empty id or a missing or empty word array are skipped, so
                // {"k1":["a","b"],"k2":[]} yields only k1 mapped to [a, b].
                if(TextUtils.isEmpty(key) || wordArr == null || wordArr.length() <= 0)
                    continue;

                String[] words = new String[wordArr.length()];
                for(int i = 0;i<words.length;++i){
                    words[i] = wordArr.optString(i);
                }
                dict.put(key, words);
            }
        }

        mRecognitionList.clear();
        // The new callback replaces the old one without notifying it; a null callback still
        // differs from the default, so a later stop still stops the manager.
        mCallback = callback;
        if (mCallback != null) {
            mCallback.onStart(new JSONObject());
        }

        FilterManager manager = mFilterManager.get();
        if(manager == null) {
            if (mCallback != null)
                mCallback.onError(-1, "The effect instance is destroyed.", null);
            return;
        }

        if(!dict.isEmpty()) {
            manager.setAudioRecognizeDict(dict);
        }

        // A non-zero return is reported as already recognizing and no timer is posted, so that
        // session ends only through stop.
        if(manager.startAudioRecognize() != 0){
            if (mCallback != null)
                mCallback.onError(-1, "It's already recognizing audio now.", null);
        } else {

            // The timer runs on the caller's looper if it has one; otherwise a HandlerThread is
            // created once and reused until release.
            Looper looper = Looper.myLooper();

            if(looper == null) {
                if (mTimerThread == null) {
                    mTimerThread = new HandlerThread("SpeechRecognizeTimerThread");
                    mTimerThread.start();
                }
                looper = mTimerThread.getLooper();
            }

            if(looper != null)
                mTimerHandler = new Handler(looper);

            if(mTimerHandler == null) {
                if (mCallback != null)
                    mCallback.onError(-1, "Can't get a thread handler", null);
                return;
            }

            // One runnable is reused so removeCallbacks in stop and release can cancel the pending
            // timeout.
            if(mStopRunnable == null){
                mStopRunnable = new Runnable() {
                    @Override
                    public void run() {
                        stop();
                    }
                };
            }
            // After duration milliseconds, stop runs on the handler's thread.
            mTimerHandler.postDelayed(mStopRunnable, duration);
        }
    }

    /**
     * 停止识别
     */
    public void stop(){

        synchronized (this) {
            AVLog.iow("SpeechRecognitionManager", "stop recognize");

            // Acts only during an active session; swapping in the default callback before
            // notifying makes a second stop, such as the timer after a game stop, do nothing.
            if (mCallback != mDefaultCallback) {

                if (mTimerHandler != null) {
                    if (mStopRunnable != null) {
                        mTimerHandler.removeCallbacks(mStopRunnable);
                    }
                }

                FilterManager manager = mFilterManager.get();
                if (manager != null) {
                    manager.stopAudioRecognize();
                    manager.setAudioRecognizeDict(null);
                }

                ISpeechRecognitionCallback callback = mCallback;
                mCallback = mDefaultCallback;

                if (callback != null) {
                    JSONObject result = new JSONObject();
                    JSONArray words = new JSONArray();
                    try {
                        for (String word : mRecognitionList) {
                            words.put(word);
                        }
                        result.put("keywords_result", words);
                    } catch (JSONException e) {}

                    callback.onStop(result);
                }
            }
        }
    }
}
