/*
 * A text view for the gallery's title line, with only the constructor that layout inflation calls.
 */
package com.ss.android.ugc.aweme.commerce.sdk.gallery.view.indicator;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The gallery's title line. */
public class TitleIndicator extends AppCompatTextView {
    public TitleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
