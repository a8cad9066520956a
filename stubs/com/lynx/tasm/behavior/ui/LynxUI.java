package com.lynx.tasm.behavior.ui;

import android.content.Context;
import android.view.View;

import com.lynx.tasm.behavior.LynxContext;

/**
 * Stand-in for the Lynx engine: a UI element, which creates its Android view once, on first use.
 */
public abstract class LynxUI<T extends View> {
    private final LynxContext context;
    private T view;

    protected LynxUI() {
        this(null);
    }

    protected LynxUI(LynxContext context) {
        this.context = context;
    }

    public LynxContext getLynxContext() {
        return context;
    }

    /** Makes the element's view (a T). */
    protected abstract View createView(Context context);

    @SuppressWarnings("unchecked")
    public T getView() {
        if (view == null) {
            view = (T) createView(context);
        }
        return view;
    }
}
