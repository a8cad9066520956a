/*
 * Binds a mix-feed card of effects or photo templates: bind reads the item's sub-card model, feeds
 * its items to a SearchMixPropsView and its aweme list to a video card presenter, then queues a
 * show event. hasAlbum, taken from the model, selects photo_album or photo_tool in both the video
 * card's mob params and that event. A missing model or an empty aweme list hides the video card
 * through onUnbind. The show event is posted to the item view, so it is logged only after the
 * current work on its thread finishes.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.viewholder;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.discover.adapter.AbsSearchViewHolder;
import com.ss.android.ugc.aweme.discover.alading.AladingVideoCardPresenter;
import com.ss.android.ugc.aweme.discover.alading.SearchAladingCardViewHolder;
import com.ss.android.ugc.aweme.discover.mob.SearchMobParam;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedItem;
import com.ss.android.ugc.aweme.discover.mixfeed.ui.SearchMixPropsView;
import com.ss.android.ugc.aweme.search.model.SearchModelBase;

import java.util.HashMap;
import java.util.List;

public class SearchMixPropsOrPhotoTemplateViewHolder extends AbsSearchViewHolder implements PropsAndPhotosTemplate {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set from searchResult.isPhotoAlbum() on each bind with a model; when the model is null it
     * keeps its previous value, and the show event uses that value.
     */
    public boolean hasAlbum;
    private SearchMixPropsView propsView;
    /**
     * Replaced on every bind with a non-null item, possibly by null; the posted show event reads
     * it when it runs, so it sees whatever bind set last.
     */
    public SearchModelBase searchResult;
    /** The videos made with the effects or templates, under them. */
    private final AladingVideoCardPresenter videoCard;

    public SearchMixPropsOrPhotoTemplateViewHolder(View view, Context context) {
        super(view);
        // The click listener given here does nothing on any prop click.
        this.propsView = new SearchMixPropsView(view, context, new TopicPropClickListener() {
            @Override
            public final void onPropClick(String str, int i) {
            }
        });
        this.videoCard = new AladingVideoCardPresenter(new SearchAladingCardViewHolder(view.findViewById(R.id.props_video_card)), this);
    }

    /** Shows the videos of the card's effects or templates, if any; a tap on "All videos" logs the card's click. */
    private void bindVideoCard(List items) {
        // searchResult is non-null here, because bind calls this only after checking it.
        List<Aweme> awemes = this.searchResult.getAwemeList();
        if (awemes == null || awemes.isEmpty()) {
            onUnbind();
            return;
        }
        SearchMobParam mobParam = this.videoCard.mobParam;
        mobParam.setTokenType(this.hasAlbum ? "photo_album" : "photo_tool");
        mobParam.setAlbum(this.hasAlbum);
        // The count is the number of effect or template items, not of videos; with 3 items and 5
        // videos it is "3".
        mobParam.setCount(String.valueOf(items.size()));
        mobParam.setPhoto(this.hasAlbum ? "1" : "0");
        mobParam.setSearchResultId(this.searchResult.getSearchResultId());
        this.videoCard.bindData(awemes, null, getSearchParam());
        // The listener is set again on every bind, replacing the earlier one, and reportShow gets
        // an empty map.
        this.videoCard.viewHolder.textView.setOnClickListener(v -> this.videoCard.reportShow(new HashMap<String, String>()));
    }

    /** The video card lets go of its videos: it hides. */
    @Override
    public void onUnbind() {
        // Only the video card's item view is set to GONE; propsView keeps what it was last bound
        // to.
        this.videoCard.viewHolder.itemView.setVisibility(View.GONE);
    }

    /**
     * hasAlbum and searchResult are read when the posted runnable runs, not when it is posted, so
     * a bind in between changes what is logged; a null searchResult logs an empty
     * search_result_id.
     */
    private void reportTokenType() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 87361).isSupported) {
            this.itemView.post(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void run() {
                    if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 87359).isSupported) {
                        HashMap hashMap = new HashMap();
                        String tokenType = SearchMixPropsOrPhotoTemplateViewHolder.this.hasAlbum ? "photo_album" : "photo_tool";
                        hashMap.put("token_type", tokenType);
                        hashMap.put("search_result_id", SearchMixPropsOrPhotoTemplateViewHolder.this.searchResult != null ? SearchMixPropsOrPhotoTemplateViewHolder.this.searchResult.getSearchResultId() : "");
                        SearchMixPropsOrPhotoTemplateViewHolder.this.logShowEvent(hashMap);
                    }
                }
            });
        }
    }

    /**
     * A null item does nothing at all; a null sub-card model hides the video card but still queues
     * the show event. hasAlbum and searchResult are set before bindVideoCard because it reads
     * both.
     */
    public final void bind(SearchMixFeedItem searchMixFeedItem) {
        if (!PatchProxy.proxy(new Object[]{searchMixFeedItem}, this, patchRedirect, false, 87362).isSupported) {
            if (searchMixFeedItem != null) {
                this.searchResult = searchMixFeedItem.getSubCardModel();
                if (this.searchResult != null) {
                    this.hasAlbum = this.searchResult.isPhotoAlbum();
                    List items = this.searchResult.getItems();
                    this.propsView.searchResultId = this.searchResult.getSearchResultId();
                    this.propsView.bind(items, getSearchParam(), this.searchResult.getExtra());
                    bindVideoCard(items);
                } else {
                    onUnbind();
                }
                reportTokenType();
            }
        }
    }
}
