package com.ss.android.ugc.aweme.discover.mixfeed.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.lighten.loader.SmartCircleImageView;
import com.bytedance.router.SmartRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.TagLayout;
import com.ss.android.ugc.aweme.commercialize.log.AdLog;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.playbox.SearchVideoPlayBox;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.model.TextExtraStruct;

import java.util.ArrayList;
import java.util.List;

import bolts.Task;

/**
 * A video result card: the author, the description, the like count, the hashtags and an inline
 * play box. Its show is logged once it is bound; an ad's card also logs the ad's show.
 */
public class SearchVideoCardViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    TextView mTvDesc;
    FrameLayout flDescWrapper;
    TextView mTvLikeCount;
    SmartCircleImageView mAuthorAvatarView;
    TextView mTvAuthorName;
    TagLayout mTagLayout;
    ImageView mMixIcon;
    LinearLayout mBottomDesc;
    TextView mVideoTagView;
    SearchVideoPlayBox searchVideoPlayBox;

    /** Shown over the card while its video plays. */
    final View overlayView;
    /** The card's aweme. */
    Object data;
    /** On the general results, else on the video results. */
    public boolean isGeneralSearch;

    public SearchVideoCardViewHolder(View itemView) {
        super(itemView);
        new SearchVideoCardViewHolder_ViewBinding(this, itemView);
        overlayView = itemView.findViewById(R.id.search_video_overlay);
        searchVideoPlayBox.setPlayBoxStateListener(new SearchVideoCardPlayBoxListener(this));
    }

    public void bind(Aweme aweme, int rank) {
        data = aweme;
        mTvDesc.setText(aweme.getDesc());
        mTvAuthorName.setText(aweme.getAuthor() == null ? null : aweme.getAuthor().nickname);
        mTvLikeCount.setText(String.valueOf(aweme.getStatistics() == null ? 0L : aweme.getStatistics().getDiggCount()));
        mVideoTagView.setText(aweme.getVideoFeedTag());
        mVideoTagView.setVisibility(aweme.getVideoFeedTag() == null ? View.GONE : View.VISIBLE);
        List<String> tags = new ArrayList<>();
        if (aweme.getTextExtra() != null) {
            for (TextExtraStruct extra : aweme.getTextExtra()) {
                if (extra != null && extra.getType() == 1) {
                    tags.add("#" + extra.getHashTagName());
                }
            }
        }
        mTagLayout.setTags(tags);
        if (searchVideoPlayBox.getAweme() != aweme) {
            searchVideoPlayBox.bind(aweme);
        } else if (searchVideoPlayBox.isPlaying()) {
            // The same video goes on playing through a rebind: its overlay comes back once laid out.
            itemView.post(showOverlay);
        }
        Task.call(new SearchVideoCardLogCallable(this, rank), EventLogger.getExecutor());
        AwemeRawAd rawAd = aweme.getAwemeRawAd();
        if (rawAd != null) {
            AdLog.AdEventSender sender = AdLog.get().setLabel("result_ad").setEventType("show");
            new AwemeRawAdLogFunction(rawAd).invoke(sender, Boolean.TRUE);
            sender.send(itemView.getContext());
        }
    }

    /** The overlay shows at once: a pending show is dropped. */
    void onVideoPlay() {
        itemView.removeCallbacks(showOverlay);
    }

    private final Runnable showOverlay = new SearchVideoCardShowRunnable(this);

    public void setPlaying(boolean playing) {
        if (playing) {
            searchVideoPlayBox.play();
        } else {
            searchVideoPlayBox.stop();
        }
    }

    /** The author's avatar and name open the author's profile; the text and likes play or stop the video. */
    void onClick(View view) {
        Aweme aweme = (Aweme) data;
        if (aweme == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.search_video_author_avatar || id == R.id.search_video_author_name) {
            if (aweme.getAuthor() != null) {
                SmartRouter.buildRoute(view.getContext(), "aweme://user/profile/" + aweme.getAuthor().uid).open();
            }
        } else {
            setPlaying(!searchVideoPlayBox.isPlaying());
        }
    }
}
