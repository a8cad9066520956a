/*
 * Activity that lists, in one RecyclerView, the videos from a FollowFeedModel answer that carry a
 * live room. onCreate builds the list, registers for the model's callbacks, sends the request and
 * registers the activity with FeedVideoManager. onSuccess then rebuilds rooms from the model's
 * items and refreshes the adapter. onDestroy unregisters from the manager, but only while the
 * activity is still the registered one.
 */
package com.ss.android.ugc.aweme.feed.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.common.model.BaseListModel;
import com.ss.android.ugc.aweme.feed.adapter.FeedAdapter;
import com.ss.android.ugc.aweme.feed.adapter.LiveStateCallback;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.newfollow.model.FollowFeedModel;
import com.ss.android.ugc.aweme.video.FeedVideoManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The hot feed's live rooms (route aweme://hot_feed): a live card for each loaded video whose author
 * is live. A room that has ended is logged (live_ended) when its card hears of it, or when the
 * feed's video manager is told that the feed's live ended.
 */
public class HotFeedActivity extends Activity implements BaseListModel.NotifyListener, LiveStateCallback {
    public final FollowFeedModel model = new FollowFeedModel();
    public final List<Aweme> rooms = new ArrayList<>();
    public final RecyclerView.Adapter<FeedAdapter> adapter = new RecyclerView.Adapter<FeedAdapter>() {
        @NonNull
        @Override
        public FeedAdapter onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Each holder gets this activity as its LiveStateCallback, so its card reports an
            // ended room through onLiveEnded.
            return new FeedAdapter(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_hot_live, parent, false),
                    HotFeedActivity.this);
        }

        @Override
        public void onBindViewHolder(@NonNull FeedAdapter holder, int position) {
            // Stamps the item with its current position in rooms before binding. Each rebuild
            // followed by a new bind overwrites the stamp.
            rooms.get(position).awemePosition = position;
            holder.bind(rooms.get(position), position);
        }

        @Override
        public int getItemCount() {
            return rooms.size();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        setContentView(list);
        model.addNotifyListener(this);
        model.sendRequest(1);
        FeedVideoManager.getInstance().setFeedAdapter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the manager's reference only while it still points here, so an activity that
        // registered later is not unset.
        if (FeedVideoManager.getInstance().getFeedAdapter() == this) {
            FeedVideoManager.getInstance().setFeedAdapter(null);
        }
    }

    @Override
    public void onSuccess() {
        rooms.clear();
        // A null item list counts as empty. Items without a room are skipped: for example, 5 items
        // of which 2 have a room give 2 cards.
        for (Aweme aweme : model.getItems() == null ? Collections.<Aweme>emptyList() : model.getItems()) {
            if (aweme.room != null) {
                rooms.add(aweme);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onFailed(Exception e) {
    }

    @Override
    public void onLiveEnded() {
        // Every ended room logs the same event with enter_from set to homepage_hot, without naming
        // the room.
        EventLogger.onEvent("live_ended", Collections.singletonMap("enter_from", "homepage_hot"));
    }
}
