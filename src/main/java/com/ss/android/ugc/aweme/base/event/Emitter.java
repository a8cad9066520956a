/*
 * A one-shot notifier. enable sets a pending flag, and the next dispatch copies the listener list
 * under the lock, clears the flag, and calls the listeners outside the lock, last one first. A
 * dispatch made while the flag is clear does nothing, so each enable allows at most one delivery.
 */
package com.ss.android.ugc.aweme.base.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class Emitter<T> {
  public static ChangeQuickRedirect redirect;
  private boolean pending;
  private ArrayList<EmitterListener<T>> observers = new ArrayList<EmitterListener<T>>();

  private boolean isPending() {
    synchronized(this) {
      return this.pending;
    }
  }

  private void clearPending() {
    synchronized(this) {
      this.pending = false;
    }
  }

  public final void enable() {
    synchronized(this) {
      this.pending = true;
    }
  }

  public final void dispatch(T object) {
    EmitterListener[] listenerArr;
    if (PatchProxy.proxy(new Object[]{object}, this, redirect, false, 57259).isSupported) {
      return;
    }
    synchronized(this) {
      if (!isPending()) {
        return;
      }
      // The array copy lets listeners run after the lock is released, so later changes to the list
      // do not affect this delivery.
      listenerArr = this.observers.toArray(new EmitterListener[this.observers.size()]);
      clearPending();
    }
    // Notify listeners from the end of the list to the start
    for (int length = listenerArr.length - 1; length >= 0; length = length - 1) {
      listenerArr[length].onValue(this, object);
    }
  }
}
