/*
 * Provides one shared placeholder LynxSchema with a fixed Lynx view schema and an empty JSON
 * object as raw data.
 */
package com.ss.android.ugc.aweme.discover.lynx

object LynxSchemaHolder {

    val schema: LynxSchema = LynxSchema().also { it.schema =
        "aweme://lynxview/?channel=fe_lynx_main_user_card_vertical&bundle=" +
            "template.js&group=fe_lynx_main_user_card_vertical&dynamic=0" }.also {
        it.rawData = "{}"
    }
}
