/*
 * Checks XmlDocumentParser and its XPath helpers. The parser reads a file URI and returns null for
 * a null location. firstString skips blank text and trims what it returns, and given a sequence of
 * expressions it tries them in order until one matches. Errors are typed: malformed markup,
 * whether from a string or a file, raises XmlParseException, while an unreadable location raises
 * XmlLoadException. A document that declares an external entity must parse without the entity's
 * file content being read in.
 */
package com.bytedance.xml

import com.bytedance.xml.exception.XmlLoadException
import com.bytedance.xml.exception.XmlParseException
import com.bytedance.xml.util.firstString
import com.bytedance.xml.util.parseContent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.io.File
import javax.xml.xpath.XPathFactory

class XmlDocumentParserTest {
    private val xpath = XPathFactory.newInstance().newXPath()

    @Test
    fun parsesAFileAndFindsTheFirstNonBlankText() {
        val file = File.createTempFile("vast", ".xml")
        file.writeText("<Ad><Title>  </Title><Title> Spring sale </Title><Url>u</Url></Ad>")
        val doc = XmlDocumentParser.parse(file.toURI().toString())!!
        // The first Title holds only whitespace, so the second is returned, trimmed.
        assertEquals("Spring sale", xpath.firstString(doc, "//Title"))
        // //Missing matches nothing, so //Url is tried next.
        assertEquals("u", xpath.firstString(doc, sequenceOf("//Missing", "//Url")))
        assertNull(XmlDocumentParser.parse(null))
    }

    @Test
    fun malformedXmlIsAParseErrorAndAMissingFileALoadError() {
        assertEquals(XmlParseException::class.java, runCatching { "<a><b></a>".parseContent() }.exceptionOrNull()?.javaClass)
        val missing = File("/nonexistent/none.xml").toURI().toString()
        assertEquals(XmlLoadException::class.java, runCatching { XmlDocumentParser.parse(missing) }.exceptionOrNull()?.javaClass)
        val malformedFile = File.createTempFile("bad", ".xml").apply { writeText("<a>") }.toURI().toString()
        assertEquals(XmlParseException::class.java, runCatching { XmlDocumentParser.parse(malformedFile) }.exceptionOrNull()?.javaClass)
    }

    @Test
    fun externalEntitiesAreNotLoaded() {
        val secret = File.createTempFile("secret", ".txt").apply { writeText("SECRET") }
        val doc = "<!DOCTYPE a [<!ENTITY e SYSTEM \"${secret.toURI()}\">]><a><t>&e;</t><u>x</u></a>".parseContent()
        // The entity's text is not substituted, so t has no non-blank text and the result is null.
        assertNull(xpath.firstString(doc, "//t"))
    }
}
