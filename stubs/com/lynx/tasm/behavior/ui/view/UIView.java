package com.lynx.tasm.behavior.ui.view;

import android.content.Context;

import com.lynx.tasm.behavior.LynxContext;

/** Stand-in for the Lynx engine: a plain container element. */
public class UIView extends UISimpleView<AndroidView> {
    public UIView() {
    }

    public UIView(LynxContext context) {
        super(context);
    }

    @Override
    protected AndroidView createView(Context context) {
        return new AndroidView(context);
    }
}
