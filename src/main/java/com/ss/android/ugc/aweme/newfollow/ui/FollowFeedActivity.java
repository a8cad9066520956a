/*
 * Shows the follow feed in a RecyclerView: FollowFeedModel fetches pages, onSuccess copies the
 * model's whole list into FeedAdapter, and reaching the list's bottom asks for the next page.
 * FeedAdapter picks a card type per video and tracks attached video cards that have a forward
 * presenter in attachedCards, which onResume and onPause walk to start or stop their playback. The
 * activity is also the cards' play context: canPlay and isUserVisible report whether it is
 * resumed. Card interactions arrive through VideoItemListener and are logged with enter_from
 * homepage_follow, and music and hashtag taps also navigate.
 */
package com.ss.android.ugc.aweme.newfollow.ui;

import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager;
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider;
import android.content.Context;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.common.model.BaseListModel;
import com.ss.android.ugc.aweme.feed.adapter.FeedItemViewHolder;
import com.ss.android.ugc.aweme.feed.adapter.FeedViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.flowfeed.listener.VideoItemListener;
import com.ss.android.ugc.aweme.flowfeed.vh.BaseFollowViewHolder;
import com.ss.android.ugc.aweme.flowfeed.vh.FollowVideoViewHolder;
import com.ss.android.ugc.aweme.model.TextExtraStruct;
import com.ss.android.ugc.aweme.newfollow.model.FollowFeedModel;
import com.ss.android.ugc.aweme.newfollow.presenter.NewFollowPresenter;
import com.ss.android.ugc.aweme.newfollow.vh.CommercialFlowFeedViewHolder;
import com.ss.android.ugc.aweme.newfollow.vh.InsForwardImageViewHolder;
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedLayout;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The follow feed (route aweme://follow_feed): the followed accounts' videos from FollowFeedModel as
 * follow-video cards (live cells for authors who are live, the ad card for an ad, the forward card
 * for a forwarded photo post), the next page
 * loaded at the end of the list. Each card tap is logged with enter_from homepage_follow; a hashtag opens its challenge page.
 */
public class FollowFeedActivity extends Activity implements BaseListModel.NotifyListener, VideoItemListener,
        ContainerStatusProvider {
    public final FollowFeedModel model = new FollowFeedModel();
    public final FeedAdapter adapter = new FeedAdapter(this);
    /**
     * Set in onResume and cleared in onPause; it is the only state that canPlay and isUserVisible
     * read.
     */
    private boolean resumed;

    /** The cards of the loaded videos: a live cell for an author who is live, else a video card. */
    public static final class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        static final int TYPE_VIDEO = 0;
        static final int TYPE_LIVE = 1;
        static final int TYPE_AD = 2;
        static final int TYPE_FORWARD_IMAGE = 3;
        static final long PLAY_DELAY_MS = 300;
        /**
         * The adapter's own copy of the model's videos, replaced whole on each success.
         */
        public final List<Aweme> items = new ArrayList<>();
        private final VideoItemListener listener;
        /** The page's play state and the list's scroll tracking that the video cards join. */
        ContainerStatusProvider feedContext;
        ScrollStateManager scrollStateManager;
        /**
         * On-screen video cards with a forward presenter, added on attach and removed on detach,
         * so that onResume and onPause can reach them.
         */
        final List<FollowVideoViewHolder> attachedCards = new ArrayList<>();

        FeedAdapter(VideoItemListener listener) {
            this.listener = listener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            if (viewType == TYPE_LIVE) {
                return new FeedViewHolder(inflater.inflate(R.layout.item_follow_live, parent, false));
            }
            if (viewType == TYPE_AD) {
                return new CommercialFlowFeedViewHolder(inflater.inflate(R.layout.item_follow_ad, parent, false), "homepage_follow");
            }
            if (viewType == TYPE_FORWARD_IMAGE) {
                // The forward card gets the feed context and scroll tracking directly, plus a like
                // callback that logs like for its video.
                return new InsForwardImageViewHolder(new FollowFeedLayout(parent.getContext()), feedContext, scrollStateManager,
                        listener, aweme -> log("like", aweme));
            }
            FollowVideoViewHolder card = new FollowVideoViewHolder(inflater.inflate(R.layout.item_follow_video, parent, false), listener);
            // A video card joins the scroll tracking only once onCreate has set it; a card built
            // before then stays unattached.
            if (scrollStateManager != null) {
                card.attachFeed(feedContext, scrollStateManager);
            }
            return card;
        }

        @Override
        public int getItemViewType(int position) {
            Aweme aweme = items.get(position);
            // Order matters: a forwarded video of aweme type 2 is a forward card even if it is
            // live or an ad, and a room wins over an ad, so an ad with a room shows as a live
            // cell.
            if (aweme.isForwardAweme() && aweme.awemeType == 2) {
                return TYPE_FORWARD_IMAGE;
            }
            return aweme.room != null ? TYPE_LIVE : aweme.isAd() ? TYPE_AD : TYPE_VIDEO;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Aweme aweme = items.get(position);
            // Each video records its adapter position at bind time, so after the list is replaced
            // the stored position follows the new index.
            aweme.awemePosition = position;
            if (holder instanceof FeedItemViewHolder) {
                ((FeedItemViewHolder) holder).bind(aweme);
            } else if (holder instanceof CommercialFlowFeedViewHolder) {
                ((CommercialFlowFeedViewHolder) holder).bind(aweme);
            } else if (holder instanceof InsForwardImageViewHolder) {
                ((InsForwardImageViewHolder) holder).bind(aweme);
            } else {
                ((FollowVideoViewHolder) holder).bind(aweme);
                // Only video cards that have a forward presenter bind it, passing homepage_follow
                // for both of its strings.
                if (((FollowVideoViewHolder) holder).forwardPresenter != null) {
                    ((FollowVideoViewHolder) holder).forwardPresenter.bindAweme(aweme, "homepage_follow", "homepage_follow");
                }
            }
        }

        @Override
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            // Ad cards start their result-ad play on attach; playResultAd ignores repeat calls
            // while isResultAdPlaying is set.
            if (holder instanceof CommercialFlowFeedViewHolder) {
                ((CommercialFlowFeedViewHolder) holder).playResultAd();
            }
            // Tracking the card lets onResume and onPause reach it; play is posted 300 ms after
            // attach, not started at once.
            if (holder instanceof FollowVideoViewHolder && ((FollowVideoViewHolder) holder).forwardPresenter != null) {
                attachedCards.add((FollowVideoViewHolder) holder);
                ((FollowVideoViewHolder) holder).forwardPresenter.onAttach();
                ((FollowVideoViewHolder) holder).forwardPresenter.postShowDelayed(PLAY_DELAY_MS);
            }
        }

        @Override
        public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
            // remove returns true only for a tracked card, always a FollowVideoViewHolder with a
            // presenter, so the cast and onDetach hold; other holders are left alone.
            if (attachedCards.remove(holder)) {
                ((FollowVideoViewHolder) holder).forwardPresenter.onDetach();
            }
        }

        @Override
        public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
            // Releases each card type's resources as its view is recycled.
            if (holder instanceof FeedViewHolder) {
                ((FeedViewHolder) holder).release();
            } else if (holder instanceof InsForwardImageViewHolder) {
                ((InsForwardImageViewHolder) holder).onRecycled();
            } else if (holder instanceof FollowVideoViewHolder) {
                ((FollowVideoViewHolder) holder).onRecycled();
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is false once the list cannot scroll further down; while
                // the model reports more pages, query type 4 appends the next one.
                if (!recyclerView.canScrollVertically(1) && model.isHasMore()) {
                    model.sendRequest(4);
                }
            }
        });
        setContentView(list);
        // Set before any data arrives, so each card built later gets this activity as its play
        // context and the list's scroll tracking.
        adapter.feedContext = this;
        adapter.scrollStateManager = new ScrollStateManager(list);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // The shared ScrollStateManager is refreshed once scrolling settles, not on every
                // scrolled frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    adapter.scrollStateManager.refresh();
                }
            }
        });
        // Registering before the first request lets the first page's result reach onSuccess; query
        // type 1 loads from the start.
        model.addNotifyListener(this);
        model.sendRequest(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        // Each tracked card learns that the page is shown again and re-posts its delayed play, as
        // on attach.
        for (FollowVideoViewHolder card : adapter.attachedCards) {
            card.forwardPresenter.onPageShow();
            card.forwardPresenter.postShowDelayed(FeedAdapter.PLAY_DELAY_MS);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
        for (FollowVideoViewHolder card : adapter.attachedCards) {
            card.forwardPresenter.onPageHide();
            // A play still pending from attach or resume is cancelled so that it cannot start
            // while paused; the card's player is then reset.
            card.forwardPresenter.cancelPendingPlay();
            card.resetPlayer();
        }
    }

    @Override
    public boolean canPlay() {
        // Cards may play only while the activity is resumed.
        return resumed;
    }

    @Override
    public String getIdentifier() {
        return "homepage_follow";
    }

    @Override
    public boolean isUserVisible() {
        return resumed;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onSuccess() {
        // The model's list holds every loaded page, since type 4 appends to it, so copying it
        // whole keeps the adapter in step: after two pages of 10, the adapter holds 20. A model
        // without items leaves the list empty.
        adapter.items.clear();
        if (model.getItems() != null) {
            adapter.items.addAll(model.getItems());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(Exception e) {
    }

    /**
     * Every event carries enter_from homepage_follow, the video's group id and its author's uid,
     * or an empty string when the video has no author.
     */
    private static void log(String event, Aweme aweme) {
        Map<String, String> params = new HashMap<>();
        params.put("enter_from", "homepage_follow");
        params.put("group_id", aweme.getAid());
        params.put("author_id", aweme.getAuthor() == null ? "" : aweme.getAuthor().uid);
        EventLogger.onEvent(event, params);
    }

    @Override
    public void onUserClick(View view, View itemView, Aweme aweme, User user) {
        log("enter_personal_detail", aweme);
    }

    @Override
    public void onFollowClick(View view, View itemView, Aweme aweme, User user) {
        log("follow", aweme);
    }

    @Override
    public void onDiggClick(View view, View itemView, Aweme aweme, User user) {
        // userDigg 1 logs like_cancel; any other value logs like.
        log(aweme.userDigg == 1 ? "like_cancel" : "like", aweme);
    }

    @Override
    public void onItemLongClick(View view, View itemView, Aweme aweme, User user) {
        log("long_press", aweme);
    }

    @Override
    public void onMentionClick(View view, TextExtraStruct textExtraStruct, View itemView, Aweme aweme) {
        log("click_mention", aweme);
    }

    @Override
    public void onCommentClick(View view, View itemView, Aweme aweme) {
        log("click_comment_button", aweme);
    }

    @Override
    public void onShareClick(View view, View itemView, Aweme aweme) {
        log("click_share_button", aweme);
    }

    /** An original sound opens the music category. */
    @Override
    public void onMusicClick(View view, View itemView, Aweme aweme) {
        log("enter_music_detail", aweme);
        // The click is logged before opening; the presenter hands over the card view, the video
        // and homepage_follow as the entry page.
        MusicCategoryRouter.openMusicCategory(new NewFollowPresenter(itemView, aweme, "homepage_follow"));
    }

    /** Opens the card's first hashtag; a card without one opens nothing. */
    @Override
    public void onTagClick(View view, View itemView, Aweme aweme) {
        TextExtraStruct hashTag = BaseFollowViewHolder.firstHashTag(aweme);
        if (hashTag == null) {
            return;
        }
        log("enter_tag_detail", aweme);
        // The hashtag's cid goes to the challenge page as its id parameter.
        SmartRouter.buildRoute(this, "//challenge/detail").withParam("id", hashTag.getCid()).open();
    }

    @Override
    public void onCoverClick(View view, View itemView, Aweme aweme) {
        log("click_cover", aweme);
    }

    @Override
    public void onMoreClick(View view, View itemView, Aweme aweme) {
        log("click_more_button", aweme);
    }

    @Override
    public void onPrimaryClick(View view, View itemView, Aweme aweme) {
        log("click_play", aweme);
    }

    @Override
    public void onSecondaryClick(View view, View itemView, Aweme aweme) {
        log("click_detail", aweme);
    }
}
