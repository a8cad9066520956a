/*
 * A button that adds nothing to AppCompatButton: each constructor passes its arguments on, so
 * tinting and XML inflation work as they do there.
 */
package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/** The design kit's button. */
public class DmtButton extends AppCompatButton {
    public DmtButton(Context context) {
        super(context);
    }

    /**
     * The two-argument form is the one layout inflation calls.
     */
    public DmtButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DmtButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
