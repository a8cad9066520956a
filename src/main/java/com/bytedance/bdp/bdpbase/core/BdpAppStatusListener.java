/*
 * Callbacks a launched app uses to report errors and finishing.
 */
package com.bytedance.bdp.bdpbase.core;

public interface BdpAppStatusListener {
    /**
     * 应用内错误监听
     */
    void onBdpAppError(BdpError error);

    /**
     * 应用关闭监听
     */
    void onAppFinish();
}
