package com.ss.android.ugc.aweme.feed.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.ImageLoader;
import com.ss.android.ugc.aweme.base.ui.RemoteImageView;
import com.ss.android.ugc.aweme.di.LiveOuterServiceImpl;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.live.LiveRoomStruct;
import com.ss.android.ugc.aweme.live.LiveApi;
import com.ss.android.ugc.aweme.model.TextExtraStruct;
import com.ss.android.ugc.aweme.views.MentionTextView;

import java.util.Collections;
import java.util.HashMap;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * The follow feed's live card: on bind it pre-enters the room (then, for a room that is not an ad,
 * pings it as audience every second), puts the room's badge after the title and its hashtag in the
 * title, and blurs the cover. An ad's tap enters the room with the ad's extras and click events.
 */
public class FeedViewHolder extends FeedItemViewHolder {
    public static ChangeQuickRedirect enterPatch;

    public final RemoteImageView imageView;
    public final TextView titleView;
    public final PostprocessState postprocessState = new PostprocessState();
    public LiveRoomStruct liveRoom;
    public int scenario;
    public Disposable enterDisposable;
    public Disposable intervalDisposable;
    public Disposable audienceDisposable;
    public boolean isFirstEnter = true;
    public boolean liveFollowEntered;
    public boolean shouldLog;
    public String logTag = "draw_ad";
    public long timeStampA;
    public long timeStampB;

    /** Whether the cover has its final (blurred) image. */
    public static final class PostprocessState {
        public boolean done;
    }

    public FeedViewHolder(View itemView) {
        super(itemView);
        imageView = coverView;
        titleView = itemView.findViewById(R.id.follow_live_title);
    }

    public Context context() {
        return itemView.getContext();
    }

    public Aweme currentAweme() {
        return mAweme;
    }

    /** How long since the card was bound or the room pre-entered, whichever came last (ms). */
    public long enterDuration() {
        return System.currentTimeMillis() - Math.max(timeStampA, timeStampB);
    }

    @Override
    public void bind(Aweme aweme) {
        super.bind(aweme);
        liveRoom = aweme.room;
        isFirstEnter = true;
        scenario = 0;
        shouldLog = aweme.isAd();
        timeStampA = System.currentTimeMillis();
        if (liveRoom == null) {
            return;
        }
        if (aweme.isAd()) {
            itemView.setOnClickListener(new LiveEnterClickListener(liveRoom, this));
        }
        if (titleView instanceof MentionTextView && liveRoom.challenge != null && liveRoom.title != null) {
            TextExtraStruct tag = new TextExtraStruct();
            tag.type = 1;
            tag.start = 0;
            tag.end = liveRoom.title.length();
            ((MentionTextView) titleView).setText(liveRoom.title);
            ((MentionTextView) titleView).setTextExtraList(Collections.singletonList(tag));
            ((MentionTextView) titleView).setOnSpanClickListener(new ChallengeTagClickListener(this, liveRoom));
        } else if (titleView != null) {
            titleView.setText(liveRoom.title);
        }
        if (liveRoom.cover != null) {
            imageView.post(new ImagePostprocessTask(liveRoom.cover, this));
        }
        if (liveRoom.badge != null) {
            ImageLoader.getBitmap(liveRoom.badge, new LiveBadgeBitmapListener(this));
        }
        preEnter();
    }

    /** Pre-enters the room; once it answers, a room that is not an ad is pinged every second. */
    private void preEnter() {
        LiveApi live = LiveOuterServiceImpl.createILiveOuterServicebyMonsterPlugin(false).getLive();
        if (live == null) {
            return;
        }
        timeStampB = System.currentTimeMillis();
        HashMap<String, String> params = new HashMap<>();
        params.put("enter_from_merge", "homepage_follow");
        Observable.just(this).subscribe(new LiveWatchSubscriber(this, liveRoom, 1, params),
                new PreEnterFailureLogger(this, liveRoom));
    }

    /** The viewer went into the room: the pings stop, the live tag goes. */
    public void onLiveEnter() {
        release();
        afterLiveClick();
    }

    /** Stops the pre-enter and the pings. */
    public void release() {
        for (Disposable disposable : new Disposable[]{enterDisposable, intervalDisposable, audienceDisposable}) {
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }
}
