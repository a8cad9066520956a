/*
 * Declares only a public static patch redirect field and no behavior.
 */
package com.ss.android.ugc.aweme.account.ui;

import com.meituan.robust.ChangeQuickRedirect;

public final class AddAccountActivity$2 {
  public static ChangeQuickRedirect patchRedirect;
}
