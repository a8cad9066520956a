package com.ss.android.ugc.aweme.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.ss.android.ugc.aweme.model.TextExtraStruct;

import java.util.List;

/** A text view whose marked spans (mentions, hashtags) are tappable and reported to a listener. */
public class MentionTextView extends com.bytedance.ies.dmt.ui.widget.DmtTextView {
    private MentionClickListener spanClickListener;
    /** The text size of the marked spans in px; 0 keeps the view's size. */
    private int spanSize;
    private com.ss.android.ugc.aweme.shortvideo.view.MentionSpanStyle spanStyle;
    private SpanStyleProvider spanStyleProvider;
    /** How many of the extras are marked at most; all of them when 0. */
    private int maxSize;

    public MentionTextView(Context context) {
        super(context);
    }

    public MentionTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the taps on the marked spans. */
    public interface MentionClickListener {
        void onMentionClick(View view, TextExtraStruct textExtraStruct);
    }

    /** The look of the marked spans. */
    public interface SpanStyleProvider {
        void updateDrawState(TextPaint paint);
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /** Marks the extras, drawn as the provider says. */
    public void setTextExtraList(List<TextExtraStruct> extras, SpanStyleProvider provider) {
        spanStyleProvider = provider;
        setTextExtraList(extras);
    }

    public void setOnSpanClickListener(MentionClickListener listener) {
        this.spanClickListener = listener;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /** Marks the extras as setTextExtraList does, drawn in the given style. */
    public void setTextExtraList(List<TextExtraStruct> extras, com.ss.android.ugc.aweme.shortvideo.view.MentionSpanStyle style) {
        this.spanStyle = style;
        setTextExtraList(extras);
    }

    /** Marks each extra's [start, end) range of the current text; ranges outside the text are skipped. */
    public void setTextExtraList(List<TextExtraStruct> extras) {
        CharSequence text = getText();
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        if (extras != null) {
            int marked = 0;
            for (TextExtraStruct extra : extras) {
                if (maxSize > 0 && marked >= maxSize) {
                    break;
                }
                if (extra == null || extra.start < 0 || extra.end > spannable.length() || extra.start >= extra.end) {
                    continue;
                }
                spannable.setSpan(new MentionSpan(extra), extra.start, extra.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                marked++;
            }
        }
        setText(spannable);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    private final class MentionSpan extends ClickableSpan {
        private final TextExtraStruct extra;

        MentionSpan(TextExtraStruct extra) {
            this.extra = extra;
        }

        @Override
        public void onClick(View widget) {
            if (spanClickListener != null) {
                spanClickListener.onMentionClick(widget, extra);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (spanStyleProvider != null) {
                spanStyleProvider.updateDrawState(ds);
                return;
            }
            ds.setColor(ds.linkColor);
            if (spanSize > 0) {
                ds.setTextSize(spanSize);
            }
            if (spanStyle != null && spanStyle.bold) {
                ds.setFakeBoldText(true);
            }
        }
    }
}
