/*
 * Row holder for an article list. The row view itself is the title TextView. Its click listener,
 * made once in the constructor with this holder, stays the same while bind swaps the item and
 * title.
 */
package com.ss.android.ugc.aweme.newfollow.vh;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.newfollow.model.ArticleItem;

/** An article's row: its title; a tap hands the article and its position to the item listener. */
public class FlowFeedArticleItemViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect patchRedirect;

    public interface OnItemClickListener {
        void onItemClick(ArticleItem item, int position);
    }

    /**
     * Null until the first bind, then replaced on each rebind.
     */
    public ArticleItem item;
    public OnItemClickListener itemClickListener;
    private final TextView titleView;

    /**
     * The passed TextView serves as both the row and its title.
     */
    public FlowFeedArticleItemViewHolder(TextView itemView, OnItemClickListener itemClickListener) {
        super(itemView);
        this.titleView = itemView;
        this.itemClickListener = itemClickListener;
        itemView.setOnClickListener(new FeedArticleClickListener(this));
    }

    public void bind(ArticleItem item) {
        this.item = item;
        titleView.setText(item.title);
    }
}
