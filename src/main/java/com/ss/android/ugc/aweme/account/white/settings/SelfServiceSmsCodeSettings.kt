/*
 * Reads the self-service SMS configuration from a settings lookup under one key and derives the
 * FAQ URL, the find-account URL, the resend interval and the enabled flag from it. Each property
 * calls get() again, so every read does a fresh lookup. Each one falls back to a built-in value
 * when the result is null.
 */
package com.ss.android.ugc.aweme.account.white.settings

import com.bytedance.ies.abmock.annotations.Group
import com.bytedance.ies.abmock.l
import com.bytedance.ies.abmock.settings.SettingsKey
import java.util.concurrent.TimeUnit

/**
 * 自助式短信解决方案配置
 */
@SettingsKey
object SelfServiceSmsCodeSettings {
    @Group
    var struct: SelfServiceSmsCodeConfig? = null
        private set

    /**
     * 获取配置，如果获取失败则返回默认值
     */
    fun get(): SelfServiceSmsCodeConfig? {
        return try {
            // Any Throwable from this lookup chain is caught below; get() may still return null,
            // and each getter covers that with its own fallback.
            l.a().a(
                SelfServiceSmsCodeSettings::class.java,
                "aweme_sms_self_solve_config",
                SelfServiceSmsCodeConfig::class.java
            )
        } catch (e: Throwable) {
            DEFAULT_STRUCT
        }
    }

    /**
     * 获取常见问题页面 URL
     */
    val faqUrl: String
        get() {
            val config = get()
            // Uses the config's faqUrl when present, else the same link DEFAULT_STRUCT holds.
            return config?.faqUrl ?: "aweme://webview/?url=https%3A%2F%2Faccount.example%2Fpassport%2Fmobile%2Fsms_not_receive_index%2F%3Fhide_nav_bar%3D1%26enter_from%3Dsms_login"
        }

    /**
     * 获取找回账号页面 URL
     */
    val findAccountUrl: String
        get() {
            val config = get()
            return config?.findAccountUrl ?: "aweme://webview/?url=https%3A%2F%2Faccount.example%2Fpassport%2Frecall%2Funusable_mobile_index%2F%3Faid%3DAPP_ID%26hide_nav_bar%3D1%26enter_from%3Dsms_login_failed%26append_common_params%3D1%26disable_pop_gesture%3D1"
        }

    val intervalMillis: Long
        get() {
            val config = get()
            // A null config gives 10; e.g. interval 30 gives 30000 ms, while 0 or -5 gives 10000
            // ms.
            val sec = config?.interval ?: 10L
            // 0 或负数时回退到 10 秒
            return if (sec <= 0) TimeUnit.SECONDS.toMillis(10) else TimeUnit.SECONDS.toMillis(sec)
        }

    val isEnabled: Boolean
        get() = get()?.enable ?: false

    /**
     * Returned by get() whenever the lookup throws; its 10-second interval and its URLs match the
     * getters' null fallbacks.
     */
    private val DEFAULT_STRUCT = SelfServiceSmsCodeConfig(
        enable = false,
        findAccountUrl = "aweme://webview/?url=https%3A%2F%2Faccount.example%2Fpassport%2Frecall%2Funusable_mobile_index%2F%3Faid%3DAPP_ID%26hide_nav_bar%3D1%26enter_from%3Dsms_login_failed%26append_common_params%3D1%26disable_pop_gesture%3D1",
        interval = 10,
        faqUrl = "aweme://webview/?url=https%3A%2F%2Faccount.example%2Fpassport%2Fmobile%2Fsms_not_receive_index%2F%3Fhide_nav_bar%3D1%26enter_from%3Dsms_login"
    )
}
