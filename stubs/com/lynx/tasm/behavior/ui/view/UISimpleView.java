package com.lynx.tasm.behavior.ui.view;

import android.view.View;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

/**
 * Stand-in for the Lynx engine: a UI element with a view of its own making.
 */
public abstract class UISimpleView<T extends View> extends LynxUI<T> {
    protected UISimpleView() {
        super();
    }

    protected UISimpleView(LynxContext context) {
        super(context);
    }
}
