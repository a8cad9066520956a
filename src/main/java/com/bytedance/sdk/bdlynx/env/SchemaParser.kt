package com.bytedance.sdk.bdlynx.env

import android.net.Uri

/**
 * Parses a card schema bdlynx://<appId>/<templateName>?data=<json>&url=<template url>; null when
 * the app id or the template name is missing.
 */
object SchemaParser {
    class BizInfo(val appId: String, val templateName: String, val templateData: String?, val templateUrl: String?)

    fun parse(uri: Uri): BizInfo? {
        val appId = uri.host
        val templateName = uri.pathSegments.firstOrNull()
        if (appId.isNullOrEmpty() || templateName.isNullOrEmpty()) {
            return null
        }
        return BizInfo(appId, templateName, uri.getQueryParameter("data"), uri.getQueryParameter("url"))
    }
}
