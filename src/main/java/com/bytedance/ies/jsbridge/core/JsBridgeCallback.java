package com.bytedance.ies.jsbridge.core;

/** A web page's JS bridge callback as the common Java methods take it (the web container's own callback type). */
public interface JsBridgeCallback extends com.bytedance.ies.web.jsbridge.JsBridgeCallback {
}
