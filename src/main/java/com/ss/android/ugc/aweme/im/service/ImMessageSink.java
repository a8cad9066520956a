/*
 * Declares a sink for notifications made of an int code, optionally with a message or an extra
 * value, plus error notifications with a code and optional message.
 */
package com.ss.android.ugc.aweme.im.service;

public interface ImMessageSink {

    void notify(int code);

    void notify(int code, String message);

    void notify(int code, String message, String extra);

    void notify(int code, String message, int extra);

    void notifyError(int code);

    void notifyError(int code, String message);
}
