// Stand-in for the Alipay SDK's pay task (com.alipay.sdk.app, not served). The Alipay app can't be
// had here, so every payment answers as cancelled by the user (resultStatus 6001); only a test's
// own call may set another status.
package com.alipay.sdk.app;

import android.app.Activity;

public class d {
    /** The status that the next payment answers; tests alone change it. */
    public static String resultStatus = "6001";
    public d(Activity activity) {
    }

    /** Pays the order string and answers Alipay's result text, resultStatus={..};memo={..};result={..}. */
    public String a(String orderInfo, boolean showLoading) {
        return "resultStatus={" + resultStatus + "};memo={};result={" + orderInfo + "}";
    }
}
