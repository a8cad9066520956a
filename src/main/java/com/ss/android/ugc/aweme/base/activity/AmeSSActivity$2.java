/*
 * A Runnable that holds an AmeSSActivity and a View. Running it calls requestFocus on that view,
 * unless the PatchProxy redirect reports the call as handled.
 */
package com.ss.android.ugc.aweme.base.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class AmeSSActivity$2 implements Runnable {
  public static ChangeQuickRedirect redirect;
  final AmeSSActivity activity;
  final View view;

  AmeSSActivity$2(AmeSSActivity ameSSActivity, View view) {
    this.activity = ameSSActivity;
    this.view = view;
  }

  @Override
  public final void run() {
    if (PatchProxy.proxy(new Object[0], this, redirect, false, 55779).isSupported) {
      return;
    }
    this.view.requestFocus();
  }
}
