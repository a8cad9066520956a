/*
 * Declares three scroll-state constants for the picker view.
 */
package com.bytedance.ies.xelement.picker.view;

public enum ScrollState
{
  CLICK,
  FLING,
  DAGGLE
}
