/*
 * Shows one video on a follow-feed card and forwards the card's taps to a FeedItemListener with
 * the tapped view, the card's root view and the bound video. The constructor wires each tappable
 * view once, while bind may run many times as the card is reused. Like state lives on the video
 * object itself: a like reports the tap, flips userDigg and the count, then redraws the button, so
 * a later bind of the same video keeps the change. Cover touches pass through a gesture detector
 * that tells single taps from double taps.
 */
package com.ss.android.ugc.aweme.flowfeed.vh;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeStatistics;
import com.ss.android.ugc.aweme.flowfeed.callback.FeedItemListener;
import com.ss.android.ugc.aweme.model.TextExtraStruct;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.views.MentionTextView;

/**
 * A follow-feed card: author row, description with tappable mentions, cover and action row. Each
 * tap goes through its listener class to this holder, which hands it to the feed's listener.
 */
public abstract class BaseFollowViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Each forwarding method checks it for null and then does nothing, so without a listener a
     * like changes nothing either.
     */
    public FeedItemListener listener;
    /**
     * Null until bind or setMAweme runs; the tap methods read it without a null check.
     */
    public Aweme aweme;
    /** The view reported with a long press. */
    public View longClickTarget;
    protected final TextView userNameView;
    protected final MentionTextView descView;
    protected final TextView diggView;
    protected final TextView musicView;
    protected final TextView tagView;
    protected final View moreView;

    public BaseFollowViewHolder(View itemView, FeedItemListener listener) {
        super(itemView);
        this.listener = listener;
        // The layout must hold each id looked up here, or the listener calls below fail on a null
        // view.
        userNameView = itemView.findViewById(R.id.follow_user_name);
        descView = itemView.findViewById(R.id.follow_desc);
        diggView = itemView.findViewById(R.id.follow_digg);
        musicView = itemView.findViewById(R.id.follow_music);
        tagView = itemView.findViewById(R.id.follow_tag);
        moreView = itemView.findViewById(R.id.follow_more);
        longClickTarget = itemView;
        itemView.findViewById(R.id.follow_avatar).setOnClickListener(new BaseFollowAvatarClickListener(this));
        userNameView.setOnClickListener(new BaseFollowUserClickListener(this));
        itemView.findViewById(R.id.follow_button).setOnClickListener(new BaseFollowFollowClickListener(this));
        moreView.setOnClickListener(new BaseFollowMoreClickListener(this));
        descView.setOnClickListener(new BaseFollowTitleClickListener(this));
        descView.setOnSpanClickListener(new BaseFollowMentionListener(this));
        View cover = itemView.findViewById(R.id.follow_cover);
        cover.setOnClickListener(new BaseFollowCoverClickListener(this));
        // A double tap on the cover likes the video.
        BaseFollowLikeClickListener likeListener = new BaseFollowLikeClickListener(this);
        GestureDetector detector = new GestureDetector(itemView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event lets the touch listener consume every gesture, so the
                // cover's click listener runs only through onSingleTapConfirmed.
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Fires only after the double-tap timeout passes with no second tap, so a double
                // tap never also triggers the cover click.
                return cover.performClick();
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Passes the cover as the tapped view and always reports the double tap as
                // handled.
                likeListener.onClick(cover);
                return true;
            }
        });
        cover.setOnTouchListener((v, event) -> detector.onTouchEvent(event));
        diggView.setOnClickListener(new BaseFollowDiggClickListener(this));
        itemView.findViewById(R.id.follow_comment).setOnClickListener(new BaseFollowCommentClickListener(this));
        itemView.findViewById(R.id.follow_share).setOnClickListener(new BaseFollowShareClickListener(this));
        musicView.setOnClickListener(new BaseFollowMusicClickListener(this));
        tagView.setOnClickListener(new BaseFollowTagClickListener(this));
        BaseFollowLongClickListener longClickListener = new BaseFollowLongClickListener(this);
        itemView.setOnLongClickListener(v -> longClickListener.onClick());
    }

    /** The card's video, under the name that the live cards read and set it by. */
    public Aweme getMAweme() {
        return aweme;
    }

    /**
     * Only swaps the field; the views keep showing the previous video until bind or onRefresh
     * runs.
     */
    public void setMAweme(Aweme aweme) {
        this.aweme = aweme;
    }

    /** Shows the video on the card. */
    public void bind(Aweme aweme) {
        this.aweme = aweme;
        User author = aweme.getAuthor();
        // A missing author, music or hashtag clears its view, so a reused card shows nothing left
        // from its previous video.
        userNameView.setText(author == null ? null : author.nickname);
        descView.setText(aweme.getDesc());
        descView.setTextExtraList(aweme.textExtra);
        musicView.setText(aweme.music == null ? null : aweme.music.musicName);
        TextExtraStruct hashTag = firstHashTag(aweme);
        tagView.setText(hashTag == null ? null : "#" + hashTag.getHashTagName());
        updateDiggView();
    }

    /** The video's first hashtag (text extra of type 1), or null. */
    public static TextExtraStruct firstHashTag(Aweme aweme) {
        // A null list or null entries are skipped; with several hashtags the first in list order
        // wins.
        if (aweme.textExtra != null) {
            for (TextExtraStruct extra : aweme.textExtra) {
                if (extra != null && extra.getType() == 1) {
                    return extra;
                }
            }
        }
        return null;
    }

    void onAvatarClick(View view) {
        onUserClick(view);
    }

    void onUserClick(View view) {
        if (listener != null) {
            // The author may be null here; FollowCardTaps opens a profile only for a non-null
            // user.
            listener.onUserClick(view, itemView, aweme, aweme.getAuthor());
        }
    }

    void onFollowClick(View view) {
        if (listener != null) {
            listener.onFollowClick(view, itemView, aweme, aweme.getAuthor());
        }
    }

    void onCommentClick(View view) {
        if (listener != null) {
            listener.onCommentClick(view, itemView, aweme);
        }
    }

    void onShareClick(View view) {
        if (listener != null) {
            listener.onShareClick(view, itemView, aweme);
        }
    }

    void onMusicClick(View view) {
        if (listener != null) {
            listener.onMusicClick(view, itemView, aweme);
        }
    }

    void onTagClick(View view) {
        if (listener != null) {
            listener.onTagClick(view, itemView, aweme);
        }
    }

    void onCoverClick(View view) {
        if (listener != null) {
            listener.onCoverClick(view, itemView, aweme);
        }
    }

    /** The description opens the video as the cover does. */
    void onTitleClick(View view) {
        onCoverClick(view);
    }

    /** A like only adds a digg: an already digged video is left as it is. */
    void onLikeClick(View view) {
        if (listener != null && aweme.userDigg != 1) {
            // The listener runs before the flip, so it still sees the old userDigg; FollowCardTaps
            // posts its check and thus reads the liked state.
            listener.onDiggClick(view, itemView, aweme, aweme.getAuthor());
            updateDiggState();
            updateDiggView();
        }
    }

    void showMoreActions() {
        if (listener != null) {
            listener.onMoreClick(moreView, itemView, aweme);
        }
    }

    void onRefresh() {
        if (aweme != null) {
            // Rebinds the same video so changes made to it reach the views; nothing happens before
            // the first bind.
            bind(aweme);
        }
    }

    /** Flips the user's digg and moves the count with it. */
    void updateDiggState() {
        if (aweme.statistics == null) {
            aweme.statistics = new AwemeStatistics();
        }
        boolean digged = aweme.userDigg == 1;
        aweme.userDigg = digged ? 0 : 1;
        // Example: userDigg 0 with count 10 becomes 1 with 11; userDigg 1 with count 0 becomes 0
        // with 0 because of the max. Any value other than 1 counts as unliked.
        aweme.statistics.diggCount = Math.max(0L, aweme.statistics.diggCount + (digged ? -1 : 1));
    }

    void updateDiggView() {
        AwemeStatistics statistics = aweme.getStatistics();
        // Selected while liked, so a selector drawable can show the liked look; missing statistics
        // show 0.
        diggView.setSelected(aweme.userDigg == 1);
        diggView.setText(String.valueOf(statistics == null ? 0L : statistics.getDiggCount()));
    }

    /** Re-shows the card on the main thread. */
    public void refresh() {
        // Posting queues the refresh on the view's handler, so it runs later on the main thread
        // instead of inline.
        itemView.post(new BaseFollowRefreshRunnable(this));
    }
}
