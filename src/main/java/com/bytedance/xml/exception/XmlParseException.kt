package com.bytedance.xml.exception

/**
 * The document could be read but is not well-formed XML.
 */
class XmlParseException(cause: Throwable) : Exception(cause)
