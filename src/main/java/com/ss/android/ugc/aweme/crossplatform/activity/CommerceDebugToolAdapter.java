/*
 * Keeps its own copy of the entries given to setData and shows each one as a plain TextView row,
 * in the order given; each setData call replaces the whole list and redraws every row.
 */
package com.ss.android.ugc.aweme.crossplatform.activity;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** The debug tool's list: one text row for each commerce debug entry handed to it. */
final class CommerceDebugToolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<String> data = new ArrayList<>();

    /**
     * The caller's list is copied rather than kept, so later changes to it show only after the
     * next setData call.
     */
    void setData(List<String> entries) {
        data.clear();
        data.addAll(entries);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
