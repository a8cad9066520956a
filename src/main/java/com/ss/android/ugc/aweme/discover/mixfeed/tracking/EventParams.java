package com.ss.android.ugc.aweme.discover.mixfeed.tracking;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.Map;

/**
 * Params and extra params are set and read as two separate string maps.
 */
public interface EventParams {
    void setParams(Map<String, String> params);

    void setExtraParams(Map<String, String> params);

    Map<String, String> getParams();

    Map<String, String> getExtraParams();

    final class Holder {
        public static ChangeQuickRedirect changeQuickRedirect;

        private Holder() {
        }
    }
}
