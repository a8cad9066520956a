/*
 * Tests MicroAppUtils on ads built by ad, which fills only the open URL and the mini-app URL of a
 * fresh AwemeRawAd. The first test shows which of the two URLs decides the app id and type, and
 * what comes back when both are missing. The second registers a lambda as IMiniAppService that
 * records each opened schema, then parses the ad_params of the recorded schema. @After registers
 * MiniAppRuntime.INSTANCE again so the recording lambda does not stay registered after its test.
 */
package com.ss.android.ugc.aweme.miniapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;
import com.ss.android.ugc.aweme.miniapp.ad.MicroAppUtils;
import com.ss.android.ugc.aweme.miniapp_api.services.IMiniAppService;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An ad's mini app: its id and type from the ad's links, opened with the ad's data added. */
@RunWith(RobolectricTestRunner.class)
public class MicroAppUtilsTest {
    @After
    public void unregister() {
        ServiceManager.get().registerService(IMiniAppService.class, com.tt.miniapphost.MiniAppRuntime.INSTANCE);
    }

    private static Aweme ad(String openUrl, String microAppUrl) {
        Aweme aweme = new Aweme();
        aweme.awemeRawAd = new AwemeRawAd();
        aweme.awemeRawAd.openUrl = openUrl;
        aweme.awemeRawAd.microAppUrl = microAppUrl;
        return aweme;
    }

    @Test
    public void theOpenUrlComesBeforeTheMicroAppUrl() {
        Aweme game = ad("sslocal://microgame?app_id=g1", "sslocal://microapp?app_id=a1");
        assertEquals("g1", MicroAppUtils.getAppId(game));
        assertEquals(2, MicroAppUtils.getAppBrandType(game));
        Aweme web = ad("https://shop.example/x", "sslocal://microapp?app_id=a1");
        // The https open URL is passed over, so the id comes from the mini-app URL.
        assertEquals("a1", MicroAppUtils.getAppId(web));
        assertEquals(1, MicroAppUtils.getAppBrandType(web));
        assertEquals(0, MicroAppUtils.getAppBrandType(ad("https://shop.example/x", null)));
        // An Aweme with no awemeRawAd gives an empty id instead of throwing.
        assertEquals("", MicroAppUtils.getAppId(new Aweme()));
    }

    @Test
    public void openingAddsTheAdsDataWhereTheSchemaHasNone() {
        List<String> opened = new ArrayList<>();
        ServiceManager.get().registerService(IMiniAppService.class, (context, schema, params) -> opened.add(schema));
        // The schema already carries ad_params with a pageData key. Uri.encode keeps the braces
        // and quotes from breaking the query string.
        Aweme aweme = ad(null, "sslocal://microapp?app_id=a1&ad_params=" + Uri.encode("{\"pageData\":\"kept\"}"));
        aweme.awemeRawAd.appData = "app";
        aweme.awemeRawAd.nativeSiteAdInfo = "page";
        assertTrue(MicroAppUtils.openMiniApp(RuntimeEnvironment.getApplication(), aweme));
        JsonObject adParams = JsonParser.parseString(Uri.parse(opened.get(0)).getQueryParameter("ad_params")).getAsJsonObject();
        assertEquals("app", adParams.get("appData").getAsString());
        // appData is added from the ad, while pageData keeps the schema's value rather than taking
        // the ad's nativeSiteAdInfo. So keys already in the schema win over the ad's data.
        assertEquals("kept", adParams.get("pageData").getAsString());

        // This ad has only an open URL. openMiniApp returns false and never calls the service, so
        // the recorder still holds exactly one schema.
        assertFalse("no mini-app url, nothing opened", MicroAppUtils.openMiniApp(RuntimeEnvironment.getApplication(), ad("sslocal://microapp?app_id=a", null)));
        assertEquals(1, opened.size());
    }
}
