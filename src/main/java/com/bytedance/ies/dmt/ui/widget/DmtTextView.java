package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The design kit's text view. */
public class DmtTextView extends AppCompatTextView {
    public DmtTextView(Context context) {
        super(context);
    }

    public DmtTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DmtTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
