/*
 * Callback that receives a single string result through onResult.
 */
package com.ss.android.ugc.aweme.port.in;

public interface TextResultCallback {
    void onResult(String result);
}
