package com.bytedance.ies.xelement.picker.adapter;

/**
 * The items that a picker wheel shows: how many there are and the one at an index.
 */
public interface WheelAdapter<T> {
  int getItemsCount();

  Object getItem(int index);
}
