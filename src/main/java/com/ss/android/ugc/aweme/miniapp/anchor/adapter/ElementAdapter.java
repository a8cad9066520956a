/*
 * Base RecyclerView adapter for a list of elements of type E; subclasses create and fill the view
 * holders. Each bind attaches an ItemClickListener holding the row position, and a click on that
 * row passes the element at that position to selectListener. setItems swaps the whole list and
 * redraws every row.
 */
package com.ss.android.ugc.aweme.miniapp.anchor.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public abstract class ElementAdapter<E, T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {
    public static ChangeQuickRedirect patchRedirect;
    List<E> items = new ArrayList();
    public ItemSelectListener<E> selectListener;

    /**
     * Copies the elements into the adapter's own list instead of keeping the caller's list, then
     * rebinds every row so each click listener gets a current position.
     */
    public final void setItems(List<E> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 139131).isSupported) {
            this.items.clear();
            this.items.addAll(list);
            notifyDataSetChanged();
        }
    }

    /**
     * When PatchProxy reports the call as supported, its result is returned in place of the list
     * size, as in the other guarded methods.
     */
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 139133);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (this.items == null) {
            return 0;
        } else {
            return this.items.size();
        }
    }

    /**
     * A subclass that overrides this without calling super gets no row click handling.
     */
    public void onBindViewHolder(T t, int i) {
        if (!PatchProxy.proxy(new Object[]{t, Integer.valueOf(i)}, this, patchRedirect, false, 139130).isSupported) {
            t.itemView.setOnClickListener(new ItemClickListener(this, i));
        }
    }
}
