package com.lynx.tasm.behavior.ui.text;

import android.content.Context;
import android.widget.TextView;

/** Stand-in for the Lynx engine: the Android view that shows a text element. */
public class AndroidText extends TextView {
    public AndroidText(Context context) {
        super(context);
    }
}
