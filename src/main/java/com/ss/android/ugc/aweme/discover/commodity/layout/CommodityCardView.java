package com.ss.android.ugc.aweme.discover.commodity.layout;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * Sizes a goods card's video (content) inside its frame (container) once they are measured, by
 * layout mode: 1 fits the content to the frame, 2 fits both to the target size, 3 gives the content
 * a fixed portrait or landscape size in a frame of the target size, 4 keeps the frame's measured
 * size for both. Mode 1 can then shrink the frame to the target width (fadeIn).
 */
public class CommodityCardView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final ViewGroup containerView;
    public final View contentView;
    public final ViewSize targetSize;
    public final int layoutMode;
    public int containerWidth;
    public float containerRatio;
    private float contentRatio = 1.0F;

    public CommodityCardView(ViewGroup containerView, View contentView, ViewSize targetSize, int layoutMode) {
        this.containerView = containerView;
        this.contentView = contentView;
        this.targetSize = targetSize;
        this.layoutMode = layoutMode;
    }

    /** The content's height over its width. */
    public float getContentRatio() {
        return contentRatio;
    }

    /** The video's own size is known: the card is laid out again for it. */
    public void setContentSize(int width, int height) {
        if (width > 0 && height > 0) {
            contentRatio = (float) height / width;
        }
        containerView.post(new CommodityRefreshTask(this));
    }

    /** Lays the card out once the frame is measured. */
    public void refresh() {
        containerView.requestLayout();
        containerView.post(new CommodityLayoutTask(this));
    }

    /** Shrinks the frame to the target width over 500 ms (layout mode 1). */
    public void fadeIn() {
        containerView.post(new CommodityFadeInTask(this));
    }

    /** The card's player view came on screen: the card is laid out for it. */
    public void onAttached() {
        refresh();
    }

    /** The card's player view was dismissed: its video is hidden. */
    public void onDismissed() {
        contentView.setVisibility(View.GONE);
    }
}
