/*
 * Parses XML from a URI or a UTF-8 string with a fresh DOM builder, then evaluates XPath
 * expressions against a node or document to collect matching nodes and read their first trimmed,
 * non-blank text. Results are lazy sequences, so firstString evaluates expressions and nodes only
 * until it finds a match.
 */
package com.bytedance.xml.util

import com.bytedance.xml.exception.XmlLoadException
import com.bytedance.xml.exception.XmlParseException
import java.io.ByteArrayInputStream
import javax.xml.parsers.DocumentBuilder
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import javax.xml.xpath.XPath
import javax.xml.xpath.XPathConstants
import org.w3c.dom.Document
import org.w3c.dom.Node
import org.w3c.dom.NodeList
import org.xml.sax.SAXException

/**
 * XPathUtils 无锁的
 */

internal fun XPath.firstString(item: Any, expr: String): String? {
    // Gives null when no matched node has non-blank text.
    return nodeListOf(item, expr)
        .mapText(this)
        .firstOrNull()
}

internal fun XPath.nodeList(item: Any, exprList: Sequence<String>): Sequence<Node> {
    // A null or non-NodeList result adds no nodes; matches from all expressions are joined in
    // expression order.
    return exprList.flatMap { expr ->
        val list = evaluate(expr, item, XPathConstants.NODESET) as? NodeList ?: return@flatMap emptySequence<Node>()
        (0 until list.length).asSequence().map { list.item(it) }
    }
}

internal fun XPath.nodeListOf(item: Any, vararg exprList: String): Sequence<Node>{
    return nodeList(item, exprList.asSequence())
}

private fun Sequence<Node>.mapText(xpath: XPath, trim: Boolean = true, nonBlank: Boolean = true): Sequence<String> {
    return map {
        // As a string, ./text() yields the node's first text child only, or empty when there is
        // none, which the blank filter then drops.
        xpath.evaluate("./text()", it)
    }.let { seq ->
        if (trim) seq.map { it.trim() } else seq
    }.let { seq ->
        if (nonBlank) seq.filter { it.isNotBlank() } else seq
    }
}

// Malformed XML becomes XmlParseException, any other failure XmlLoadException
internal fun String.parseUri(): Document {
    try {
        return newDocumentBuilder().parse(this)
    } catch (e: SAXException) {
        throw XmlParseException(e)
    } catch (e: Throwable) {
        throw XmlLoadException(this, e)
    }
}

/**
 * Like the vararg form, but the expressions arrive as a sequence and are tried in order.
 */
internal fun XPath.firstString(item: Any, expr: Sequence<String>): String? {
    return nodeList(item, expr)
        .mapText(this)
        .firstOrNull()
}

// Parses the string itself as UTF-8 XML content
internal fun String.parseContent(): Document {
    try {
        // use closes the stream even when parsing fails.
        return ByteArrayInputStream(toByteArray(Charsets.UTF_8)).use {
            newDocumentBuilder().parse(it)
        }
    } catch (e: Throwable) {
        throw XmlParseException(e)
    }
}

private fun newDocumentBuilder(): DocumentBuilder {
    // A new factory on each call, so no parser settings or state carry between parses.
    val factory = DocumentBuilderFactory.newInstance()
    // Do not load external entities; parsers without these features keep their defaults
    try {
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false)
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false)
    } catch (e: ParserConfigurationException) {
    }
    return factory.newDocumentBuilder()
}
