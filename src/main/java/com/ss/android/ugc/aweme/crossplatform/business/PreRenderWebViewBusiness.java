package com.ss.android.ugc.aweme.crossplatform.business;

import java.util.Map;
import java.util.WeakHashMap;

/** The pre-render state of one web view helper's page: one per helper. */
public class PreRenderWebViewBusiness {
    private static final Map<Object, PreRenderWebViewBusiness> BUSINESSES = new WeakHashMap<>();

    public static synchronized PreRenderWebViewBusiness of(Object helper) {
        PreRenderWebViewBusiness business = BUSINESSES.get(helper);
        if (business == null) {
            business = new PreRenderWebViewBusiness();
            BUSINESSES.put(helper, business);
        }
        return business;
    }

    public static PreRenderWebViewBusiness getInstance(Object helper) {
        return of(helper);
    }

    /** The url of the page that renders now (shown), or null while the page waits (hidden, pre-rendered). */
    private String renderingUrl;

    public void renderMode(String url) {
        renderingUrl = url;
    }

    public void waitMode() {
        renderingUrl = null;
    }
}
