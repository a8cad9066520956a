package com.bytedance.android.xr.feature

/**
 * The VoIP call settings: whether calls are on, how long a caller and a callee wait (seconds),
 * whether the call state is polled, and the toast text.
 */
class FeatureSettings(
    var open: Boolean = false,
    var callerTimeOut: Int = 60,
    var calleeTimeOut: Int = 60,
    var enableVoipPollingPull: Boolean = false,
    var toastConfig: ToastConfig? = null
) {
    class ToastConfig(var disableToast: String? = null)
}
