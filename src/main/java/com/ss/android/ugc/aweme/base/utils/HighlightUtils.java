package com.ss.android.ugc.aweme.base.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.ss.android.ugc.aweme.discover.model.Position;

import java.util.List;

/** Colours the ranges of a text that match the typed keyword. */
public final class HighlightUtils {
    private HighlightUtils() {
    }

    /**
     * The text with each range of positions, moved right by offset, in the colour colorRes;
     * ranges out of the text are left out.
     */
    public static SpannableString getHighlightSpan(Context context, String text, List<Position> positions, int offset, int colorRes) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (positions == null) {
            return span;
        }
        int color = context.getResources().getColor(colorRes);
        for (Position position : positions) {
            int begin = position.begin + offset;
            int end = Math.min(position.end + offset, span.length());
            if (begin >= 0 && begin < end) {
                span.setSpan(new ForegroundColorSpan(color), begin, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return span;
    }

    /** The text with the ranges that match the search's words in the highlight colour. */
    public static SpannableString getSearchMatchSpan(Context context, String text, List<Position> positions) {
        return getHighlightSpan(context, text, positions, 0, com.ss.android.ugc.aweme.R.color.sug_highlight);
    }

    public static CharSequence highlight(Context context, String text, List<Position> positions, int offset, int colorRes) {
        return getHighlightSpan(context, text, positions, offset, colorRes);
    }
}
