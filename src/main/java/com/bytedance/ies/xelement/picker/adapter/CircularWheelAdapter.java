/*
 * Serves integers wrapped modulo 24 to a wheel picker.
 */
package com.bytedance.ies.xelement.picker.adapter;

public final class CircularWheelAdapter
  implements WheelAdapter<Integer>
{
  private int cycleLength = 24;
  private int end;
  private int start;
  
  public CircularWheelAdapter(int start, int end, int paramInt3)
  {
    this.start = start;
    if (end > start)
    {
      this.end = end;
      return;
    }
    // An end not above start moves one cycle on: start 22, end 2 gives end 26 and five items 22,
    // 23, 0, 1, 2; start equal to end gives 25 items.
    this.end = (end + 24);
  }
  
  public final int getItemsCount()
  {
    return this.end - this.start + 1;
  }
  
  public final Object getItem(int index)
  {
    if ((index >= 0) && (index < getItemsCount())) {
      return Integer.valueOf((this.start + index) % this.cycleLength);
    }
    return Integer.valueOf(0);
  }
}
