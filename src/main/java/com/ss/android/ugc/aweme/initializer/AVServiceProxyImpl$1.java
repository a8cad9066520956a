/*
 * Implements a TraceListener that passes each trace string to TraceLog.log, and keeps the
 * AVServiceProxyImpl given to its constructor; when the PatchProxy result is supported, nothing is
 * logged.
 */
package com.ss.android.ugc.aweme.initializer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.port.in.TraceListener;
import com.ss.android.ugc.aweme.shortvideo.util.TraceLog;

public final class AVServiceProxyImpl$1 implements TraceListener {
    public static ChangeQuickRedirect redirector;
    final AVServiceProxyImpl owner;

    AVServiceProxyImpl$1(AVServiceProxyImpl proxyImpl) {
        this.owner = proxyImpl;
    }

    public final void onTrace(String trace) {
        if (PatchProxy.proxy(new Object[]{trace}, this, redirector, false, 127559).isSupported) {
            return;
        }
        TraceLog.log(trace);
    }
}
