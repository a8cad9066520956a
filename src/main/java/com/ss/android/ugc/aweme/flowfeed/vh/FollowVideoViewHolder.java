package com.ss.android.ugc.aweme.flowfeed.vh;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.flowfeed.callback.FeedItemListener;

/**
 * A follow-feed video card: the base card plus the video's title (kept in a LiveData that the card
 * observes) and its primary and secondary buttons, which only a VideoItemListener receives.
 */
public class FollowVideoViewHolder extends BaseFollowViewHolder {
    public static ChangeQuickRedirect quickRedirect;
    /** The title shown under the cover. */
    public final MutableLiveData<String> title = new MutableLiveData<>();
    private final TextView titleView;

    public FollowVideoViewHolder(View itemView, FeedItemListener listener) {
        super(itemView, listener);
        titleView = itemView.findViewById(R.id.follow_video_title);
        titleView.setOnClickListener(new FollowVideoTitleClickListener(this));
        itemView.findViewById(R.id.follow_cover).setOnClickListener(new FollowVideoCoverClickListener(this));
        itemView.findViewById(R.id.follow_video_primary).setOnClickListener(new FollowVideoPrimaryClickListener(this));
        itemView.findViewById(R.id.follow_video_secondary).setOnClickListener(new FollowVideoSecondaryClickListener(this));
        title.observeForever(new FollowVideoViewHolder$$Lambda$4(this));
    }

    @Override
    public void bind(Aweme aweme) {
        super.bind(aweme);
        title.setValue(aweme.getDesc());
    }

    void onVideoCoverClick(View view) {
        onCoverClick(view);
    }

    void onVideoTitleClick(View view) {
        onTitleClick(view);
    }

    /** Shows the title, or hides the line when there is none. */
    void updateTitle(String text) {
        titleView.setText(text);
        titleView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
