/*
 * Provides pixel-to-dp conversion and a way to copy every key of one JSON object into another.
 */
package com.bytedance.bdp.app.lynxapp.util

import android.content.Context
import com.bytedance.bdp.bdpbase.util.UIUtils
import org.json.JSONObject

fun pxToDp(context: Context, px: Int): Int {
    return UIUtils.px2dip(context, px)
}

fun JSONObject.wrap(json: JSONObject) {
    val keySet = json.keys()
    while (keySet.hasNext()) {
        val key = keySet.next()
        // Keys already present in the receiver are overwritten.
        put(key, json.opt(key))
    }
}
