package com.bytedance.xml.exception

/**
 * The document at [uri] could not be loaded.
 */
class XmlLoadException(val uri: String, cause: Throwable) : Exception("can not load $uri", cause)
