/*
 * Holds only a static ChangeQuickRedirect, patchRedirect, and no other members.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui;

import com.meituan.robust.ChangeQuickRedirect;

public final class MixFeedPatchHolder {
    public static ChangeQuickRedirect patchRedirect;
}
