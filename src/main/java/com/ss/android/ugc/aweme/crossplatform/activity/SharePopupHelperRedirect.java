/*
 * Holds the static hook that SharePopupClickListener checks before dismissing the popup.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import com.meituan.robust.ChangeQuickRedirect;

public final class SharePopupHelperRedirect {
    public static ChangeQuickRedirect quickRedirect;
}
