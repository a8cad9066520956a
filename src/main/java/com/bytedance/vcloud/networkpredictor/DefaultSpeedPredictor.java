/*
 * Predicts network speed through a native predictor instance held as a handle. If the library
 * fails to load, the handle stays 0, so every call does nothing and both speed getters return -1.
 * Otherwise the constructor creates the instance for the given type and passes it the current log
 * level. release frees the instance and zeroes the handle, making later calls no-ops.
 */
package com.bytedance.vcloud.networkpredictor;

public class DefaultSpeedPredictor implements ISpeedPredictor {

    /**
     * Zero means no native instance, either because loading failed or release already ran.
     */
    private long mHandle;

    public DefaultSpeedPredictor(int predictorType) {
        SpeedPredictorJniLoader.loadLibrary();
        if (!SpeedPredictorJniLoader.isLibraryLoaded) {
            return;
        }

        mHandle = _create(predictorType);
        // Key 0 receives the log level read once here; a later SpeedPredictorConfig.setLoglevel
        // does not reach this instance.
        _setIntValue(mHandle, 0, SpeedPredictorConfig.getLogLevel());
    }

    @Override
    public void update(ISpeedRecord record) {
        if (mHandle == 0) {
            return;
        }

        _update(mHandle, record);
    }

    @Override
    public float getPredictSpeed() {
        if (mHandle == 0) {
            return -1;
        }

        return _getPredictSpeed(mHandle);
    }

    @Override
    public float getDownloadSpeed() {
        if (mHandle == 0) {
            return -1;
        }

        return _getDownloadSpeed(mHandle);
    }

    @Override
    public void release() {
        if (mHandle == 0) {
            return;
        }

        _release(mHandle);
        // Zeroing makes a second release, and every later call, return early.
        mHandle = 0;
    }


    // The native library stands in as SpeedPredictorNative: this host (Robolectric) runs no JNI.
    private long _create(int type) { return SpeedPredictorNative.create(type); }
    private void _update(long handle, ISpeedRecord record) { SpeedPredictorNative.update(handle, record); }
    private float _getPredictSpeed(long handle) { return SpeedPredictorNative.getPredictSpeed(handle); }
    private float _getDownloadSpeed(long handle) { return SpeedPredictorNative.getDownloadSpeed(handle); }
    private void _setIntValue(long handle, int key, int value) { SpeedPredictorNative.setIntValue(handle, key, value); }
    private void _release(long handle) { SpeedPredictorNative.release(handle); }
}
