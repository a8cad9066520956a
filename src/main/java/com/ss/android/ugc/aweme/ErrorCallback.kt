/*
 * Declares a one-method callback through which a model name, alias and URL are reported.
 */
package com.ss.android.ugc.aweme

interface ErrorCallback {

    fun report(modelName: String, alias: String, url: String)
}
