package com.lynx.tasm.behavior.shadow.text;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Lynx engine: a text element's node; it keeps the styled text it builds. */
public class TextShadowNode extends BaseTextShadowNode {
    protected CharSequence mSpannableString;

    public CharSequence getSpannableString() {
        if (mSpannableString == null) {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            List<SetSpanOperation> ops = new ArrayList<>();
            generateStyleSpan(sb, ops);
            if (mSpannableString == null) {
                for (int i = ops.size() - 1; i >= 0; i--) {
                    ops.get(i).execute(sb);
                }
                mSpannableString = sb;
            }
        }
        return mSpannableString;
    }
}
