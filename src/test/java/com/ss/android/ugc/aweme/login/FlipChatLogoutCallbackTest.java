/*
 * Checks what the logout callback does to the companion SDK. An error reports false and leaves the
 * SDK's logout count unchanged. A success reports true and logs the SDK out exactly once. The
 * count is read first, so logouts by other code in the same run don't affect the comparison.
 */
package com.ss.android.ugc.aweme.login;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.soltanor.android.api.FusionFuelSdk;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FlipChatLogoutCallbackTest {
    @Test
    public void aLogoutThatSucceededEndsTheCompanionSessionToo() {
        List<Boolean> results = new ArrayList<>();
        int logouts = FusionFuelSdk.getLogoutCount();
        new FlipChatLogoutCallback(results::add).onError(new BaseApiResponse(false, 1, "fail"));
        assertEquals(logouts, FusionFuelSdk.getLogoutCount());
        new FlipChatLogoutCallback(results::add).onSuccess(new BaseApiResponse(true, 0, ""));
        assertEquals(logouts + 1, FusionFuelSdk.getLogoutCount());
        assertEquals(List.of(false, true), results);
    }
}
