/*
 * Interface with one callback that hands a boolean state value to its implementer.
 */
package com.bytedance.bdp.appbase.base.ui.listener;

public interface StateChangeListener {
  void onStateChanged(boolean state);
}
