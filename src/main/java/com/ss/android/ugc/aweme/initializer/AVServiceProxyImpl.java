package com.ss.android.ugc.aweme.initializer;

import com.ss.android.ugc.aweme.port.in.TraceListener;

/** The app's services that the AV plugin asks for: its trace listener and the share contacts. */
public class AVServiceProxyImpl {
    private final TraceListener traceListener = new AVServiceProxyImpl$1(this);
    private final ShareContactService shareContactService = new ShareContactService();

    public TraceListener getTraceListener() {
        return traceListener;
    }

    public ShareContactService getShareContactService() {
        return shareContactService;
    }
}
