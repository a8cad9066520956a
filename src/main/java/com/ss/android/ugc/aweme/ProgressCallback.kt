/*
 * Declares a one-method callback that reports a model name, alias, URL and ip string.
 */
package com.ss.android.ugc.aweme

interface ProgressCallback {

    fun report(modelName: String, alias: String, url: String, ip: String)
}
