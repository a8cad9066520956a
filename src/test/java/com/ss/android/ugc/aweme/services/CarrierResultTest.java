/*
 * Checks the two carrier result callbacks. The masked-phone one reports the security_phone value
 * once, with code 0 and an empty message. The auth one turns an error into an empty token and
 * network plus the error's code and message.
 */
package com.ss.android.ugc.aweme.services;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.bytedance.sdk.account.carrier.common.CarrierError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CarrierResultTest {
    @Test
    public void theMaskedPhoneIsReportedOnceAndAnErrorWithItsCode() {
        List<String> reports = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putString("security_phone", "138****0000");
        TelecomCarrierServiceMaskedPhoneResult result =
                new TelecomCarrierServiceMaskedPhoneResult((phone, code, msg) -> reports.add(phone + "|" + code + "|" + msg));
        result.onSuccess(bundle);
        // An error after the success adds no second report.
        result.onError(new CarrierError("-2", "late"));
        assertEquals(List.of("138****0000|0|"), reports);

        new TelecomCarrierServiceAuthResult((token, net, code, msg) -> reports.add(token + "|" + net + "|" + code + "|" + msg))
                .onError(new CarrierError("1001", "no sim"));
        assertEquals("||1001|no sim", reports.get(1));
    }
}
