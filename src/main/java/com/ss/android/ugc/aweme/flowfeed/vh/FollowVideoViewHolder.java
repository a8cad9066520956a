package com.ss.android.ugc.aweme.flowfeed.vh;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import com.bytedance.common.utility.UIUtils;
import com.ss.android.ugc.aweme.AppLandPageTracker;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.discover.mob.ImpressionTracker;
import com.ss.android.ugc.aweme.discover.ui.live.LiveListModel;
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct;
import com.ss.android.ugc.aweme.feed.utils.EventPoster;
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver;
import com.ss.android.ugc.aweme.model.TextExtraStruct;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder;

import java.util.ArrayList;
import java.util.List;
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
import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter;
import com.ss.android.ugc.aweme.flowfeed.service.FlowFeedServiceProvider;
import com.ss.android.ugc.aweme.newfollow.util.NewFollowPlayerHolder;
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.widget.AbsInteractStickerWidget;
import com.ss.android.ugc.aweme.shortvideo.sticker.infoSticker.interact.consume.widget.InteractStickerWidget;
import com.ss.android.ugc.aweme.sticker.InteractStickerParams;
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
        mVideoLayout = itemView.findViewById(R.id.follow_video_layout);
        stickerLayer = itemView.findViewById(R.id.follow_sticker_layer);
        if (stickerLayer != null) {
            // The stickers' places are fractions of the video's place, which the layer covers:
            // a new size places them again.
            stickerLayer.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
                stickerParams.setWidth(r - l);
                stickerParams.setHeight(b - t);
                if (r - l != or - ol || b - t != ob - ot) {
                    v.post(() -> {
                        if (stickerWidget != null) {
                            stickerWidget.updateAweme(aweme);
                        }
                    });
                }
            });
        }
    }

    /** The layer over the video that holds its interactive stickers (the follow feed's card has one). */
    private final ViewGroup stickerLayer;
    private final InteractStickerParams stickerParams = new InteractStickerParams();
    /** The sticker widget of a video with interaction stickers, made by the follow feed's service. */
    public AbsInteractStickerWidget stickerWidget;

    /**
     * Attaches the sticker widget over the video for a video with interaction stickers: their views
     * come from its factories and are hit at the video's play time. Other videos let it go.
     */
    void bindStickers(Aweme aweme) {
        boolean hasStickers = stickerLayer != null && aweme.interactStickers != null && !aweme.interactStickers.isEmpty();
        if (!hasStickers) {
            releaseStickers();
            return;
        }
        stickerLayer.setVisibility(View.VISIBLE);
        if (stickerWidget == null) {
            stickerWidget = FlowFeedServiceProvider.INSTANCE.getCommonService().newInstanceInteractStickerWidget();
            stickerParams.setUser(AccountProxyService.get().getCurUser());
            if (stickerWidget instanceof InteractStickerWidget) {
                ((InteractStickerWidget) stickerWidget).setStickerItem(stickerParams);
            }
            stickerWidget.attach(getContext(), new DataCenter(), stickerLayer, null);
            stickerWidget.updateInteractData(() -> player == null ? 0L : player.getCurrentPosition());
        }
        stickerWidget.updateAweme(aweme);
    }

    /** Lets the sticker widget go: its pop-ups close and its views leave the layer. */
    void releaseStickers() {
        if (stickerWidget != null) {
            stickerWidget.onDestroy();
            stickerWidget = null;
        }
        if (stickerLayer != null) {
            stickerLayer.setVisibility(View.GONE);
        }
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
        mScrollStateManager = scrollStateManager;
        mPlayCallback = provider instanceof PlayVideoObserver ? (PlayVideoObserver) provider : null;
    }

    /** The player of the card's video, which its FollowPlayer hands over once it has one. */
    private PlayerManager player;

    @Override
    public void setPlayer(PlayerManager player) {
        this.player = player;
    }

    /** Starts the card's video when the page may play it. */
    public void startPlay() {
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

    /** The delay, in ms, between a card's choice and the start of its play. */
    public static final long AUTO_PLAY_DELAY = 300;

    /** The page's watcher of the videos that its cards play (the page's status, when it watches). */
    public PlayVideoObserver mPlayCallback;
    /** The list's scroll tracking, and the card's part in it: on screen it is scrolled to, off it it pauses. */
    public ScrollStateManager mScrollStateManager;
    public final AbstractFlowItem mScrollObserver = new FollowScrollObserver(this);

    /** The views of a card that lays out its own parts (initView and bindViews find them on the first bind). */
    public View clickView;
    public RemoteImageView mCoverView;
    public View mLiveContainer;
    public View mHeaderView;
    public View mVideoLayout;
    public RemoteImageView mAvatarView;
    public View mAvatarLiveAnim;
    public View mLiveAvatarView;
    public View mLiveCircleView;
    public TextView mNameView;
    public TextView mDescView;
    public View mFollowBtn;
    public View mBottomView;
    /** The card's whole body (the operation card with a live room finds it). */
    public View mContainerView;
    /** The card's place on screen: filled by getLocationOnScreen and reused on each call. */
    public final int[] mLocation = new int[2];
    public final Rect mItemViewRect = new Rect();
    /** The cover's default size in pixels, and whether the card's view is in the window. */
    public int defaultPict;
    public boolean isViewAttached;
    private boolean viewsFound;

    /** The card chosen in the list: it plays. */
    public void onSelectCard() {
        if (isAutoPlayEnabled()) {
            startPlay();
        }
    }

    /** The card's page is paused, or another card was chosen: it pauses. */
    public void onPauseCard() {
        pausePlay();
    }

    /** The card's page shows again: the list's choice plays again (the adapter asks it). */
    public void onResumeCard() {
        refreshPlayer();
    }

    /** The card's own player starts again as the page shows; a card without one does nothing. */
    public void refreshPlayer() {
    }

    /** The card's view is recycled. */
    public void onStopCard() {
        pausePlay();
    }

    /** The card's page goes away: its player is released. */
    public void onDestroyCard() {
        pausePlay();
        releasePlayer();
    }

    /** Lets the card's own player go; a card without one has nothing to release. */
    public void releasePlayer() {
    }

    public void stopPlay() {
        pausePlay();
    }

    public boolean isAutoPlayEnabled() {
        return true;
    }

    /** The card shows a video (a live room's card does not). */
    public boolean isVideoCard() {
        return true;
    }

    /** The card shows a live room: a tap enters the room rather than the video. */
    public boolean hasLiveCard() {
        return aweme != null && aweme.getNewLiveRoomData() != null;
    }

    /** The card carries a live room's goods (its commodity row). */
    public boolean hasSearchLive() {
        return false;
    }

    /**
     * Binds the card's video, finding its views once first: stubs, then initView and bindViews.
     * They run here and not in the constructor, where a subclass's fields are not yet set.
     */
    public void bindAweme(Aweme aweme, FeedItemListener listener) {
        if (!viewsFound && itemView instanceof FollowFeedLayout) {
            viewsFound = true;
            inflateStubs(itemView);
            initView((FollowFeedLayout) itemView);
            bindViews((FollowFeedLayout) itemView);
        }
        bind(aweme, listener);
    }

    /** Shows the video on the card, its taps going to listener. */
    public void bind(Aweme aweme, FeedItemListener listener) {
        this.listener = listener;
        bind(aweme);
    }

    /** Inflates the card's parts into their stubs; a card without stubs has none. */
    public void inflateStubs(View root) {
    }

    public void initView(FollowFeedLayout layout) {
        View cover = layout.findViewById(R.id.follow_cover);
        mCoverView = cover instanceof RemoteImageView ? (RemoteImageView) cover : null;
    }

    public void bindViews(FollowFeedLayout layout) {
        mNameView = userNameView;
        mDescView = descView;
    }

    /** The author's name, under the name that the operation card reads and sets it by. */
    public TextView getMNicknameView() {
        return mNameView;
    }

    public void setMNicknameView(TextView view) {
        mNameView = view;
    }

    /** Sets a part's top margin, in dp. */
    public void setTopMargin(View view, float dp) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin = (int) UIUtils.dip2Px(view.getContext(), dp);
        }
    }

    /** The author row: the author's name. */
    public void bindHeader() {
        User author = aweme.getAuthor();
        if (mNameView != null) {
            mNameView.setText(author == null ? null : author.nickname);
        }
    }

    public void bindDesc() {
        if (mDescView != null) {
            mDescView.setText(aweme.getDesc());
        }
    }

    /** The video's hashtag. */
    public void bindTags() {
        TextExtraStruct hashTag = firstHashTag(aweme);
        tagView.setText(hashTag == null ? null : "#" + hashTag.getHashTagName());
    }

    /** The card's foot: its goods row. */
    public void bindFooter() {
        bindCommodity();
    }

    public void bindCommodity() {
    }

    public void onBindContent() {
    }

    /** The size of the video's place for a video of this size. */
    public void updateSurfaceSize() {
    }

    /** Whether the card follows the list's scrolling itself (it plays as it comes on screen). */
    public boolean needObserveScroll() {
        return mScrollStateManager != null;
    }

    /** The card came on screen while the list scrolled. */
    public void onScrollToPosition(int index) {
    }

    /** The list came to rest with the card on screen: the card is chosen. */
    public void onScrollSettled(int index) {
        onSelectCard();
    }

    /** Sizes the video's place for a video of width x height at the card's width (16:9 when none is known). */
    public void resizeVideoContainer(View container, int width, int height) {
        if (container == null || container.getLayoutParams() == null) {
            return;
        }
        int cardWidth = container.getWidth() > 0 ? container.getWidth() : UIUtils.getScreenWidth(getContext());
        container.getLayoutParams().height = width > 0 && height > 0 ? cardWidth * height / width : cardWidth * 9 / 16;
        container.requestLayout();
    }

    /** The same as resizeVideoContainer(videoView, width, height). */
    public void bindVideoSize(View videoView, int width, int height) {
        resizeVideoContainer(videoView, width, height);
    }

    /** The space above the list that covers cards (the search bar), in pixels. */
    public int getTopOffset() {
        return 0;
    }

    public void toggleVideoMask(boolean animate) {
    }

    public void hideCoverView() {
        if (mCoverView != null) {
            mCoverView.setVisibility(View.INVISIBLE);
        }
    }

    /** The card was tapped: it opens its live room, or its video. */
    public void onRecycleView() {
        if (hasLiveCard()) {
            openLiveRoom();
        } else {
            onCoverClick(itemView);
        }
    }

    /** Enters the room of the card's author. */
    public void openLiveRoom() {
        EventPoster.post(getLiveEvent());
        Bundle bundle = new Bundle();
        bundle.putString("id", aweme.getAid());
        bundle.putString("refer", "general_search");
        AppLandPageTracker.getLiveRouter().enterLiveRoom((Activity) getItemContext(), bundle, mLiveContainer);
    }

    /** The list that the live room pages through: the card's video. */
    public Object getLiveEvent() {
        List<Aweme> list = new ArrayList<>();
        list.add(aweme);
        return new LiveListModel(list);
    }

    public Context getItemContext() {
        return itemView.getContext();
    }

    /** The card's search: its keyword, id and type. */
    public SearchParamBuilder getSearchParam() {
        return ImpressionTracker.getSearchParam(itemView);
    }

    /** The card's search params, for the tracking of its view. */
    public SearchParamBuilder getBuilder() {
        return ImpressionTracker.getSearchParam(itemView);
    }

    /** The card's log params (its place in the list). */
    public SearchParamBuilder getMobParams() {
        return ImpressionTracker.getSearchParam(itemView);
    }

    public String getLiveId(LiveRoomStruct room) {
        return room == null ? "" : String.valueOf(room.id);
    }

    public void onAuthorClick() {
        onUserClick(itemView);
    }

    public void reportCardShow() {
    }

    public void reportButtonClick(String buttonType) {
    }

    /** The card's view is recycled: its stickers go. */
    public void onRecycled() {
        releaseStickers();
    }

    /** Pauses the card's video, if it plays. */
    public void pausePlay() {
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

    /** The page's state ("resume", "pause"): a paused page pauses the card, a shown one resumes it. */
    public void onStateChanged(String state) {
        if ("pause".equals(state)) {
            onPauseCard();
        } else if ("resume".equals(state)) {
            onResumeCard();
        }
    }

    /** The card's video changed (such as "digg", a like from the card). */
    public void onDataChanged(String data) {
    }

    /** The card's view is recycled: its video stops. */
    public void onUnbind() {
        onStopCard();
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
        onHide();
    }

    /** The card left the screen. */
    public void onHide() {
    }

    public Aweme getCurrentAweme() {
        return aweme;
    }

    public Aweme getAweme() {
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
        if (player != null) {
            player.pause();
        }
    }

    /**
     * The card has no video surface of its own: playing shows the video's place without its cover,
     * and its player (the follow feed's card gets one here) plays on, giving the stickers their time.
     */
    @Override
    public void startPlayback() {
        playing = true;
        hideCover();
        if (player == null) {
            setPlayer(NewFollowPlayerHolder.getInstance().obtainPlayer());
        }
        if (aweme != null && (!player.isPlaying() || player.getAweme() != aweme)) {
            player.play(aweme);
        }
    }

    @Override
    public void bind(Aweme aweme) {
        super.bind(aweme);
        title.setValue(aweme.getDesc());
        bindStickers(aweme);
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
