/*
 * Abstract callback with one hook for a result of type R and another for an Exception.
 */
package com.ss.android.ugc.aweme.base.event;

public abstract class ResultCallback<R> {
  public abstract void onError(Exception e);

  public abstract void onSuccess(R result);
}
