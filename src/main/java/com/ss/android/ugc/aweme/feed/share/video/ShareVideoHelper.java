package com.ss.android.ugc.aweme.feed.share.video;

import com.meituan.robust.ChangeQuickRedirect;

/** Shares a video; its static routines carry this patch hook (StorageFullDialogRunnable asks it). */
public final class ShareVideoHelper {
  public static ChangeQuickRedirect changeQuickRedirect;
}
