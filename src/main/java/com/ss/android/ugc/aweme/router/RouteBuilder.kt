/*
 * create parses the base URL once; each addParam appends to that one Uri.Builder and returns it
 * for chaining, and build renders the result.
 */
package com.ss.android.ugc.aweme.router

import android.net.Uri

/** Builds a route URL: a base URL and its query parameters. */
class RouteBuilder private constructor(url: String) {
    private val builder = Uri.parse(url).buildUpon()

    fun addParam(key: String, value: String?): RouteBuilder {
        // Null becomes an empty value, so the key still appears; a repeated key is appended again,
        // not replaced.
        builder.appendQueryParameter(key, value.orEmpty())
        return this
    }

    fun addParam(key: String, value: Int): RouteBuilder = addParam(key, value.toString())

    fun build(): String = builder.build().toString()

    companion object {
        @JvmStatic
        fun create(url: String) = RouteBuilder(url)
    }
}
