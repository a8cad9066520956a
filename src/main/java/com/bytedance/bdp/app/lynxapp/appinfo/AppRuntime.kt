package com.bytedance.bdp.app.lynxapp.appinfo

import com.bytedance.bdp.appbase.core.AppInfo
import com.bytedance.bdp.bdpbase.util.MicroSchemaEntity
import org.json.JSONException
import org.json.JSONObject

/** A running Lynx mini-app's info: its extension config is the meta's ext JSON; a microgame schema makes it a game. */
class AppRuntime : AppInfo() {
    override val extConfigInfoJson: JSONObject?
        get() = extJson?.let {
            try {
                JSONObject(it)
            } catch (e: JSONException) {
                null
            }
        }

    override val isGame: Boolean
        get() = schemeInfo?.host == MicroSchemaEntity.Host.MICROGAME
}
