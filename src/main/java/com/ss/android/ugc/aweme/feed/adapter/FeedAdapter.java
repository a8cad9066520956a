package com.ss.android.ugc.aweme.feed.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct;
import com.ss.android.ugc.aweme.live.LiveApi;
import com.ss.android.ugc.aweme.model.TextExtraStruct;
import com.ss.android.ugc.aweme.views.MentionTextView;

import java.util.Collections;

/**
 * The hot (recommend) feed's live card: the room's cover over its blurred copy, its title with
 * the room's hashtag, and a live tag that fades in while the author is live. A tap enters the room;
 * when the author's live state says that the room has ended, the "ended" layout shows and the
 * callback hears of it.
 */
public class FeedAdapter extends RecyclerView.ViewHolder {
    public final View liveTag;
    public final View liveLayout;
    public final RemoteImageView blurBackground;
    public final RemoteImageView coverImage;
    public final MentionTextView titleView;
    public final LiveStateCallback liveStateCallback;
    public Aweme currentAweme;
    public boolean isLiveEntered;
    public boolean isLiveShown = true;

    public FeedAdapter(View itemView, LiveStateCallback liveStateCallback) {
        super(itemView);
        this.liveStateCallback = liveStateCallback;
        liveTag = itemView.findViewById(R.id.hot_live_tag);
        liveLayout = itemView.findViewById(R.id.hot_live_ended);
        blurBackground = itemView.findViewById(R.id.hot_live_blur);
        coverImage = itemView.findViewById(R.id.hot_live_cover);
        titleView = itemView.findViewById(R.id.hot_live_title);
    }

    public Context getViewContext() {
        return itemView.getContext();
    }

    public void bind(Aweme aweme, int position) {
        currentAweme = aweme;
        isLiveEntered = false;
        isLiveShown = true;
        LiveRoomStruct room = aweme.room;
        if (room == null) {
            return;
        }
        if (room.cover != null) {
            coverImage.post(new ImageLoadRunnable(room.cover, this));
            blurBackground.post(new BlurImageRunnable(room.cover, this));
        }
        titleView.setText(room.title);
        if (room.challenge != null && room.title != null) {
            TextExtraStruct tag = new TextExtraStruct();
            tag.type = 1;
            tag.end = room.title.length();
            titleView.setTextExtraList(Collections.singletonList(tag));
            titleView.setOnSpanClickListener(new LiveChallengeClickListener(room, this, position));
        }
        itemView.setOnClickListener(new LiveEnterClickListener(room, this));
        refreshLiveState();
        LiveApi live = LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false).getLive();
        if (live != null && room.owner != null) {
            live.getLiveState(room.owner.uid).subscribe(new LiveStateConsumer(room, this), ErrorLogConsumer.instance);
        }
    }

    /** Fades the live tag in while the room is live; else the tag goes and "ended" shows. */
    public void refreshLiveState() {
        if (isLiveShown) {
            ObjectAnimator fadeIn = ObjectAnimator.ofFloat(liveTag, "alpha", 0f, 1f);
            fadeIn.addListener(new AnimationStartListener(this));
            fadeIn.start();
        } else {
            liveTag.setVisibility(View.GONE);
            liveLayout.setVisibility(View.VISIBLE);
        }
    }

    /** The viewer went into the room: the live tag goes. */
    public void onLiveRoomEntered() {
        liveTag.setVisibility(View.GONE);
    }
}
