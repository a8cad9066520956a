/*
 * Callback told when a login starts, fails or is cancelled.
 */
package com.bytedance.bdp.appbase.service.protocol.session;

public interface LoginCallback {
    void onStart();
    void onFail();
    void onCancel();
}
