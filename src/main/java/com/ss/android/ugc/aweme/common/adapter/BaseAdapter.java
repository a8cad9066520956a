package com.ss.android.ugc.aweme.common.adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over mItems that appends a load-more footer row while mShowFooter is set.
 * Subclasses make and bind the rows of their items (the "basic" rows); the footer's height is
 * getLoadMoreHeight, 0 hiding it.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_FOOTER = -1;
    private static final Object FOOTER_RESET = new Object();

    protected List<T> mItems;
    protected boolean mShowFooter = true;
    /** The colour of the load-more footer's text; 0 leaves the default. */
    public int mTextColor;
    private LoadMoreListener loadMoreListener;

    /** Asked for the next page when the load-more footer comes into view. */
    public interface LoadMoreListener {
        void loadMore();
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public List<T> getData() {
        return mItems;
    }

    /** Replaces the items and shows them. */
    public void setData(List<T> list) {
        mItems = list;
        notifyDataSetChanged();
    }

    public boolean getShowFooter() {
        return mShowFooter;
    }

    /** Shows or hides the load-more footer row. */
    public void setShowFooter(boolean showFooter) {
        mShowFooter = showFooter;
        notifyDataSetChanged();
    }

    /** Puts the load-more footer back in its idle state, redrawing it. */
    public void resetLoadMoreState() {
        if (mShowFooter) {
            notifyItemChanged(getBasicItemCount(), FOOTER_RESET);
        }
    }

    public abstract void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType);

    public int getBasicItemViewType(int position) {
        return 0;
    }

    public int getBasicItemCount() {
        return mItems == null ? 0 : mItems.size();
    }

    /** The footer's height: 50dp. */
    public int getLoadMoreHeight(View view) {
        return (int) (50 * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public int getItemCount() {
        return getBasicItemCount() + (mShowFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return mShowFooter && position == getBasicItemCount() ? TYPE_FOOTER : getBasicItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            FrameLayout footer = new FrameLayout(parent.getContext());
            footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getLoadMoreHeight(parent)));
            TextView text = new TextView(parent.getContext());
            text.setText("…");
            if (mTextColor != 0) {
                text.setTextColor(mTextColor);
            }
            footer.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return new RecyclerView.ViewHolder(footer) {
            };
        }
        return onCreateBasicViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (payloads.isEmpty() || getItemViewType(position) != TYPE_FOOTER) {
            onBindViewHolder(holder, position);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) != TYPE_FOOTER) {
            onBindBasicViewHolder(holder, position);
        } else if (loadMoreListener != null) {
            loadMoreListener.loadMore();
        }
    }
}
