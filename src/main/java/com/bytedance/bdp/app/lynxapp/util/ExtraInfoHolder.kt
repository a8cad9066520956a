/*
 * Holds one process-wide JSON object that any code may read or replace.
 */
package com.bytedance.bdp.app.lynxapp.util

import org.json.JSONObject

object ExtraInfoHolder {
    var extraInfo: JSONObject? = null
}
