/*
 * Puts its header views at positions 0 to n−1 and the inner adapter's rows after them. Every call
 * to the inner adapter subtracts the header count, and every notification from it adds the count
 * back. Header view types run up from Integer.MIN_VALUE by position, which is how creation and the
 * window and recycle callbacks tell header holders from inner ones. Headers are bound once, as the
 * views themselves, so the inner adapter only sees its own holders and positions. Adding or
 * removing a header redraws the whole list.
 */
package com.ss.android.ugc.aweme.discover.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows header views above the rows of another adapter. The inner adapter's changes, the list it
 * is attached to and its rows' attach, detach and recycle reach it at its own positions.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Header view types count up from here, below any view type that an inner adapter uses. */
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> inner;
    private final List<View> headerViews = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public HeaderAndFooterWrapper(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> inner) {
        // The unchecked cast lets the wrapper hand the inner adapter's own holders back to it.
        this.inner = (RecyclerView.Adapter<RecyclerView.ViewHolder>) inner;
        // Registered for the wrapper's lifetime; InnerObserver re-posts the inner adapter's
        // changes, shifted by the header count at that moment.
        this.inner.registerAdapterDataObserver(new InnerObserver());
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        notifyDataSetChanged();
    }

    public void removeHeaderView(View view) {
        if (headerViews.remove(view)) {
            notifyDataSetChanged();
        }
    }

    public List<View> getHeaderViews() {
        return headerViews;
    }

    private boolean isHeader(RecyclerView.ViewHolder holder) {
        // With two headers, types MIN_VALUE and MIN_VALUE+1 are headers; any other type belongs to
        // the inner adapter.
        return holder.getItemViewType() < HEADER_TYPE_BASE + headerViews.size() && holder.getItemViewType() >= HEADER_TYPE_BASE;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers, position 1 gets MIN_VALUE+1, and position 3 asks the inner adapter for
        // its position 1.
        if (position < headerViews.size()) {
            return HEADER_TYPE_BASE + position;
        }
        return inner.getItemViewType(position - headerViews.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType >= HEADER_TYPE_BASE && viewType < HEADER_TYPE_BASE + headerViews.size()) {
            View header = headerViews.get(viewType - HEADER_TYPE_BASE);
            // A View may have only one parent, and adding one that still has a parent throws. A
            // header reused from an earlier holder is therefore taken off its old parent first.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            return new RecyclerView.ViewHolder(header) {
            };
        }
        return inner.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header holders need no binding; their content is the header view as given.
        if (position >= headerViews.size()) {
            inner.onBindViewHolder(holder, position - headerViews.size());
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (position >= headerViews.size()) {
            inner.onBindViewHolder(holder, position - headerViews.size(), payloads);
        }
    }

    @Override
    public int getItemCount() {
        // With an empty inner adapter the headers still show.
        return headerViews.size() + inner.getItemCount();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        inner.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        inner.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The inner adapter did not make header holders, so its window and recycle callbacks skip
        // them.
        if (!isHeader(holder)) {
            inner.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (!isHeader(holder)) {
            inner.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (!isHeader(holder)) {
            inner.onViewRecycled(holder);
        }
    }

    /** The inner adapter's changes, moved down by the headers. */
    private final class InnerObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
        }
    }
}
