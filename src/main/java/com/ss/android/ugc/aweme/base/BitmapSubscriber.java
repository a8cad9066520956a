/*
 * Turns Fresco bitmap results into calls on a ValueCallback2. A failure, an unfinished source or a
 * null bitmap passes null to the callback. A finished source passes the Bitmap from
 * Bitmap.createBitmap and then closes the source. Each method first asks PatchProxy and returns at
 * once when the redirect reports the call as supported.
 */
package com.ss.android.ugc.aweme.base;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.base.callback.function.ValueCallback2;

public final class BitmapSubscriber extends BaseBitmapDataSubscriber {
  public static ChangeQuickRedirect redirect;
  final ValueCallback2 callback;
  final DataSource source;

  BitmapSubscriber(DataSource dataSource, ValueCallback2 valueCallback2) {
    this.source = dataSource;
    this.callback = valueCallback2;
  }

  public final void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
    if (PatchProxy.proxy(new Object[]{dataSource}, this, redirect, false, 55618).isSupported) {
      return;
    }
    // The failure path closes the DataSource handed in, and skips that step when it is null.
    if (dataSource != null) {
      dataSource.close();
    }
    this.callback.accept(null);
  }

  @Override
  public final void onNewResultImpl(Bitmap bitmap) {
    if (PatchProxy.proxy(new Object[]{bitmap}, this, redirect, false, 55619).isSupported) {
      return;
    }
    // Results that arrive while the source is still running also pass null, so the callback can
    // get null before any final bitmap.
    if (!this.source.isFinished() || bitmap == null) {
      this.callback.accept(null);
      return;
    }
    // createBitmap runs before the source is closed, so the callback gets a bitmap built while the
    // delivered one is still held open.
    Bitmap result = Bitmap.createBitmap(bitmap);
    this.callback.accept(result);
    this.source.close();
  }
}
