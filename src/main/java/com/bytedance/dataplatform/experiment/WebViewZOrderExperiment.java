package com.bytedance.dataplatform.experiment;

import com.bytedance.ies.abmock.ABTestManager;

/** AB experiment "webview_use_zorder": whether WebViews are drawn with their z-order fix. */
public final class WebViewZOrderExperiment {
    private WebViewZOrderExperiment() {
    }

    public static boolean isEnabled(boolean sticky) {
        return ABTestManager.getInstance().getBooleanValue(WebViewZOrderExperiment.class, sticky,
                "webview_use_zorder", 0, false);
    }
}
