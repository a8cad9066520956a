package com.ss.android.ugc.aweme.flowfeed.vh;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider;
import com.ss.android.ugc.aweme.flowfeed.callback.FeedItemListener;
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager;
import com.ss.android.ugc.aweme.forward.contract.ImageForwardView;
import com.ss.android.ugc.aweme.forward.presenter.ForwardPresenter;
import com.ss.android.ugc.aweme.discover.mixfeed.player.FollowPlayer;
import com.ss.android.ugc.aweme.flowfeed.callback.DiggAwemeListener;
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedLayout;
import com.ss.android.ugc.aweme.flowfeed.utils.AbstractFlowItem;
import com.ss.android.ugc.aweme.newfollow.util.FollowVideoUpdater;
import com.ss.android.ugc.aweme.utils.FlagSet;
import com.ss.android.ugc.aweme.video.PlayerManager;
import com.ss.android.ugc.playerkit.model.PlayerState;

/**
 * A follow-feed video card: the base card plus the video's title (kept in a LiveData that the card
 * observes) and its primary and secondary buttons, which only a VideoItemListener receives.
 */
public class FollowVideoViewHolder extends BaseFollowViewHolder implements ImageForwardView, FollowVideoUpdater {
    public static ChangeQuickRedirect quickRedirect;
    /** The title shown under the cover. */
    public final MutableLiveData<String> title = new MutableLiveData<>();
    private final TextView titleView;
    private final ImageView coverView;
    /** Keeps the card's play state in the feed's registry and plays it once it is shown. */
    public ForwardPresenter forwardPresenter;
    private ContainerStatusProvider feedContext;
    public boolean playing;

    public FollowVideoViewHolder(View itemView, FeedItemListener listener) {
        super(itemView, listener);
        titleView = itemView.findViewById(R.id.follow_video_title);
        titleView.setOnClickListener(new FollowVideoTitleClickListener(this));
        itemView.findViewById(R.id.follow_cover).setOnClickListener(new FollowVideoCoverClickListener(this));
        itemView.findViewById(R.id.follow_video_primary).setOnClickListener(new FollowVideoPrimaryClickListener(this));
        itemView.findViewById(R.id.follow_video_secondary).setOnClickListener(new FollowVideoSecondaryClickListener(this));
        title.observeForever(new FollowVideoViewHolder$$Lambda$4(this));
        coverView = itemView.findViewById(R.id.follow_cover);
    }

    /** The player of a feed card: it plays while the page (its parent) may play. */
    public final FollowPlayer followPlayer = new FollowPlayer();
    /** The card in the list's auto-play choice: it plays while it is the one chosen. */
    public final AbstractFlowItem playItem = new FollowVideoPlayItem(this);

    /**
     * A card of a feed page such as the search results: its taps go to the page's digg listener
     * and routes, and it plays its video while it is the page's chosen card.
     */
    public FollowVideoViewHolder(FollowFeedLayout view, ContainerStatusProvider provider, ScrollStateManager scrollStateManager,
            DiggAwemeListener diggAwemeListener) {
        this(view, new FollowCardTaps(diggAwemeListener));
        attachFeed(provider, scrollStateManager);
        followPlayer.setParentPlayer(provider);
        followPlayer.setFollowPlayEnabled(true);
        followPlayer.setVideoUpdater(this);
    }

    /** The player of the card's video, which its FollowPlayer hands over once it has one. */
    private PlayerManager player;

    @Override
    public void setPlayer(PlayerManager player) {
        this.player = player;
    }

    /** Starts the card's video when the page may play it. */
    void startPlay() {
        if (aweme == null) {
            return;
        }
        followPlayer.setAweme(aweme);
        if (!followPlayer.canPlay()) {
            return;
        }
        followPlayer.initPlayer();
        player.play(aweme);
        startPlayback();
        onPlayerStateChanged(PlayerState.PLAYING);
    }

    /** Pauses the card's video, if it plays. */
    void pausePlay() {
        if (!playing) {
            return;
        }
        if (player != null) {
            player.pause();
        }
        resetPlayer();
        onPlayerStateChanged(PlayerState.PAUSED);
    }

    /** The card's player started or stopped. */
    public void onPlayerStateChanged(PlayerState state) {
    }

    /** The page's state ("resume", "pause"): a paused page pauses the video. */
    public void onStateChanged(String state) {
        if ("pause".equals(state)) {
            pausePlay();
        }
    }

    /** The card's video changed (such as "digg", a like from the card). */
    public void onDataChanged(String data) {
    }

    /** The card's view is recycled: its video stops. */
    public void onUnbind() {
        pausePlay();
    }

    /** The card has a video to show. */
    public boolean isEnabled() {
        return aweme != null;
    }

    /** The card came on screen. */
    public void onShown() {
    }

    /** The card's view entered the window. */
    public void onViewAttachedToWindow(View v) {
        onShown();
    }

    /** The card's view left the window: its video pauses. */
    public void onViewDetachedFromWindow(View v) {
        pausePlay();
    }

    public Aweme getCurrentAweme() {
        return aweme;
    }

    /** The card plays its video. */
    public boolean isActive() {
        return playing;
    }

    /** The page of the card is shown to the user. */
    public boolean isSearchFeedShown() {
        return feedContext != null && feedContext.isUserVisible();
    }

    /** Joins the card to its feed: the feed's state key and the list's scroll tracking. */
    public void attachFeed(ContainerStatusProvider feedContext, ScrollStateManager scrollStateManager) {
        this.feedContext = feedContext;
        forwardPresenter = new ForwardPresenter(this, scrollStateManager);
    }

    @Override
    public Context getContext() {
        return itemView.getContext();
    }

    @Override
    public ContainerStatusProvider getFeedContext() {
        return feedContext;
    }

    @Override
    public FlagSet getPlaybackFlags() {
        return new FlagSet(feedContext != null && feedContext.canPlay() ? 1 : 0);
    }

    @Override
    public Rect getVisibleRect() {
        Rect rect = new Rect();
        return itemView.getGlobalVisibleRect(rect) ? rect : new Rect();
    }

    @Override
    public ImageView getCoverView() {
        return coverView;
    }

    @Override
    public void hideCover() {
        coverView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCover() {
        coverView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean isAttached() {
        return itemView.isAttachedToWindow();
    }

    @Override
    public boolean isVisible() {
        return itemView.isShown();
    }

    @Override
    public void resetPlayer() {
        playing = false;
        showCover();
    }

    /** The card has no video surface of its own: playing shows the video's place without its cover. */
    @Override
    public void startPlayback() {
        playing = true;
        hideCover();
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
