/*
 * Fetches the face-liveness starter from ServiceManager while a recording IAwemeCert is installed
 * in AwemeCertProxy, starts a session, and plays the cert's role by invoking the callback the cert
 * captured. The starter hands the cert its user, security and theme settings, which the recording
 * cert keeps for the assertions. The callback passed to startFaceLive should hear only the first
 * finish. tearDown removes the recording cert from the shared proxy so it does not carry into
 * other tests.
 */
package com.ss.android.ugc.aweme.facelive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.ss.android.ugc.aweme.cert_api.AwemeCertProxy;
import com.ss.android.ugc.aweme.cert_api.IAwemeCert;
import com.ss.android.ugc.aweme.faceliveapi.FaceLiveCertStarter;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The face-liveness starter that the app registers: the cert is set up, and its result forwarded once. */
@RunWith(RobolectricTestRunner.class)
public class FaceLiveCertSessionTest {
    @After
    public void tearDown() {
        AwemeCertProxy.INSTANCE.setCert(null);
    }

    @Test
    public void startsTheCertWithTheMerchantAndForwardsOneResult() {
        RecordingCert cert = new RecordingCert();
        // Installed before startFaceLive, so the starter's calls land on this recording cert.
        AwemeCertProxy.INSTANCE.setCert(cert);
        FaceLiveCertStarter starter = ServiceManager.get().getService(FaceLiveCertStarter.class);
        assertNotNull("the app registers the starter", starter);
        List<String> results = new ArrayList<>();

        // The empty string is the identity name, which the assertions show is left out of the user
        // info; the callback records code and token as "code:token".
        starter.startFaceLive(RuntimeEnvironment.getApplication(), "m1", "busi", "live", "sec9", "", "id-code",
                (code, sub, msg, token, data, flag) -> results.add(code + ":" + token));
        // The cert captured this callback in startFaceLiveness during startFaceLive; the second
        // finish, with code 1, must not be forwarded.
        cert.callback.onDetectFaceLiveFinish(0, 0, "ok", "tok", "{}", 1);
        cert.callback.onDetectFaceLiveFinish(1, 0, "again", "tok2", "{}", 1);

        assertEquals(List.of("0:tok"), results);
        assertEquals("m1", cert.userInfo.get("merchant_id"));
        assertEquals("id-code", cert.userInfo.get("identity_code"));
        assertFalse("an empty identity name is left out", cert.userInfo.containsKey("identity_name"));
        assertEquals("sec9", cert.securityInfo.get("sec_user_id"));
        // The theme map the starter passes sets RETURN_STYPE to 2.
        assertEquals(Integer.valueOf(2), cert.theme.get("RETURN_STYPE"));
    }

    /**
     * Keeps the callback and the maps the starter passes in; every other cert operation does
     * nothing or returns an empty value.
     */
    private static final class RecordingCert implements IAwemeCert {
        FaceLiveProxyCallback callback;
        HashMap<String, String> userInfo;
        HashMap<String, Integer> theme;
        Map<String, String> securityInfo;

        @Override public void startCert(Context c, String uid, String key, String scope, String source) { }
        @Override public void setTheme(HashMap<String, Integer> theme) { this.theme = theme; }
        @Override public void setReturnImage(Drawable image) { }
        @Override public int setUsrInfo(HashMap<String, String> info) { userInfo = info; return 0; }
        @Override public void startFaceLiveness(Context c, String key, FaceLiveProxyCallback cb) { callback = cb; }
        @Override public void doOCRDetect(Context c, String key, int type, OCRProxyCallback cb) { }
        @Override public void doLiveCertConfirm(Context c, String key, FaceLiveProxyCallback cb) { }
        @Override public JSONObject convertOCRData(Context c, int type, String key, int face, int aid) { return new JSONObject(); }
        @Override public void setSecurityInfo(Map<String, String> info) { securityInfo = info; }
        @Override public Intent getTakeOCRPhotoIntent(Activity a, String key) { return new Intent(); }
        @Override public void keepUriPhoto(Context c, String path, Uri uri) { }
    }
}
