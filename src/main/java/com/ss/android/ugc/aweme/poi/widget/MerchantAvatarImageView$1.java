/*
 * Holds only the patch redirect used by MerchantAvatarImageView's detach hook.
 */
package com.ss.android.ugc.aweme.poi.widget;

import com.meituan.robust.ChangeQuickRedirect;

public final class MerchantAvatarImageView$1 {
    public static ChangeQuickRedirect sPatchRedirect;
}
