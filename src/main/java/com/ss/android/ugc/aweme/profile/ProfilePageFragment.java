/*
 * Builds the profile page in code and keeps its video list current. On view creation each tab gets
 * a ProfileItemAction for the page's uid, the story widget is attached, and ProfileLoadTask is
 * posted. reloadFeed fetches the first page in the background, then fills the adapter and toggles
 * emptyView on the main thread. onAwemeClick follows the same split: ProfileAwemeLoadTask runs in
 * the background, and ProfileAwemeUpdateTask gets its result on the main thread.
 * awemeListController is shared as both list adapter and only tab.
 */
package com.ss.android.ugc.aweme.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.ui.FeedRefreshListener;
import com.ss.android.ugc.aweme.newfollow.model.FollowFeedResponse;
import com.ss.android.ugc.aweme.profile.api.ProfileAwemeApi;
import com.ss.android.ugc.aweme.profile.ui.tab.ProfileTabItem;

import java.util.Collections;
import java.util.List;

import androidx.lifecycle.ViewModelProvider;

import com.ss.android.ugc.aweme.arch.widgets.base.DataCenter;
import com.ss.android.ugc.aweme.story.profile.view.MyProfileStoryWidget;

import bolts.Task;

/**
 * A user's profile page: the user's videos, loaded when the page shows and again on refresh. A tap
 * on a video loads its newest copy and puts it in its row. refreshState keeps a bit for each kind of
 * refresh done (0: the data was refreshed).
 */
public class ProfilePageFragment extends Fragment implements ProfileAwemeListController.OnAwemeClickListener {
    public static ChangeQuickRedirect sPatchRedirect;
    public static final String ARG_UID = "uid";
    /**
     * fetchPosts always asks for cursor 0, so reloadFeed and loadAweme only ever see the first 20
     * videos.
     */
    static final int PAGE_SIZE = 20;

    /**
     * Both the RecyclerView's adapter and the page's only tab, so items set by reloadFeed show in
     * the list directly.
     */
    public final ProfileAwemeListController awemeListController = new ProfileAwemeListController(this);
    public final FeedRefreshListener feedRefreshListener = new ProfileFeedListener(this);
    /**
     * Collections.singletonList is immutable: adding or removing a tab throws
     * UnsupportedOperationException.
     */
    public final List<ProfileTabItem> tabs = Collections.singletonList(awemeListController);
    public int refreshState;
    /** The story row at the page's top. */
    public final MyProfileStoryWidget storyWidget = new MyProfileStoryWidget();
    /**
     * Null until onCreateView runs, which is why reloadFeed checks it before use.
     */
    public TextView emptyView;

    /**
     * The uid goes into the arguments Bundle rather than a field, so the fragment framework
     * restores it when it recreates the fragment.
     */
    public static ProfilePageFragment newInstance(String uid) {
        ProfilePageFragment fragment = new ProfilePageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_UID, uid);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Null when the fragment has no arguments (made without newInstance) or no uid in them.
     */
    public String getUid() {
        return getArguments() == null ? null : getArguments().getString(ARG_UID);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        TextView refresh = new TextView(inflater.getContext());
        refresh.setId(R.id.profile_refresh);
        refresh.setText(R.string.profile_refresh);
        refresh.setOnClickListener(v -> new ProfileRefreshAction(this).invoke());
        page.addView(refresh);
        emptyView = new TextView(inflater.getContext());
        emptyView.setText(R.string.profile_empty_retry);
        emptyView.setVisibility(View.GONE);
        emptyView.setOnClickListener(v -> feedRefreshListener.onFeedRefresh());
        page.addView(emptyView);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(awemeListController);
        page.addView(list);
        return page;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each tab, here only the video list, gets its ProfileItemAction before the first load is
        // posted.
        for (ProfileTabItem tab : tabs) {
            new ProfileItemAction(getUid()).invoke(tab);
        }
        // The DataCenter is scoped to this fragment's ViewModelProvider, while the widget follows
        // the view's lifecycle owner, which ends with the view.
        storyWidget.attach(requireContext(), DataCenter.create(new ViewModelProvider(this), this), view, getViewLifecycleOwner());
        // post runs ProfileLoadTask on the main thread later, after onViewCreated has returned.
        view.post(new ProfileLoadTask(this));
    }

    /**
     * Blocks on the network future with get(), so it must run off the main thread, as reloadFeed
     * does with Task.callInBackground; a null response or list gives an empty list, while a
     * network error is thrown.
     */
    private List<Aweme> fetchPosts() throws Exception {
        FollowFeedResponse response = ProfileAwemeApi.Holder.API.getPostedAwemes(getUid(), 0, PAGE_SIZE).get();
        return response == null || response.awemeList == null ? Collections.emptyList() : response.awemeList;
    }

    /** Loads the user's videos again and shows them; then the data counts as refreshed. */
    public void reloadFeed() {
        Task.callInBackground(this::fetchPosts).continueWith(task -> {
            // A failed fetch passes null to setItems; a successful one passes its list, possibly
            // empty.
            awemeListController.setItems(task.isFaulted() ? null : task.getResult());
            awemeListController.refresh(true);
            if (emptyView != null) {
                // A user with no videos gets the retry label; a later load that returns items
                // hides it again.
                emptyView.setVisibility(awemeListController.items.isEmpty() ? View.VISIBLE : View.GONE);
            }
            // Runs on the main thread after the items are set, whether or not the fetch failed.
            new ProfileFeedRefreshTask(this).run();
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }

    /** The user pulled the page: everything is loaded again. */
    public void refreshProfile() {
        // reloadFeed only schedules the fetch, so ProfileDataRefreshTask runs before the new
        // videos arrive.
        reloadFeed();
        new ProfileDataRefreshTask(this).run();
    }

    /** The newest copy of the video from the user's list (the given one when it is gone). */
    public Aweme loadAweme(Aweme aweme) throws Exception {
        // Matches by aid within the first page only; a video further down, or a null aid on either
        // side, falls back to the given copy.
        for (Aweme fresh : fetchPosts()) {
            if (fresh.getAid() != null && fresh.getAid().equals(aweme.getAid())) {
                return fresh;
            }
        }
        return aweme;
    }

    /**
     * Sets the bit for kind and keeps the others: state 1 with kind 2 gives 1 | 4 = 5, and setting
     * a bit twice changes nothing; Java masks the shift to 0–31, so kind 32 sets bit 0.
     */
    public int updateRefreshState(int state, int kind) {
        return state | (1 << kind);
    }

    @Override
    public void onAwemeClick(Aweme aweme) {
        // A faulted load is dropped without touching the row.
        Task.callInBackground(new ProfileAwemeLoadTask(this, aweme)).continueWith(task -> {
            if (!task.isFaulted()) {
                new ProfileAwemeUpdateTask(this, (Aweme) task.getResult()).run();
            }
            return null;
        }, Task.UI_THREAD_EXECUTOR);
    }
}
