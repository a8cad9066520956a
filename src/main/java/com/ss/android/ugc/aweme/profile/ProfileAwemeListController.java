package com.ss.android.ugc.aweme.profile;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.profile.ui.tab.ProfileTabItem;

import java.util.ArrayList;
import java.util.List;

/** The profile's video tab: one row a video (its text and likes); a tap hands the video on. */
public class ProfileAwemeListController extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ProfileTabItem {
    /** Told of a tap on a video row. */
    public interface OnAwemeClickListener {
        void onAwemeClick(Aweme aweme);
    }

    public final List<Aweme> items = new ArrayList<>();
    private final OnAwemeClickListener listener;

    public ProfileAwemeListController(OnAwemeClickListener listener) {
        this.listener = listener;
    }

    @Override
    public String getTabName() {
        return "videos";
    }

    public void setItems(List<Aweme> awemes) {
        items.clear();
        if (awemes != null) {
            items.addAll(awemes);
        }
    }

    /** Puts the newer copy of a shown video in its place. */
    public void updateAweme(Aweme aweme) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getAid() != null && items.get(i).getAid().equals(aweme.getAid())) {
                items.set(i, aweme);
            }
        }
    }

    /** Shows the items again (all of them when full, else only their contents). */
    public void refresh(boolean full) {
        if (full) {
            notifyDataSetChanged();
        } else {
            notifyItemRangeChanged(0, items.size());
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setPadding(24, 24, 24, 24);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Aweme aweme = items.get(position);
        long likes = aweme.getStatistics() == null ? 0 : aweme.getStatistics().diggCount;
        ((TextView) holder.itemView).setText(aweme.getDesc() + " · " + likes);
        holder.itemView.setOnClickListener(v -> listener.onAwemeClick(aweme));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
