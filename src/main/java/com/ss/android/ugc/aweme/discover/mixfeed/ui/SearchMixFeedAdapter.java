package com.ss.android.ugc.aweme.discover.mixfeed.ui;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.challenge.AwemeClickListener;
import com.ss.android.ugc.aweme.search.common.SearchConfig;
import com.ss.android.ugc.aweme.search.model.SearchParams;

import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder;
import com.ss.android.ugc.aweme.discover.lynx.LynxContainerView;
import com.ss.android.ugc.aweme.discover.lynx.viewholder.SearchMixBulletViewHolder;
import com.ss.android.ugc.aweme.discover.lynx.viewholder.BulletViewCallback;
import com.ss.android.ugc.aweme.discover.lynx.viewholder.SearchMixVideoBulletViewHolder;
import com.ss.android.ugc.aweme.flowfeed.adapter.FeedAdapterCallback;
import com.ss.android.ugc.aweme.flowfeed.callback.ContainerStatusProvider;
import com.ss.android.ugc.aweme.flowfeed.callback.PlayVideoObserver;
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager;
import com.bytedance.ies.uikit.base.AbsFragment;
import android.content.Context;
import androidx.fragment.app.Fragment;
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedItem;
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedResponse;
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchTopicListAladdinViewHolder;
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchVideoCardViewHolder;
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixVideoViewHolder;
import com.ss.android.ugc.aweme.discover.mixfeed.SearchRecomWordModel;
import com.ss.android.ugc.aweme.commercialize.search.SearchAdDownloadCardViewHolder;
import com.ss.android.ugc.aweme.feed.model.AwemeStatistics;
import com.ss.android.ugc.aweme.flowfeed.callback.DiggAwemeListener;
import com.ss.android.ugc.aweme.flowfeed.ui.FollowFeedLayout;
import com.ss.android.ugc.aweme.discover.model.SearchUser;
import com.ss.android.ugc.aweme.discover.model.SearchUserAdInfo;
import com.ss.android.ugc.aweme.discover.adapter.SearchUserViewHolder;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.ad.search.views.SearchAdView;
import com.ss.android.ugc.aweme.commercialize.search.SearchAdViewHolderParams;
import com.ss.android.ugc.aweme.specialtopic.live.VirusTabLiveViewHolder;
import com.ss.android.ugc.aweme.search.param.SearchParamBuilder;
import android.view.LayoutInflater;
import android.view.View;
import com.ss.android.ugc.aweme.discover.mixfeed.card.MixFeedCardHolder;
import com.ss.android.ugc.aweme.discover.alading.wrapper.SearchHotSpotCardViewHolder;
import com.ss.android.ugc.aweme.discover.alading.AladingHotInfo;
import com.ss.android.ugc.aweme.discover.alading.live.SearchLiveWithVideoViewHolder;
import com.ss.android.ugc.aweme.discover.alading.video.goods.SearchGoodsWithVideoViewHolder;
import com.ss.android.ugc.aweme.discover.alading.video.hotspot.SearchHotSpotWithVideoViewHolder;
import com.ss.android.ugc.aweme.flowfeed.callback.FeedItemCallback;
import com.ss.android.ugc.aweme.discover.alading.video.PlayerViewHolder;
import com.ss.android.ugc.aweme.i18n.NumberFormatter;
import com.ss.android.ugc.aweme.discover.mixfeed.helper.CardTypeUtils;

import com.ss.android.ugc.aweme.discover.mixfeed.adapter.AutoPlayController;
import com.ss.android.ugc.aweme.discover.mixfeed.helper.MixFeedDescBinder;
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchImageViewHolder;
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixCommonVideoViewHolder;
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.playbox.SearchLiveVideoPlayBox;
import com.ss.android.ugc.aweme.discover.mixfeed.viewholder.SearchMixOperationV3WithLiveViewHolder;
import com.ss.android.ugc.aweme.discover.mob.ImpressionTracker;
import com.ss.android.ugc.aweme.flowfeed.vh.BaseFollowViewHolder;
import com.ss.android.ugc.aweme.flowfeed.vh.FollowVideoViewHolder;
import com.ss.android.ugc.aweme.search.model.SearchParams;

import java.util.ArrayList;
import java.util.List;

import bolts.Task;
import kotlin.Pair;

/**
 * The general results list: one card per mixed-feed item, its view type from the item's server
 * type. A video card logs its show event when it is bound.
 */
public class SearchMixFeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** The related searches under the video cards, shared by the page's cards. */
    final SearchRecomWordModel recomWordModel = new SearchRecomWordModel();
    /** Picks the one video card that plays: the one nearest the list's centre once it settles. */
    AutoPlayController autoPlayController;
    /** The view type of a video ad's card and of an image post's card. */
    static final int AD_VIDEO = 65280 + 0x20000;
    static final int IMAGE_POST = 65280 + 0x30000;

    /** Set while a refresh is on its way; cleared once its page is shown. */
    public boolean isRefreshing;
    private final List<SearchMixFeedItem> items = new ArrayList<>();
    /** The shown items, for the lists that add their own rows. */
    protected final List<SearchMixFeedItem> mItems = items;
    protected SearchParams searchParam;
    protected AwemeClickListener awemeClickListener;
    private String keyword = "";
    private String searchId = "";
    private String logPb = "";
    /** The plug-in view adapters: the live card (102) and the search ad holder slot (256). */
    private final List<MixFeedViewAdapter> viewAdapters = new ArrayList<>();
    /** The room that the live card shows, as its index listener last heard. */
    public int liveIndex;

    public SearchMixFeedAdapter() {
        SearchMixFeedDelegate delegate = new SearchMixFeedDelegate();
        delegate.setIndexListener(index -> liveIndex = index);
        viewAdapters.add(delegate);
    }

    /**
     * A list of a page's results that makes some rows its own (the nearby grid): the page, its
     * list, the search, and what a tap on a video does.
     */
    public SearchMixFeedAdapter(SearchMixFeedViewHolder holder, SearchMixFeedFragment fragment, RecyclerView recyclerView,
            SearchParams param, AwemeClickListener awemeClickListener, SearchConfig loadMore) {
        this();
        this.recyclerView = recyclerView;
        this.searchParam = param;
        this.awemeClickListener = awemeClickListener;
        setFragmentProvider(() -> fragment);
    }

    /** Which of the answer's items the list shows: all of them here. */
    protected MixFeedFilter createFeedFilter() {
        return new MixFeedFilter();
    }

    private MixFeedFragmentProvider fragmentProvider;
    /** Tells the video cards when they come on and off the screen. */
    private ScrollStateManager scrollStateManager;
    private final PageStatus pageStatus = new PageStatus();

    /** Hands the view adapters the fragment that shows the list. */
    public void setFragmentProvider(MixFeedFragmentProvider provider) {
        fragmentProvider = provider;
        recomWordModel.fragmentRef = new java.lang.ref.WeakReference<>(provider.getFragment());
        for (MixFeedViewAdapter viewAdapter : viewAdapters) {
            viewAdapter.setFragmentProvider(provider);
        }
    }

    /** The page is shown again: the view adapters' holders start, and the video cards on screen play. */
    public void onStart() {
        for (MixFeedViewAdapter viewAdapter : viewAdapters) {
            viewAdapter.onStart();
        }
        for (BulletViewCallback card : videoCards()) {
            card.resume();
        }
        for (int i = 0; recyclerView != null && i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof SearchMixVideoViewHolder) {
                ((SearchMixVideoViewHolder) holder).onResume();
            }
            if (holder instanceof FollowVideoViewHolder) {
                ((FollowVideoViewHolder) holder).onStateChanged("resume");
            }
            if (holder instanceof PlayerViewHolder) {
                ((PlayerViewHolder) holder).onPlayStart();
            }
        }
        // The card nearest the centre plays again.
        if (autoPlayController != null) {
            autoPlayController.onScrollIdle();
        }
    }

    /** The page is paused: the video cards on screen pause. */
    public void onPause() {
        // The playing card is kept as the one to play again when the page shows.
        if (autoPlayController != null) {
            autoPlayController.pauseAll();
        }
        for (BulletViewCallback card : videoCards()) {
            card.pause();
        }
        for (int i = 0; recyclerView != null && i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof SearchVideoCardViewHolder) {
                ((SearchVideoCardViewHolder) holder).setPlaying(false);
            }
            if (holder instanceof FollowVideoViewHolder) {
                ((FollowVideoViewHolder) holder).onStateChanged("pause");
            }
            if (holder instanceof FeedItemCallback) {
                ((FeedItemCallback) holder).pausePlayback();
            }
        }
    }

    private List<BulletViewCallback> videoCards() {
        List<BulletViewCallback> cards = new ArrayList<>();
        for (int i = 0; recyclerView != null && i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof BulletViewCallback) {
                cards.add((BulletViewCallback) holder);
            }
        }
        return cards;
    }

    /** The page goes away: the view adapters' holders stop. */
    public void onRelease() {
        for (MixFeedViewAdapter viewAdapter : viewAdapters) {
            viewAdapter.onRelease();
        }
        for (int i = 0; recyclerView != null && i < recyclerView.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
            if (holder instanceof FollowVideoViewHolder) {
                ((FollowVideoViewHolder) holder).onDestroyCard();
            }
        }
    }

    private MixFeedViewAdapter viewAdapterOf(int viewType) {
        return viewType == 102 || viewType == 256 ? viewAdapters.get(0) : null;
    }

    public List<SearchMixFeedItem> getItems() {
        return items;
    }

    public void setItems(List<SearchMixFeedItem> newItems, String keyword, String searchId, String logPb) {
        this.keyword = keyword == null ? "" : keyword;
        this.searchId = searchId == null ? "" : searchId;
        this.logPb = logPb == null ? "" : logPb;
        items.clear();
        if (newItems != null) {
            items.addAll(createFeedFilter().filter(newItems));
        }
        // A new page: the first video card that comes on screen plays once it is laid out.
        if (autoPlayController != null) {
            autoPlayController.settling = true;
            autoPlayController.pendingPosition = -1;
        }
        notifyDataSetChanged();
    }

    public void appendItems(List<SearchMixFeedItem> newItems) {
        if (newItems == null || newItems.isEmpty()) {
            return;
        }
        List<SearchMixFeedItem> shown = createFeedFilter().filter(newItems);
        int start = items.size();
        items.addAll(shown);
        notifyItemRangeInserted(start, shown.size());
    }

    /** The rest of a page that was parsed in the background joins the list. */
    Object onTaskCompleted(Task task) {
        Object result = task.getResult();
        if (result instanceof SearchMixFeedResponse) {
            appendItems(((SearchMixFeedResponse) result).items);
        }
        return result;
    }

    /** A card's page asked for the card at pair.first to be bound again with pair.second. */
    void onPairChanged(Pair pair) {
        Object position = pair.getFirst();
        if (position instanceof Integer && (Integer) position >= 0 && (Integer) position < items.size()) {
            notifyItemChanged((Integer) position, pair.getSecond());
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The view type of an app's video ad. */
    static final int AD_DOWNLOAD_VIDEO = 65280 + 0x10000;

    @Override
    public final int getItemViewType(int position) {
        return getBasicItemViewType(position);
    }

    public int getBasicItemViewType(int position) {
        SearchMixFeedItem item = items.get(position);
        int type = item.getFeedType();
        // A goods result with videos, and a hot spot whose videos play: the cards with a strip of videos.
        if (item.goodsInfo != null && item.goodsInfo.commodityList != null && !item.goodsInfo.commodityList.isEmpty()) {
            return GOODS_VIDEO_VIEW_TYPE;
        }
        if (item.hotspotInfo != null && item.hotspotInfo.getHotspot() != null && item.userList == null
                && hasPlayableVideo(item.hotspotInfo.getHotspotItems())) {
            return HOT_SPOT_VIDEO_VIEW_TYPE;
        }
        if (item.weakLiveAladdin != null && item.weakLiveAladdin.list != null && !item.weakLiveAladdin.list.isEmpty()) {
            return LIVE_VIDEO_VIEW_TYPE;
        }
        // The aladdin cards that show by their payload (cars, films, music ...).
        int cardType = SearchMixCardHolders.viewTypeOf(item);
        if (cardType != -1) {
            return cardType;
        }
        // Of the card-info cards (998) the topic row (kind 1) and the movie banner (kind 3, above)
        // have their holders, and so has the operation kind with its live room.
        if (type == 998 && item.cardInfo.topicInfo == null && item.cardInfo.operationInfo != null) {
            return OPERATION_LIVE_VIEW_TYPE;
        }
        if (type == 998 && item.cardInfo.topicInfo == null) {
            return -1;
        }
        // A hot spot (trending word) shows as its card: title, heat and its videos.
        if (item.hotspotInfo != null && item.hotspotInfo.getHotspot() != null && item.userList == null) {
            return HOT_SPOT_VIEW_TYPE;
        }
        // A video ad for an app shows as the ad video module with its download bar.
        if (type == 65280 && item.getAweme().getAwemeRawAd() != null && item.getAweme().getAwemeRawAd().downloadUrl != null) {
            return AD_DOWNLOAD_VIDEO;
        }
        // An ad's video shows as the video card with its ad log; an image post as the image card.
        if (type == 65280 && item.getAweme().getAwemeRawAd() != null) {
            return AD_VIDEO;
        }
        if (type == 65280 && item.getAweme().imageInfos != null && !item.getAweme().imageInfos.isEmpty()) {
            return IMAGE_POST;
        }
        // A user with a card (stardom, musician, artist) shows in the user row with its cards.
        if (item.userList != null && !item.userList.isEmpty() && CardTypeUtils.isCardUser(item.userList.get(0))) {
            return 65456;
        }
        for (MixFeedViewAdapter viewAdapter : viewAdapters) {
            int viewType = viewAdapter.getItemViewType(item);
            if (viewType != -1) {
                return viewType;
            }
        }
        return type;
    }

    private RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        scrollStateManager = new ScrollStateManager(recyclerView);
        autoPlayController = new AutoPlayController(recyclerView, 0, true, false);
        recyclerView.addOnScrollListener(new RefreshOnScroll());
    }

    /** A scroll moves cards on and off the screen. */
    final class RefreshOnScroll extends RecyclerView.OnScrollListener {
        @Override
        public void onScrolled(RecyclerView list, int dx, int dy) {
            scrollStateManager.refresh();
        }
    }

    /** The page's state as the video cards ask for it: they play while it is active and shown. */
    final class PageStatus implements ContainerStatusProvider, PlayVideoObserver, DiggAwemeListener {
        /** A like from a card: the video counts one more digg, and its card shows it. */
        @Override
        public void onDiggAweme(Aweme aweme) {
            for (int i = 0; recyclerView != null && i < recyclerView.getChildCount(); i++) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i));
                if (holder instanceof FollowVideoViewHolder && ((FollowVideoViewHolder) holder).aweme == aweme) {
                    ((FollowVideoViewHolder) holder).onDataChanged("digg");
                }
            }
            if (aweme.userDigg == 1) {
                return;
            }
            aweme.userDigg = 1;
            if (aweme.statistics == null) {
                aweme.statistics = new AwemeStatistics();
            }
            aweme.statistics.diggCount++;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getAweme() == aweme) {
                    notifyItemChanged(i);
                }
            }
        }

        private Fragment fragment() {
            return fragmentProvider == null ? null : fragmentProvider.getFragment();
        }

        @Override
        public boolean canPlay() {
            Fragment fragment = fragment();
            return fragment instanceof AbsFragment && ((AbsFragment) fragment).isActive() && isUserVisible();
        }

        @Override
        public String getIdentifier() {
            return "general_search";
        }

        @Override
        public boolean isUserVisible() {
            Fragment fragment = fragment();
            return fragment != null && fragment.getUserVisibleHint();
        }

        @Override
        public Context getContext() {
            Fragment fragment = fragment();
            return fragment == null ? null : fragment.getContext();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateBasicViewHolder(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindBasicViewHolder(holder, position);
    }

    /** The row of a user result (type 65458): its text. */
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent) {
        return onCreateTextViewHolder(parent);
    }

    /** The row of a video result (type 65280): the video flow card that plays. */
    public RecyclerView.ViewHolder onCreateTimelineViewHolder(ViewGroup parent) {
        return new SearchMixCommonVideoViewHolder((FollowFeedLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_search_mix_common_video, parent, false), pageStatus, scrollStateManager, pageStatus,
                recomWordModel);
    }

    public RecyclerView.ViewHolder onCreateBasicViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder aladdin = SearchMixCardHolders.create(parent, viewType);
        if (aladdin != null) {
            return aladdin;
        }
        if (viewType == 65514) {
            // A dynamic card: its page, drawn by Bullet.
            return new SearchMixBulletViewHolder(recyclerView, new LynxContainerView(parent.getContext(), false));
        }
        if (viewType == 65515) {
            // A dynamic card that plays a video: its page is told when to play.
            return new SearchMixVideoBulletViewHolder(recyclerView, new LynxContainerView(parent.getContext(), false),
                    scrollStateManager, pageStatus, pageStatus);
        }
        MixFeedViewAdapter viewAdapter = viewAdapterOf(viewType);
        if (viewAdapter != null) {
            RecyclerView.ViewHolder holder = viewAdapter.onCreateViewHolder(parent, viewType);
            if (holder != null) {
                return holder;
            }
        }
        if (viewType == AD_DOWNLOAD_VIDEO) {
            return new SearchAdDownloadCardViewHolder((FollowFeedLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_search_mix_video, parent, false), pageStatus, scrollStateManager, pageStatus,
                    recomWordModel);
        }
        if (viewType == 65280) {
            return onCreateTimelineViewHolder(parent);
        }
        if (viewType == 100) {
            // A live video result: its live play box previews the room.
            return new SearchMixLiveViewHolder((FollowFeedLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_mix_live, parent, false), pageStatus, scrollStateManager, pageStatus,
                    recomWordModel);
        }
        if (viewType == OPERATION_LIVE_VIEW_TYPE) {
            return new SearchMixOperationV3WithLiveViewHolder((FollowFeedLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_mix_operation_live, parent, false), pageStatus, scrollStateManager, pageStatus,
                    recomWordModel);
        }
        if (viewType == 65458) {
            return onCreateUserViewHolder(parent);
        }
        if (viewType == IMAGE_POST) {
            SearchImageViewHolder card = new SearchImageViewHolder((FollowFeedLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_mix_common_video, parent, false), pageStatus, scrollStateManager, pageStatus);
            card.eventType = "general_search";
            return card;
        }
        if (viewType == AD_VIDEO) {
            SearchVideoCardViewHolder card = new SearchVideoCardViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_video_card, parent, false));
            card.isGeneralSearch = true;
            return card;
        }
        if (viewType == HOT_SPOT_VIDEO_VIEW_TYPE) {
            return new SearchHotSpotWithVideoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_hot_spot_card, parent, false), pageStatus, scrollStateManager, pageStatus);
        }
        if (viewType == GOODS_VIDEO_VIEW_TYPE) {
            return new SearchGoodsWithVideoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_goods_with_video, parent, false), pageStatus, scrollStateManager, pageStatus);
        }
        if (viewType == LIVE_VIDEO_VIEW_TYPE) {
            return new SearchLiveWithVideoViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_live_with_video, parent, false), pageStatus, scrollStateManager, pageStatus);
        }
        if (viewType == HOT_SPOT_VIEW_TYPE) {
            return new SearchHotSpotCardViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_hot_spot_card, parent, false));
        }
        if (viewType == 65456) {
            // A user row: the users, and the cards above them (hot spot, aladdin card, collections).
            return new UserCardHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_mix_user_card, parent, false));
        }
        if (viewType == 998) {
            return new SearchTopicListAladdinViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_search_topic_list_aladdin, parent, false));
        }
        return onCreateTextViewHolder(parent);
    }

    private RecyclerView.ViewHolder onCreateTextViewHolder(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(32, 24, 32, 24);
        view.setTextColor(0xFF161823);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CardHolder(view);
    }

    public void onBindBasicViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchMixFeedItem item = items.get(position);
        if (SearchMixCardHolders.bind(recyclerView, holder, item, SearchParamBuilder.Companion.create().setSearchKeyword(keyword)
                .setSearchId(searchId).setLogPbStr(logPb).setEnterFrom("general_search").setRank(position), position)) {
            return;
        }
        if (holder instanceof SearchMixBulletViewHolder) {
            ((SearchMixBulletViewHolder) holder).bind(item, position);
            return;
        }
        if (holder instanceof SearchMixVideoBulletViewHolder) {
            ((SearchMixVideoBulletViewHolder) holder).bind(item, position);
            return;
        }
        if (holder instanceof VirusTabLiveViewHolder) {
            viewAdapters.get(0).onBindViewHolder(holder, item);
            VirusTabLiveViewHolder live = (VirusTabLiveViewHolder) holder;
            live.mobParams = SearchParamBuilder.Companion.create().setSearchKeyword(keyword).setSearchId(searchId).setLogPbStr(logPb);
            live.searchResultId = String.valueOf(position);
            return;
        }
        if (holder instanceof SearchAdView.ViewHolder) {
            // The ad slot: its ad view shows the card's search ad.
            SearchAdViewHolderParams params = new SearchAdViewHolderParams();
            params.adItem = item.getAdItem();
            ((SearchAdView.ViewHolder) holder).bind(holder.itemView.getContext(), params);
            return;
        }
        if (holder instanceof SearchMixVideoViewHolder) {
            ((SearchMixVideoViewHolder) holder).bind(item.getAweme());
            return;
        }
        if (holder instanceof SearchMixOperationV3WithLiveViewHolder) {
            SearchMixOperationV3WithLiveViewHolder operation = (SearchMixOperationV3WithLiveViewHolder) holder;
            operation.bindBuilder(SearchParamBuilder.Companion.create().setSearchKeyword(keyword).setSearchId(searchId)
                    .setLogPbStr(logPb).setEnterFrom("general_search").setRank(position));
            if (item.cardInfo.operationInfo.aweme != null) {
                item.cardInfo.operationInfo.aweme.awemePosition = position;
            }
            SearchMixFeedBinder.INSTANCE.bindViewHolder(holder, item.cardInfo, SearchMixCardHolders.CardItemListener.INSTANCE);
            return;
        }
        if (holder instanceof SearchLiveVideoPlayBox) {
            SearchLiveVideoPlayBox live = (SearchLiveVideoPlayBox) holder;
            SearchParamBuilder params = SearchParamBuilder.Companion.create().setSearchKeyword(keyword).setSearchId(searchId)
                    .setLogPbStr(logPb).setEnterFrom("general_search").setRank(position);
            live.bindBuilder(params);
            item.getAweme().awemePosition = position;
            live.bindAweme(item.getAweme(), live.listener);
            return;
        }
        if (holder instanceof SearchMixCommonVideoViewHolder || holder instanceof SearchImageViewHolder) {
            bindFlowCard((BaseFollowViewHolder) holder, item.getAweme(), position);
            return;
        }
        if (holder instanceof SearchVideoCardViewHolder) {
            // The video card logs its own show.
            ((SearchVideoCardViewHolder) holder).bind(item.getAweme(), position);
            return;
        }
        if (holder instanceof SearchHotSpotWithVideoViewHolder) {
            bindHotSpotVideoCard((SearchHotSpotWithVideoViewHolder) holder, item, position);
            return;
        }
        if (holder instanceof SearchGoodsWithVideoViewHolder) {
            bindGoodsVideoCard((SearchGoodsWithVideoViewHolder) holder, item, position);
            return;
        }
        if (holder instanceof SearchLiveWithVideoViewHolder) {
            // A live card: its title, "more" (the live tab), the strip of its rooms and its show log.
            SearchLiveWithVideoViewHolder live = (SearchLiveWithVideoViewHolder) holder;
            live.bindData(item, live.getMobParams());
            live.reportEvent("search_result_show");
            return;
        }
        if (holder instanceof SearchHotSpotCardViewHolder) {
            SearchHotSpotCardViewHolder hotSpot = (SearchHotSpotCardViewHolder) holder;
            hotSpot.setMobParams(SearchParamBuilder.Companion.create().setSearchKeyword(keyword)
                    .setSearchId(searchId).setLogPbStr(logPb).setEnterFrom("general_search").setRank(position));
            hotSpot.bind(item);
            hotSpot.reportEvent("search_result_show");
            return;
        }
        if (holder instanceof UserCardHolder) {
            ((UserCardHolder) holder).bind(item, SearchParamBuilder.Companion.create().setSearchKeyword(keyword)
                    .setSearchId(searchId).setLogPbStr(logPb).setEnterFrom("general_search").setRank(position));
            return;
        }
        ((CardHolder) holder).bind(item);
        Aweme aweme = item.getAweme();
        if (aweme != null) {
            Task.call(new SearchMixFeedAdapter$3(this, aweme, logPb, searchId, keyword, position), EventLogger.getExecutor());
        }
    }

    /** A hot spot with playing videos: its word, heat, the strip of its videos and its show log. */
    private void bindHotSpotVideoCard(SearchHotSpotWithVideoViewHolder row, SearchMixFeedItem item, int position) {
        AladingHotInfo hotspot = item.hotspotInfo.getHotspot();
        row.setSearchResultId(hotspot.getSearchResultId() == null ? "" : hotspot.getSearchResultId());
        row.getTitleView().setText(row.itemView.getContext().getString(R.string.search_hot_spot_tip, hotspot.getTitle()));
        row.getHotValueView().setText(NumberFormatter.format(hotspot.getHotValue()));
        row.getChildHolder().bindData(item.hotspotInfo, item.adData, row.getMobParams());
        row.getChildHolder().setRank(position);
        row.sendEvent("search_result_show");
    }

    /** Goods with videos: the goods' title, "more" (the goods tab), the strip of its videos and its show log. */
    private void bindGoodsVideoCard(SearchGoodsWithVideoViewHolder row, SearchMixFeedItem item, int position) {
        row.setCommodityData(item.goodsInfo);
        row.getTitleView().setText(item.goodsInfo.title);
        row.getMoreView().setOnClickListener(new SearchGoodsWithVideoViewHolder.ResultClickListener(row));
        row.getCardPresenter().setRank(position);
        row.getCardPresenter().bindCommodityData(item.goodsInfo, row.getMobParams());
        row.reportEvent("search_result_show");
    }

    /** Whether one of the videos has a play address. */
    private static boolean hasPlayableVideo(List<Aweme> awemes) {
        for (Aweme aweme : awemes == null ? new ArrayList<Aweme>() : awemes) {
            if (aweme.getVideo() != null && aweme.getVideo().playAddr != null) {
                return true;
            }
        }
        return false;
    }

    /** A flow card of a video or an image post: its search, its text's links, its show log. */
    private void bindFlowCard(BaseFollowViewHolder card, Aweme aweme, int position) {
        SearchParamBuilder params = SearchParamBuilder.Companion.create().setSearchKeyword(keyword).setSearchId(searchId)
                .setLogPbStr(logPb).setEnterFrom("general_search").setRank(position);
        ImpressionTracker.factory.setSearchParam(card.itemView, params);
        aweme.awemePosition = position;
        card.bind(aweme);
        MixFeedDescBinder.bindDesc(card.itemView.findViewById(R.id.follow_desc), aweme, "general_search", keyword, position, 0);
        if (card instanceof SearchMixCommonVideoViewHolder) {
            SearchMixCommonVideoViewHolder video = (SearchMixCommonVideoViewHolder) card;
            SearchParams search = new SearchParams();
            search.keyword = keyword;
            video.setModel(search);
            video.bindBuilder(params);
            Task.call(new SearchMixFeedAdapter$3(this, aweme, logPb, searchId, keyword, position), EventLogger.getExecutor());
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FollowVideoViewHolder) {
            ((FollowVideoViewHolder) holder).onViewAttachedToWindow(holder.itemView);
            if (autoPlayController != null) {
                autoPlayController.addItem(((FollowVideoViewHolder) holder).playItem);
            }
        }
        if (holder instanceof FeedAdapterCallback) {
            ((FeedAdapterCallback) holder).onViewAttachedToWindow(holder.itemView);
        }
        for (MixFeedViewAdapter viewAdapter : viewAdapters) {
            viewAdapter.onViewAttached(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof FollowVideoViewHolder) {
            ((FollowVideoViewHolder) holder).onViewDetachedFromWindow(holder.itemView);
            if (autoPlayController != null) {
                autoPlayController.removeItem(((FollowVideoViewHolder) holder).playItem);
            }
        }
        if (holder instanceof FeedAdapterCallback) {
            ((FeedAdapterCallback) holder).onViewDetachedFromWindow(holder.itemView);
        }
        for (MixFeedViewAdapter viewAdapter : viewAdapters) {
            viewAdapter.onViewDetached(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof FollowVideoViewHolder) {
            ((FollowVideoViewHolder) holder).onUnbind();
        }
        if (holder instanceof FeedItemCallback) {
            ((FeedItemCallback) holder).resetPlayback();
        }
        for (MixFeedViewAdapter viewAdapter : viewAdapters) {
            viewAdapter.onViewRecycled(holder);
        }
        if (holder instanceof AbsSearchViewHolder) {
            ((AbsSearchViewHolder) holder).release();
        }
    }

    /** The view type of a hot-spot card; the server's types map to none of it. */
    static final int HOT_SPOT_VIEW_TYPE = 0x10000;
    /** The view types of the cards with a strip of playing videos: a hot spot's and goods'. */
    static final int HOT_SPOT_VIDEO_VIEW_TYPE = 0x10002;
    static final int GOODS_VIDEO_VIEW_TYPE = 0x10003;
    /** The view type of a live card whose rooms preview in a strip. */
    static final int LIVE_VIDEO_VIEW_TYPE = 0x10004;
    /** An operation card (type 998) with its live room. */
    static final int OPERATION_LIVE_VIEW_TYPE = 0x10010;

    /** The names of a card's users, comma-separated. */
    static String userNames(List<SearchUser> users) {
        StringBuilder names = new StringBuilder();
        for (SearchUser user : users) {
            if (user.user != null && user.user.nickname != null) {
                names.append(names.length() == 0 ? "" : ", ").append(user.user.nickname);
            }
        }
        return names.toString();
    }

    /** A user row: the users' names (a user's ad link opens on a click) and the first user's cards. */
    static final class UserCardHolder extends SearchUserViewHolder {
        private final MixFeedCardHolder cards;

        UserCardHolder(View view) {
            super(view);
            cards = new MixFeedCardHolder(view);
        }

        void bind(SearchMixFeedItem item, SearchParamBuilder params) {
            List<SearchUser> users = item.userList == null ? new ArrayList<>() : item.userList;
            ((TextView) itemView.findViewById(R.id.alading_user_name)).setText(userNames(users));
            bindAdLink(users.isEmpty() ? null : users.get(0).adInfo);
            cards.hideCards();
            if (!users.isEmpty()) {
                cards.bind(users.get(0), item.adData, params);
            }
        }
    }

    /** Shows a card's title: its video's description, or its users' names; a user's ad link opens on a click. */
    static final class CardHolder extends SearchUserViewHolder {
        CardHolder(TextView view) {
            super(view);
        }

        void bind(SearchMixFeedItem item) {
            String text = null;
            SearchUserAdInfo adInfo = null;
            if (item.getAweme() != null) {
                text = item.getAweme().getDesc();
            } else if (item.userList != null && !item.userList.isEmpty()) {
                for (SearchUser user : item.userList) {
                    if (adInfo == null) {
                        adInfo = user.adInfo;
                    }
                }
                text = userNames(item.userList);
            } else if (item.dynamicPatch != null) {
                text = item.dynamicPatch.schema;
            }
            ((TextView) itemView).setText(text == null ? "" : text);
            bindAdLink(adInfo);
        }
    }
}
