package com.bytedance.ies.dmt.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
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

    /** Sets the typeface by its family name (see FontType); an unknown name gives the default family. */
    public void setFontType(String fontType) {
        setTypeface(Typeface.create(fontType, Typeface.NORMAL));
    }
}
