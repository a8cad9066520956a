/*
 * Shared patch redirect slot checked by the contact dialog's static patch hooks.
 */
package com.ss.android.ugc.aweme.friends.ui;

import com.meituan.robust.ChangeQuickRedirect;

public final class ContactDialogPatchHolder {
    public static ChangeQuickRedirect patchRedirect;
}
