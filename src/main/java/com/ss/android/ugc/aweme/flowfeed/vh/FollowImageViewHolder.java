package com.ss.android.ugc.aweme.flowfeed.vh;

import android.widget.TextView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider;
import com.ss.android.ugc.aweme.flowfeed.callback.DiggAwemeListener;
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedLayout;
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager;

/**
 * A feed page's card of an image post: the base card, with the post's photo count under its
 * cover. Its taps go to the page's digg listener and routes.
 */
public class FollowImageViewHolder extends BaseFollowViewHolder {
    /** The page that the card's events are logged for. */
    public String eventType = "";
    protected final ContainerStatusProvider provider;
    protected final ScrollStateManager scrollStateManager;
    private final TextView countView;

    public FollowImageViewHolder(FollowFeedLayout view, ContainerStatusProvider provider, ScrollStateManager scrollStateManager,
            DiggAwemeListener diggAwemeListener) {
        super(view, new FollowCardTaps(diggAwemeListener));
        this.provider = provider;
        this.scrollStateManager = scrollStateManager;
        countView = view.findViewById(R.id.follow_video_title);
        view.findViewById(R.id.follow_video_primary).setVisibility(android.view.View.GONE);
        view.findViewById(R.id.follow_video_secondary).setVisibility(android.view.View.GONE);
    }

    @Override
    public void bind(Aweme aweme) {
        super.bind(aweme);
        bindView();
    }

    /** Shows the post's photo count. */
    protected void bindView() {
        int count = aweme.imageInfos == null ? 0 : aweme.imageInfos.size();
        countView.setText(itemView.getResources().getString(R.string.follow_image_count, count));
        countView.setVisibility(count > 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    public Aweme getAweme() {
        return aweme;
    }
}
