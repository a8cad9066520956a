/*
 * Defines a single-method callback that receives an integer result code.
 */
package com.ss.android.ugc.aweme.commercialize.callback;

public interface ResultCallback {
    void onResult(int resultCode);
}
