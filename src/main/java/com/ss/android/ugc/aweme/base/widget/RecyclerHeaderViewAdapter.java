/*
 * Subclasses give the item rows through the basic methods, and this base adds one footer row after
 * them while mShowFooter is set. getItemCount, getItemViewType, onCreateViewHolder and
 * onBindViewHolder check for the footer before handing over, so positions below getBasicItemCount
 * reach the subclass unchanged. Data changes and footer toggles refresh the whole list with
 * notifyDataSetChanged.
 */
package com.ss.android.ugc.aweme.base.widget;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of the result lists: the items (the "basic" rows, whose types and holders the
 * subclass gives) and, while more can load, a loading row at the end.
 */
public abstract class RecyclerHeaderViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The view type of the loading row. */
    public static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;

    /**
     * Public and mutable; getData returns this same list, not a copy.
     */
    public List<T> mItems = new ArrayList<>();
    protected boolean mShowFooter;

    public abstract RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType);

    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    public int getBasicItemViewType(int position) {
        return 0;
    }

    public int getBasicItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /** The height of the loading row. */
    public int getLoadMoreHeight(View view) {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public List<T> getData() {
        return mItems;
    }

    public void setData(List<T> list) {
        // Copies the given list, so later changes to the caller's list don't show here; null
        // becomes an empty list.
        mItems = list == null ? new ArrayList<>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public void clearData() {
        if (mItems != null) {
            mItems.clear();
        }
        notifyDataSetChanged();
    }

    /** Shows or hides the loading row. */
    public void setShowFooter(boolean showFooter) {
        // Refreshes only on a real change, so repeated calls with the same value do nothing.
        if (mShowFooter != showFooter) {
            mShowFooter = showFooter;
            notifyDataSetChanged();
        }
    }

    public boolean isShowFooter() {
        return mShowFooter;
    }

    @Override
    public int getItemCount() {
        return getBasicItemCount() + (mShowFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 items and the footer on, position 3 is TYPE_FOOTER and 0–2 go to
        // getBasicItemViewType; a basic type equal to TYPE_FOOTER would be built as a footer.
        return mShowFooter && position == getBasicItemCount() ? TYPE_FOOTER : getBasicItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            // The footer spans the full width; its height comes from getLoadMoreHeight, given the
            // parent, and is wrap content unless a subclass overrides it.
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getLoadMoreHeight(parent)));
            ProgressBar progress = new ProgressBar(parent.getContext());
            footer.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new FooterHolder(footer);
        }
        return onCreateBasicViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer has nothing to bind, so only the other holders reach onBindBasicViewHolder.
        if (!(holder instanceof FooterHolder)) {
            onBindBasicViewHolder(holder, position);
        }
    }

    /** The loading row. */
    public static final class FooterHolder extends RecyclerView.ViewHolder {
        FooterHolder(View itemView) {
            super(itemView);
        }
    }
}
