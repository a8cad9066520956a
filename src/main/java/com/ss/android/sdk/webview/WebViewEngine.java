package com.ss.android.sdk.webview;

/** The app's web view engine: one per process; it knows whether the offline packages are checked. */
public final class WebViewEngine {
    private static final WebViewEngine INSTANCE = new WebViewEngine();
    private com.bytedance.ies.web.PackageActivationChecker packageChecker;

    private WebViewEngine() {
    }

    public static WebViewEngine getInstance() {
        return INSTANCE;
    }

    public void setPackageChecker(com.bytedance.ies.web.PackageActivationChecker checker) {
        packageChecker = checker;
    }

    /** Whether the offline package of the access key can serve pages; false with no checker. */
    public boolean isPackageActivated(String accessKey) {
        return packageChecker != null && packageChecker.isPackageActivated(accessKey);
    }
}
