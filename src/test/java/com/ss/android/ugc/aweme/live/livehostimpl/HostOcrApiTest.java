/*
 * Checks that the OCR API handed to the live SDK passes its work to the cert object set on the
 * cert proxy. With no cert set, the API reports the cert plugin as not installed. After a fake
 * cert is set, an OCR detect call must reach the caller's callback with the fake's code, its
 * message built from the requested type, and its data. The host params map must carry the language
 * zh. Teardown clears the proxy's cert so later tests start without one.
 */
package com.ss.android.ugc.aweme.live.livehostimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bytedance.android.livehostapi.HostApi;
import com.bytedance.android.livehostapi.business.IHostOCRApiProxy;
import com.ss.android.ugc.aweme.cert_api.AwemeCertProxy;
import com.ss.android.ugc.aweme.cert_api.IAwemeCert;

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

/** The live SDK's identity checks that the app hands in: each goes to the cert plugin when it is loaded. */
@RunWith(RobolectricTestRunner.class)
public class HostOcrApiTest {
    @After
    public void tearDown() {
        // The proxy is a shared singleton, so a fake left in place would leak into other tests
        // running in the same process.
        AwemeCertProxy.INSTANCE.setCert(null);
    }

    @Test
    public void ocrResultsComeBackThroughTheCert() throws Exception {
        IHostOCRApiProxy api = HostApi.get().getOcrApi();
        Context context = RuntimeEnvironment.getApplication();
        assertFalse(api.isCertPluginInstalled());

        JSONObject ocr = new JSONObject().put("name", "A");
        AwemeCertProxy.INSTANCE.setCert(new OcrCert(ocr));
        List<String> results = new ArrayList<>();
        // The callback joins the first code, the message and the data's name field. With the fake
        // this gives 0, type2 and A.
        api.doOCRDetect(context, "k", 2, (no, code, msg, data) -> results.add(no + ":" + msg + ":" + data.optString("name")));
        assertEquals(List.of("0:type2:A"), results);
        assertEquals("zh", api.getHostParamMap().get("lang"));
    }

    /**
     * Minimal cert that answers OCR detect at once with codes 0 and 0, the message "type" followed
     * by the requested type, and the data it was built with. Its other calls do nothing or return
     * fixed values.
     */
    private static final class OcrCert implements IAwemeCert {
        private final JSONObject data;

        OcrCert(JSONObject data) {
            this.data = data;
        }

        @Override public void doOCRDetect(Context c, String key, int type, OCRProxyCallback cb) { cb.onDetectOCRFinish(0, 0, "type" + type, data); }
        @Override public void startCert(Context c, String uid, String key, String scope, String source) { }
        @Override public void setTheme(HashMap<String, Integer> theme) { }
        @Override public void setReturnImage(Drawable image) { }
        @Override public int setUsrInfo(HashMap<String, String> info) { return 0; }
        @Override public void startFaceLiveness(Context c, String key, FaceLiveProxyCallback cb) { }
        @Override public void doLiveCertConfirm(Context c, String key, FaceLiveProxyCallback cb) { }
        @Override public JSONObject convertOCRData(Context c, int type, String key, int face, int aid) { return data; }
        @Override public void setSecurityInfo(Map<String, String> info) { }
        @Override public Intent getTakeOCRPhotoIntent(Activity a, String key) { return new Intent(); }
        @Override public void keepUriPhoto(Context c, String path, Uri uri) { }
    }
}
