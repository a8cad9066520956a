package com.android.ttcjpaysdk.base;

/**
 * The host's CJPay settings; instance stays null until a host sets it.
 */
public final class PayConfig {
    public static PayConfig instance;
    public final UiConfig uiConfig = new UiConfig();

    public static final class UiConfig {
        /** The toast style that CJPay's toasts take; -1 is the default look. */
        public int toastStyle = -1;
    }
}
