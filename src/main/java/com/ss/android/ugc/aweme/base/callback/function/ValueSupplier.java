/*
 * Supplies a value of type T through get, which, unlike ThrowingSupplier, declares no checked
 * exceptions.
 */
package com.ss.android.ugc.aweme.base.callback.function;

public interface ValueSupplier<T> {
  T get();
}
