/*
 * Tests how the SMS code resend interval and the self-service switch and URLs are read from the
 * settings JSON kept in shared preferences. Each call to settings replaces the whole stored JSON,
 * and the values are read again after each change. The test checks values from a full config, a
 * negative interval, and a config that is not an object.
 */
package com.ss.android.ugc.aweme.account.white.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.ss.android.newmedia.NewMediaApplication;
import com.ss.android.ugc.aweme.account.white.phone.smslogin.PhoneSmsLoginInputSmsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The SMS code resend interval and self-service pages come from the server's setting, with fallbacks. */
@RunWith(RobolectricTestRunner.class)
public class SelfServiceSmsCodeSettingsTest {
    /**
     * commit() writes synchronously, so the next read already sees the new JSON.
     */
    private static void settings(String json) {
        NewMediaApplication.getInst().getSharedPreferences("aweme-app", Context.MODE_PRIVATE).edit()
                .putString("settings_json", json).commit();
    }

    @Test
    public void intervalComesFromTheSettingAndFallsBackTo10Seconds() {
        // Before any settings are stored, the interval is 10 and self-service is off.
        assertEquals(10L, (long) PhoneSmsLoginInputSmsFragment.SmsIntervalProvider.INSTANCE.invoke());
        assertFalse(SelfServiceSmsCodeSettings.INSTANCE.isEnabled());

        settings("{\"aweme_sms_self_solve_config\":{\"enable\":true,\"interval\":30,\"faq_url\":\"aweme://webview/?url=faq\"}}");
        assertEquals(30L, (long) PhoneSmsLoginInputSmsFragment.SmsIntervalProvider.INSTANCE.invoke());
        assertTrue(SelfServiceSmsCodeSettings.INSTANCE.isEnabled());
        assertEquals("aweme://webview/?url=faq", SelfServiceSmsCodeSettings.INSTANCE.getFaqUrl());
        // The find-account URL is not in this JSON, yet a URL is still returned.
        assertTrue(SelfServiceSmsCodeSettings.INSTANCE.getFindAccountUrl().contains("unusable_mobile_index"));

        settings("{\"aweme_sms_self_solve_config\":{\"interval\":-5}}");
        // A negative interval is rejected and the 10 second fallback is used.
        assertEquals(10L, (long) PhoneSmsLoginInputSmsFragment.SmsIntervalProvider.INSTANCE.invoke());

        // An unreadable setting gives the defaults: off, 10 seconds.
        settings("{\"aweme_sms_self_solve_config\":\"broken\"}");
        assertFalse(SelfServiceSmsCodeSettings.INSTANCE.isEnabled());
        // 10 seconds as milliseconds: 10 x 1000.
        assertEquals(10000L, SelfServiceSmsCodeSettings.INSTANCE.getIntervalMillis());
    }
}
