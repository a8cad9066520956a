/*
 * Anything that can supply its data as an org.json JSONObject.
 */
package com.bytedance.ies.bullet.core.json

import org.json.JSONObject

interface JsonSource {

    fun getJson(): JSONObject

}
