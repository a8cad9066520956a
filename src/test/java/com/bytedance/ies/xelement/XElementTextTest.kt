/*
 * Checks Lynx text shadow nodes and the text UI. The truncation helper puts a raw text child under
 * the given inline-text node, puts that under an inline-truncation node, and reads the truncation
 * node's spannable string. By default inline text is expected to be trimmed and to have its escape
 * decoded, and to carry an InlineTextSignature span matching the node's signature.
 */
package com.bytedance.ies.xelement

import android.text.Spanned
import com.bytedance.ies.xelement.text.inlinetext.InlineTextSignature
import com.bytedance.ies.xelement.text.inlinetext.LynxInlineTextShadowNode
import com.bytedance.ies.xelement.text.inlinetruncation.LynxInlineTruncationShadowNode
import com.bytedance.ies.xelement.text.text.LynxTextUI
import com.bytedance.ies.xelement.text.text.TextDecoder
import com.bytedance.ies.xelement.text.text.TextView2
import com.lynx.tasm.behavior.LynxContext
import com.lynx.tasm.behavior.shadow.text.RawTextShadowNode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class XElementTextTest {
    private fun truncation(inline: LynxInlineTextShadowNode): CharSequence {
        // The Kotlin string holds a backslash followed by u00a0 as plain characters, with two
        // spaces on each side. Trimming and decoding is therefore visible: the result is "hi" plus
        // a no-break space.
        val raw = RawTextShadowNode().apply { text = "  hi\\u00a0  " }
        inline.addChildAt(raw, 0)
        val node = LynxInlineTruncationShadowNode()
        node.addChildAt(inline, 0)
        return node.spannableString
    }

    @Test
    fun inlineTextIsTrimmedAndDecodedUnlessNoTrimAndCarriesItsSignature() {
        val inline = LynxInlineTextShadowNode()
        val text = truncation(inline) as Spanned
        assertEquals("hi\u00a0", text.toString())
        val spans = text.getSpans(0, text.length, InlineTextSignature::class.java)
        assertEquals(inline.signature, spans[0].getSignature())

        val kept = LynxInlineTextShadowNode()
        // setNoTrim marks the node dirty. With it set, the raw text comes through untouched,
        // spaces and escape included.
        kept.setNoTrim(true)
        assertTrue(kept.isDirty)
        assertEquals("  hi\\u00a0  ", truncation(kept).toString())
        // decode passes null through as null.
        assertNull(TextDecoder.decode(null))
    }

    @Test
    fun textElementShowsItsOwnView() {
        val ui = LynxTextUI(LynxContext(RuntimeEnvironment.getApplication()))
        assertSame(ui, (ui.view as TextView2).ui)
    }
}
