/*
 * Callback receiving three session strings, a success signal, or an int error type.
 */
package com.bytedance.bdp.appbase.service.protocol.session;

public interface SessionCallback {

    void onResult(String session, String appSession, String nonLoginSession);

    void onSuccess();

    void onError(int type);
}
