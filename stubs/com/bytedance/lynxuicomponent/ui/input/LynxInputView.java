package com.bytedance.lynxuicomponent.ui.input;

import android.content.Context;
import android.widget.EditText;

import com.lynx.tasm.behavior.LynxContext;
import com.lynx.tasm.behavior.ui.LynxUI;

/**
 * Stand-in for the Lynx UI component library's input element (an EditText).
 */
public class LynxInputView extends LynxUI<EditText> {
    public LynxInputView(LynxContext context) {
        super(context);
    }

    @Override
    protected EditText createView(Context context) {
        return new EditText(context);
    }
}
