/*
 * Cycles hot search words through a ViewFlipper, one TextView per word. setWords rebuilds the
 * children and, when there are two or more words, posts flipRunnable after FLIP_MS. Each showNext
 * posts it again, and detaching from the window removes any pending post.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.discover.model.HotSearchItem;

import java.util.List;

/** Shows the hot search words one at a time, the next every 3 seconds. */
public class HotSearchWordsFlipperView extends ViewFlipper {
    public static ChangeQuickRedirect patchRedirect;
    private static final long FLIP_MS = 3000;
    private final HotSearchFlipRunnable flipRunnable = new HotSearchFlipRunnable(this);

    public HotSearchWordsFlipperView(Context context) {
        super(context);
    }

    public HotSearchWordsFlipperView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWords(List<HotSearchItem> words) {
        // Drops a flip still pending for the old words, so the new list waits the full 3000 ms
        // before its first flip.
        removeCallbacks(flipRunnable);
        removeAllViews();
        for (HotSearchItem item : words) {
            TextView text = new TextView(getContext());
            text.setText(item.word);
            addView(text);
        }
        // With zero or one word nothing is posted, so the view does not flip.
        if (words.size() > 1) {
            postDelayed(flipRunnable, FLIP_MS);
        }
    }

    @Override
    public void showNext() {
        super.showNext();
        // Each advance posts the next one, which keeps the 3-second cycle going.
        postDelayed(flipRunnable, FLIP_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flipRunnable);
        super.onDetachedFromWindow();
    }
}
