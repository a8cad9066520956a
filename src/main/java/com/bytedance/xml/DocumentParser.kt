package com.bytedance.xml

import org.w3c.dom.Document

/**
 * Loads and parses the XML document at a uri.
 */
internal interface DocumentParser {
    fun parse(uri: String?): Document?
}
