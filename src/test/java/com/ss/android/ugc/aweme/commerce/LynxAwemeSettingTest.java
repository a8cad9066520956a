/*
 * Checks how LynxAwemeSetting reads the "lynx_aweme" string from the "settings" preferences as
 * JSON. Keys given there replace the built-in schemas and the other keys keep theirs. Text that is
 * not a JSON object makes getLynx return the DEFAULT instance itself.
 */
package com.ss.android.ugc.aweme.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.ss.android.ugc.aweme.commerce.sdk.setting.LynxAwemeSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The commerce Lynx schemas: the server setting where given, the built-in ones otherwise. */
@RunWith(RobolectricTestRunner.class)
public class LynxAwemeSettingTest {
    @Test
    public void aGivenSettingOverridesItsKeysAndABrokenOneFallsBack() {
        android.content.SharedPreferences settings = RuntimeEnvironment.getApplication()
                .getSharedPreferences("settings", Context.MODE_PRIVATE);
        // commit writes synchronously, so the value is stored before getLynx reads it. getLynx is
        // expected to read the preference on every call, since the second value is seen on the
        // same instance.
        settings.edit().putString("lynx_aweme", "{\"cart_coupon\":\"aweme://lynxview/?channel=c\"}").commit();
        assertEquals("aweme://lynxview/?channel=c", LynxAwemeSetting.INSTANCE.getLynx().cartCoupon);
        assertEquals(LynxAwemeSetting.INSTANCE.getDEFAULT().cartThirdParty,
                LynxAwemeSetting.INSTANCE.getLynx().cartThirdParty);

        // A JSON array is valid JSON but not an object, so it counts as broken and the whole
        // default is returned, checked by identity.
        settings.edit().putString("lynx_aweme", "[1,2]").commit();
        assertSame(LynxAwemeSetting.INSTANCE.getDEFAULT(), LynxAwemeSetting.INSTANCE.getLynx());
    }
}
