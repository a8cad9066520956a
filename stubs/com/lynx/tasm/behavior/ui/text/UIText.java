package com.lynx.tasm.behavior.ui.text;

import android.content.Context;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

/** Stand-in for the Lynx engine: the UI element of a text node; it creates its view once, on first use. */
public class UIText extends LynxUI<AndroidText> {
    public UIText(LynxContext context) {
        super(context);
    }

    @Override
    public AndroidText createView(Context context) {
        return new AndroidText(context);
    }
}
