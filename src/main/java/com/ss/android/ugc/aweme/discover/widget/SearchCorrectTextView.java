/*
 * Fills a string resource template with correction words and draws each word bold in its own
 * color, attaching an optional ClickableSpan. setCorrection stores the template, words, colors and
 * spans and renders immediately. onMeasure then checks whether the laid-out text exceeds the
 * maximum lines. If it does, onMeasure stores a cut index and renders again with the text cut
 * there and "..." appended.
 */
package com.ss.android.ugc.aweme.discover.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.widget.TextView.BufferType;

import com.bytedance.common.utility.collection.CollectionUtils;
import com.bytedance.ies.dmt.ui.widget.DmtTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a formatted correction text whose inserted words are highlighted and optionally clickable.
 * Text longer than the max lines is truncated and ends with "...".
 */
public class SearchCorrectTextView extends DmtTextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Combines bold weight from StyleSpan with the color given at construction, which is applied
     * to the paint after the parent's styling.
     */
    public static final class HighlightSpan extends StyleSpan {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int color;

        public HighlightSpan(int color) {
            super(Typeface.BOLD);
            this.color = color;
        }

        @Override
        public final void updateDrawState(TextPaint paint) {
            if (PatchProxy.proxy(new Object[]{paint}, this, changeQuickRedirect, false, 90549).isSupported) {
                return;
            }
            super.updateDrawState(paint);
            paint.setColor(this.color);
        }
    }

    /**
     * truncateAt is -1 until onMeasure checks a new text; a positive value is the index where the
     * formatted text is cut before "..." is added.
     */
    private int templateResId, truncateAt = -1;
    private List<String> texts;
    private List<Integer> colors;
    private List<ClickableSpan> spans;

    public SearchCorrectTextView(Context context) {
        this(context, null);
    }

    public SearchCorrectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 90550).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Once a cut index is set, the measure pass that render's setText triggers does not cut
        // the already cut text again; setCorrection resets the index to -1.
        if (truncateAt >= 0) {
            return;
        }

        Layout layout = getLayout();

        int totalLine = layout.getLineCount();
        int maxLine = getMaxLines();

        // text fits within the max lines, nothing to truncate.
        if (totalLine <= maxLine) {
            return;
        }
        truncateAt = layout.getLineVisibleEnd(maxLine - 1) - 1;

        render();
    }

    private void render() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 90551).isSupported) {
            return;
        }
        // A missing template, words or colors, or mismatched word and color counts, leave the
        // current text unchanged.
        if (this.templateResId <= 0 || CollectionUtils.isEmpty(this.texts) || CollectionUtils.isEmpty(this.colors)) {
            return;
        }
        if (texts.size() != colors.size()) {
            return;
        }
        String fullText = getResources().getString(templateResId, texts.toArray(new String[texts.size()]));
        String suggestedText = fullText;
        if (truncateAt > 0) {
            suggestedText = fullText.substring(0, truncateAt) + "...";
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(suggestedText);
        int lastFoundPos = 0;
        for (int i = 0; i < colors.size(); i++) {
            String word = texts.get(i);
            int color = colors.get(i);
            // Positions come from the full text, and searching from the previous word's end maps a
            // repeated word to its successive occurrences.
            int curHighlightBegin = fullText.indexOf(word, lastFoundPos);
            // Each word is searched after the end of the previous one; an end reaching into the
            // trailing "..." is extended to the end of the shown text.
            lastFoundPos = curHighlightBegin + word.length();
            if (truncateAt > 0 && lastFoundPos > suggestedText.length() - 3) {
                lastFoundPos = suggestedText.length();
            }
            int curHighlightEnd = lastFoundPos;
            // Skips empty matches and words starting past the cut: with 42 shown characters, a
            // word at 50 of length 5 gets end 42, so 50 is not below it.
            if (curHighlightBegin < curHighlightEnd) {
                // A null span gives color only; a real one also installs LinkMovementMethod so
                // taps reach the ClickableSpan.
                if (spans.get(i) != null) {
                    spannableStringBuilder.setSpan(spans.get(i), curHighlightBegin, curHighlightEnd,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    setMovementMethod(LinkMovementMethod.getInstance());
                }
                spannableStringBuilder.setSpan(new HighlightSpan(color), curHighlightBegin, curHighlightEnd,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(spannableStringBuilder, BufferType.SPANNABLE);
    }

    public final void setSingleCorrection(int textResId, String word, int color, ClickableSpan
        span) {

        if (PatchProxy.proxy(new Object[]{textResId, word, color, span}, this, changeQuickRedirect, false, 90552).isSupported) {
            return;
        }
        texts = new ArrayList<>(1);
        texts.add(word);
        colors = new ArrayList<>(1);
        colors.add(color);
        spans = new ArrayList<>(1);
        spans.add(span);

        setCorrection(textResId, texts, colors, spans);
    }

    public final void setCorrection(int textResId, List<String> correctionWordList, List<Integer> colorList, List<ClickableSpan> spanList) {
        if(PatchProxy.proxy(new Object[]{textResId, correctionWordList, colorList, spanList}, this, changeQuickRedirect, false, 90553).isSupported) {
            return;
        }
        this.truncateAt = -1;
        this.templateResId = textResId;
        this.texts = correctionWordList;
        this.colors = colorList;
        this.spans = spanList;

        // All three lists are cut to the shorter of the word and color counts, so spanList needs
        // at least that many entries; the stored lists are subList views of the caller's lists.
        int count = Math.min(CollectionUtils.isEmpty(texts) ? 0 : texts.size(),
            CollectionUtils.isEmpty(colors) ? 0 : colors.size());
        if (count > 0) {
            this.texts = this.texts.subList(0, count);
            this.colors = this.colors.subList(0, count);
            this.spans = this.spans.subList(0, count);
        }
        render();
    }
}
