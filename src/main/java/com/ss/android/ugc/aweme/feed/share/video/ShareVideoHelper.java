package com.ss.android.ugc.aweme.feed.share.video;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.shortvideo.view.HintBubbleView;

/**
 * Shares a video; its static routines carry this patch hook (StorageFullDialogRunnable asks it).
 * It shows the share hint bubble over the share button, which expands a moment later (message 1
 * of its ShareBubbleHandler); the bubble is forgotten once it goes away.
 */
public final class ShareVideoHelper {
  public static ChangeQuickRedirect changeQuickRedirect;

  /** How long the bubble shows its first text before it expands. */
  static final long EXPAND_DELAY_MS = 1500L;

  final Context context;
  HintBubbleView hintBubble;
  private final ShareBubbleHandler handler;

  public ShareVideoHelper(Context context) {
    this.context = context;
    this.handler = new ShareBubbleHandler(this, Looper.getMainLooper());
  }

  /** Shows the share hint over the anchor (the share button): the video is saved, then it can be shared. */
  public void showHintBubble(View anchor) {
    showHintBubble(anchor, context.getString(R.string.share_hint_saved), context.getString(R.string.share_hint_share));
  }

  /** Shows the hint bubble over the anchor with its text, and expands it to the expanded text. */
  public void showHintBubble(View anchor, CharSequence text, CharSequence expandedText) {
    dismiss();
    hintBubble = new HintBubbleView(context, text, expandedText);
    hintBubble.show(anchor);
    handler.sendEmptyMessageDelayed(1, EXPAND_DELAY_MS);
  }

  /** Hides the bubble, if one shows, and forgets it. */
  public void dismiss() {
    HintBubbleView bubble = hintBubble;
    hintBubble = null;
    handler.removeMessages(1);
    if (bubble != null && bubble.isShowing()) {
      bubble.dismiss();
    }
  }
}
