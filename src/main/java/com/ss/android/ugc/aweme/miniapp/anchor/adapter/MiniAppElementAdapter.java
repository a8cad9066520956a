/*
 * Shows each found mini app as one row of the search-item layout, with its name and summary. Rows
 * bind from the inherited items list, and ElementAdapter's own onBindViewHolder runs before the
 * texts are set.
 */
package com.ss.android.ugc.aweme.miniapp.anchor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.miniapp_api.model.MicroAppInfo;

/** The mini apps found by SearchElementsFragment: name and summary; a tap selects one. */
public final class MiniAppElementAdapter extends ElementAdapter<MicroAppInfo, MiniAppElementAdapter.Holder> {
    static final class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView summary;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.anchor_cell_title);
            summary = view.findViewById(R.id.anchor_cell_summary);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is passed
        // only so the layout's params resolve.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.miniapp_anchor_search_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The superclass step comes first, so its per-row work happens before this row's texts
        // change.
        super.onBindViewHolder(holder, position);
        MicroAppInfo info = items.get(position);
        holder.name.setText(info.name);
        holder.summary.setText(info.summary);
    }
}
