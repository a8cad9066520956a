/*
 * Holds only the static redirect slot that WrapContentRemoteImageView.onDetachedFromWindow passes
 * to PatchProxy under id 201435.
 */
package com.ss.android.ugc.aweme.views;

import com.meituan.robust.ChangeQuickRedirect;

public final class WrapContentRemoteImageViewRedirect {
    public static ChangeQuickRedirect changeQuickRedirect;
}
