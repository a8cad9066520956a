/*
 * Supplies what FrankieManager.init needs: the Application, a network request function, the update
 * version code, an optional patch directory and a copy flag.
 */
package com.bytedance.frankie;

import android.app.Application;

import com.bytedance.common.utility.NetworkUtils;

public interface FrankieConfig {
    Application getApplication();

    String request(int maxLength, String url, byte[] content, NetworkUtils.CompressType compressType, String contentType) throws Exception;

    String getUpdateVersionCode();

    String getCustomDir();

    boolean isRequireCopy();
}
