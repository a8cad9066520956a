/*
 * Receives each dispatched value together with the Emitter that sent it, so one listener can tell
 * its emitters apart.
 */
package com.ss.android.ugc.aweme.base.event;

public interface EmitterListener<T> {
  void onValue(Emitter emitter, T value);
}
