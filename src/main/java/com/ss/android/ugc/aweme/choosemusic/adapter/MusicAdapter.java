/*
 * Shows music search results as a RecyclerView list of plain text rows, and turns a tap on a row
 * into a "click" MusicInternalEvent for the listener. setData replaces the adapter's own copy of
 * the list and redraws every row. The framework's view-type, create and bind calls each forward to
 * a public basic method, so a subclass can add row kinds by overriding those while still reusing
 * the music row.
 */
package com.ss.android.ugc.aweme.choosemusic.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.choosemusic.event.MusicInternalEvent;
import com.ss.android.ugc.aweme.music.adapter.OnInternalEventListener;
import com.ss.android.ugc.aweme.shortvideo.model.MusicModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The music picker's list: one row per music, its title and singer; a tap sends the listener a
 * "click" event. Subclasses add row kinds through the basic view type methods.
 */
public class MusicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int VIEW_TYPE_MUSIC = 1;
    protected List<MusicModel> mItems = new ArrayList<>();
    protected String mQuery = "";
    protected final OnInternalEventListener<MusicInternalEvent> mListener;
    protected final boolean mOnlyShowOnlineList;
    protected final boolean mShowCollection;

    public MusicAdapter(OnInternalEventListener<MusicInternalEvent> listener, boolean isOnlyShowOnlineList, boolean isShowCollection) {
        mListener = listener;
        mOnlyShowOnlineList = isOnlyShowOnlineList;
        mShowCollection = isShowCollection;
    }

    /** Shows these results of a search for query. */
    public void setData(List<MusicModel> items, String query) {
        // The list is copied, so later changes to the caller's list don't reach the adapter; a
        // null list gives an empty one, and a null query becomes an empty string.
        mItems = items == null ? new ArrayList<MusicModel>() : new ArrayList<>(items);
        mQuery = query == null ? "" : query;
        notifyDataSetChanged();
    }

    public List<MusicModel> getData() {
        // Returns the adapter's own list rather than a copy, so changing it without a notify call
        // leaves the shown rows stale.
        return mItems;
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getBasicItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateBasicViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindBasicViewHolder(holder, position);
    }

    public int getBasicItemViewType(int position) {
        return VIEW_TYPE_MUSIC;
    }

    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(parent.getContext());
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setPadding(32, 24, 32, 24);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row; the
        // padding values are in pixels.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MusicModel music = mItems.get(position);
        TextView row = (TextView) holder.itemView;
        // A row reads "name - singer", for example "Song - Band"; with no singer it shows just the
        // name.
        row.setText(music.singer == null ? music.name : music.name + " - " + music.singer);
        // The click listener is replaced on every bind, so a recycled row reports the music it was
        // bound to last; with no listener a tap does nothing.
        row.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onInternalEvent(new MusicInternalEvent("click", music));
            }
        });
    }
}
