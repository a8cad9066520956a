/*
 * Both overloaded constructors run the init block after the superclass has read its attributes, so
 * every instance starts at 0.05 em spacing, even over an XML letterSpacing.
 */
package com.ss.android.ugc.aweme.discover.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A title with wider letter spacing. */
class LetterSpacingTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {
    init {
        letterSpacing = 0.05f
    }
}
