/*
 * Names three layout modes for the picker view.
 */
package com.bytedance.ies.xelement.picker.view;

public enum LayoutMode
{
  FILL,
  WRAP,
  CIRCLE
}
