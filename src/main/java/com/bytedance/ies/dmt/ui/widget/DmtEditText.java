/*
 * A text input that adds nothing to AppCompatEditText: each constructor passes its arguments on,
 * so tinting and XML inflation work as they do there.
 */
package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** The design kit's text input. */
public class DmtEditText extends AppCompatEditText {
    public DmtEditText(Context context) {
        super(context);
    }

    /**
     * The two-argument form is the one layout inflation calls.
     */
    public DmtEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DmtEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
