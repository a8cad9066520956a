/*
 * Exposes a list of strings to a wheel picker by index.
 */
package com.bytedance.ies.xelement.picker.adapter;

import java.util.List;

public final class ListWheelAdapter
  implements WheelAdapter<String>
{
  private List<String> items;
  
  public ListWheelAdapter(List<String> items)
  {
    this.items = items;
  }
  
  public final int getItemsCount()
  {
    return this.items.size();
  }
  
  public final Object getItem(int index)
  {
    if ((index >= 0) && (index < this.items.size())) {
      return this.items.get(index);
    }
    // An index outside the list yields an empty string instead of throwing.
    return "";
  }
}
