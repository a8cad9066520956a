/*
 * Serves consecutive integers from start to end inclusive; start 3, end 7 gives five items, 3
 * through 7.
 */
package com.bytedance.ies.xelement.picker.adapter;

public final class RangeWheelAdapter
  implements WheelAdapter<Integer>
{
  private int end;
  private int start;
  
  public RangeWheelAdapter(int start, int end)
  {
    this.start = start;
    this.end = end;
  }
  
  public final int getItemsCount()
  {
    return this.end - this.start + 1;
  }
  
  public final Object getItem(int index)
  {
    if ((index >= 0) && (index < getItemsCount())) {
      return Integer.valueOf(this.start + index);
    }
    // Out-of-range indexes return 0 rather than throwing.
    return Integer.valueOf(0);
  }
}
