package me.drakeet.multitype;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the MultiType library (me.drakeet.multitype), see {@link MultiTypeAdapter}: makes and binds the
 * view holders of one item class.
 */
public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {
    public abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, T item);
}
