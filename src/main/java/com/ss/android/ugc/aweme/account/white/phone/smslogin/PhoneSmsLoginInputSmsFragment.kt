/*
 * Supplies the SMS resend interval in whole seconds and reads the settings on each call, e.g.
 * 10000 ms gives 10.
 */
package com.ss.android.ugc.aweme.account.white.phone.smslogin

import com.ss.android.ugc.aweme.account.white.settings.SelfServiceSmsCodeSettings

class PhoneSmsLoginInputSmsFragment{
    object SmsIntervalProvider : () -> Long {
        override fun invoke(): Long {
            // Convert from millis to seconds.
            return SelfServiceSmsCodeSettings.intervalMillis / 1000
        }
    }

}
