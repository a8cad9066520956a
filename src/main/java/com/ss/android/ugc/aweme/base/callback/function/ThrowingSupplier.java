/*
 * Supplies a value of type T; getOrThrow may throw any checked Exception to its caller.
 */
package com.ss.android.ugc.aweme.base.callback.function;

public interface ThrowingSupplier<T> {
  T getOrThrow() throws Exception;
}
