/*
 * Parses a URI into a DOM Document; a null URI gives null.
 */
package com.bytedance.xml

import com.bytedance.xml.util.parseUri

internal object XmlDocumentParser : DocumentParser {
    override fun parse(uri: String?) = uri?.parseUri()
}
