/*
 * Holds a Boe switch and Boe host and path bypass lists that are set from outside; only the switch
 * setter is a JVM static.
 */
package com.ss.android.ugc.aweme.crossplatform.platform.webview

object BoeBypassLists {

    private var boeEnabled: Boolean = false
    private var boePathBypassList: Array<String>? = null
    private var boeHostBypassList: Array<String>? = null

    @JvmStatic
    fun setBoeEnabled(value: Boolean) {
        boeEnabled = value
    }

    fun setBoeHostBypassList(value: Array<String>?) {
        boeHostBypassList = value
    }

    fun setBoePathBypassList(value: Array<String>?) {
        boePathBypassList = value
    }
}
