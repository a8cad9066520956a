/*
 * generateStyleSpan appends raw text depth-first, recursing into nested text nodes, then passes
 * the appended range to buildStyledSpan, which adds nothing here, so only subclasses add spans.
 */
package com.lynx.tasm.behavior.shadow.text;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import com.lynx.tasm.behavior.shadow.ShadowNode;

import java.util.List;

/** Stand-in for the Lynx engine: a text node that builds its children's text and the spans over it. */
public class BaseTextShadowNode extends ShadowNode {
    /** One span to set over [start, end) of the built text. */
    public static class SetSpanOperation {
        private final int start;
        private final int end;
        private final Object what;

        public SetSpanOperation(int start, int end, Object what) {
            this.start = start;
            this.end = end;
            this.what = what;
        }

        public void execute(SpannableStringBuilder sb) {
            sb.setSpan(what, start, end, start == 0 ? Spanned.SPAN_INCLUSIVE_EXCLUSIVE : Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    protected void appendText(SpannableStringBuilder sb, RawTextShadowNode node) {
        if (node.getText() != null) {
            sb.append(node.getText());
        }
    }

    protected void buildStyledSpan(int start, int end, List<SetSpanOperation> spanList) {
    }

    protected void generateStyleSpan(SpannableStringBuilder sb, List<SetSpanOperation> spanList) {
        int start = sb.length();
        for (int i = 0; i < getChildCount(); i++) {
            ShadowNode child = getChildAt(i);
            if (child instanceof RawTextShadowNode) {
                appendText(sb, (RawTextShadowNode) child);
            } else if (child instanceof BaseTextShadowNode) {
                ((BaseTextShadowNode) child).generateStyleSpan(sb, spanList);
            }
        }
        buildStyledSpan(start, sb.length(), spanList);
    }
}
