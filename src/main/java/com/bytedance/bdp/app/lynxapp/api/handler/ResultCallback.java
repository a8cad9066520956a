/*
 * Receives each API result as one serialized string message.
 */
package com.bytedance.bdp.app.lynxapp.api.handler;

public interface ResultCallback {
  void onMessage(String message);
}
