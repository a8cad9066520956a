/*
 * Declares an adaptive bitrate module's lifecycle, its device and stream inputs, and queries
 * returning an ABRResult for startup and each next segment.
 */
package com.bytedance.vcloud.abrmodule;

import java.util.Map;

public interface IABRModule {
    void init(IInitParams params, IPlayStateSupplier supplier);
    void setDeviceInfo(IDeviceInfo deviceInfo);
    void setMediaInfo(Map<String, IVideoStream> videoStreams, Map<String, IAudioStream> audioStreams);
    ABRResult getStartupBitrate();
    ABRResult getNextSegmentBitrate();

    void setInfoListener(IABRInfoListener listener);

    void start();
    void stop();
    void release();

    void setIntOptionForKey(int key, int value);
}
