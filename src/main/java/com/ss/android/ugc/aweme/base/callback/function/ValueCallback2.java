/*
 * One-method callback for a value of type T; BitmapSubscriber passes null to it when there is no
 * bitmap.
 */
package com.ss.android.ugc.aweme.base.callback.function;

public interface ValueCallback2<T> {
  void accept(T value);
}
