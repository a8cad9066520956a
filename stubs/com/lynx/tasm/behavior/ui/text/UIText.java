package com.lynx.tasm.behavior.ui.text;

import android.content.Context;

import com.lynx.tasm.behavior.LynxContext;

/** Stand-in for the Lynx engine: the UI element of a text node; it creates its view once, on first use. */
public class UIText {
    private final LynxContext context;
    private AndroidText view;

    public UIText(LynxContext context) {
        this.context = context;
    }

    public AndroidText createView(Context context) {
        return new AndroidText(context);
    }

    public AndroidText getView() {
        if (view == null) {
            view = createView(context);
        }
        return view;
    }
}
