/*
 * Checks the order page schema resolver. It fills an origin type and an entrance into a webview
 * schema by default. Once the "aweme-app" preferences hold a "settings_json" with an order.schema,
 * it puts them into that schema's placeholders instead.
 */
package com.ss.android.ugc.aweme.commerce.sdk.hostimpl

import com.bytedance.android.ec.core.services.ParamResolverHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The order page's schema as the e-commerce SDK resolves it through the host the app's start registers. */
@RunWith(RobolectricTestRunner::class)
class OrderSchemaResolverTest {
    @Test
    fun orderSchemaTakesTheSettingsSchemaElseTheDefault() {
        val resolver = ParamResolverHolder.hostService.value!!
        val default = resolver.resolveParam("3", "homepage")
        // The failure message shows the whole default schema. The two values are appended as the
        // origin_type and enter_from query parameters.
        assertTrue(default, default.startsWith("aweme://webview/") && default.contains("&origin_type=3") && default.contains("&enter_from=homepage"))
        // The stored schema is read on the next call, so the same resolver now puts 3 and homepage
        // into the two placeholders.
        RuntimeEnvironment.getApplication().getSharedPreferences("aweme-app", 0).edit().putString("settings_json",
            "{\"order\":{\"schema\":\"aweme://order?o=originTypePlaceholder&f=enterFromPlaceholder\"}}").commit()
        assertEquals("aweme://order?o=3&f=homepage", resolver.resolveParam("3", "homepage"))
    }
}
