/*
 * Builds in code a pull-to-refresh list of phone-book contacts without an account, with a status
 * text for loading and errors. A BasePresenter joins an InviteContactsModel to this activity,
 * which as its list view copies each result into users and redraws. The adapter reads that same
 * users list, and a tapped row comes back through invite, which opens an SMS app addressed to that
 * contact with the invitation text.
 */
package com.ss.android.ugc.aweme.friends.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;
import com.ss.android.ugc.aweme.common.presenter.BasePresenter;
import com.ss.android.ugc.aweme.friends.model.InviteContactsModel;
import com.ss.android.ugc.aweme.friends.model.UnRegisteredUser;

import java.util.ArrayList;
import java.util.List;

/**
 * The phone book's contacts without an account (route aweme://friends/invite): loaded when the
 * page opens and on a pull down; a tap on one writes them an invitation by SMS.
 */
public class InviteMoreFriendsActivity extends Activity implements UnRegisteredUserListView {
    public static ChangeQuickRedirect patchRedirect;
    public BasePresenter<InviteContactsModel> presenter;
    public SwipeRefreshLayout mRefreshLayout;
    /**
     * Shared with InviteAdapter, which reads its size and rows straight from here; show is the one
     * method here that rewrites it.
     */
    final List<UnRegisteredUser> users = new ArrayList<>();
    /**
     * Made while the activity is constructed, so it holds this activity before onCreate runs.
     */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new InviteAdapter(this);
    private TextView statusView;

    static final class InviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final InviteMoreFriendsActivity activity;

        InviteAdapter(InviteMoreFriendsActivity activity) {
            this.activity = activity;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setPadding(32, 24, 32, 24);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            UnRegisteredUser user = activity.users.get(position);
            ((TextView) holder.itemView).setText(user.name + "  " + user.phoneNumber);
            holder.itemView.setOnClickListener(v -> activity.invite(user));
        }

        @Override
        public int getItemCount() {
            return activity.users.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRefreshLayout = new SwipeRefreshLayout(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        mRefreshLayout.addView(list);
        statusView = new TextView(this);
        // The status text sits next to the list; show hides it and the loading and error methods
        // bring it back.
        mRefreshLayout.addView(statusView);
        mRefreshLayout.setOnRefreshListener(new InviteMoreFriendsRefreshListener(this));
        setContentView(mRefreshLayout);
        presenter = new BasePresenter<>();
        presenter.bindModel(new InviteContactsModel());
        presenter.bindView(this);
        // The loading text appears only for the first load; a pull down shows just the spinner.
        showLoading();
        // Query type 1 asks for the list from its start.
        presenter.sendRequest(1);
    }

    @Override
    protected void onDestroy() {
        presenter.unBindModel();
        presenter.unBindView();
        super.onDestroy();
    }

    void invite(UnRegisteredUser user) {
        // ACTION_SENDTO with an smsto: URI addresses the message to this number; the body is
        // prefilled, and the user still sends it.
        Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + user.phoneNumber))
                .putExtra("sms_body", getString(R.string.invite_friend_message));
        startActivity(sms);
    }

    @Override
    public List<UnRegisteredUser> getUsers() {
        // The live list, not a copy: changing it changes what the adapter shows at its next
        // redraw.
        return users;
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        mRefreshLayout.setRefreshing(refreshing);
    }

    @Override
    public void showError() {
        statusView.setText(R.string.invite_friends_error);
        statusView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        statusView.setText(R.string.invite_friends_loading);
        statusView.setVisibility(View.VISIBLE);
    }

    /** Shows the model's list (every page so far). */
    private void show(List<UnRegisteredUser> list) {
        setRefreshing(false);
        // Any result, even an empty one, hides a loading or error text.
        statusView.setVisibility(View.GONE);
        // Cleared first because the list given already carries earlier pages.
        users.clear();
        if (list != null) {
            users.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshResult(List<UnRegisteredUser> list, boolean hasMore) {
        show(list);
    }

    @Override
    public void onLoadMoreResult(List<UnRegisteredUser> list, boolean hasMore) {
        show(list);
    }

    @Override
    public void onLoadLatestResult(List<UnRegisteredUser> list, boolean hasNew) {
        show(list);
    }

    @Override
    public void showLoadEmpty() {
        show(null);
    }

    @Override
    public void onRefreshError(Exception e) {
        setRefreshing(false);
        // The error text shows while rows already loaded stay in the list.
        showError();
    }

    @Override
    public void onLoadMoreError(Exception e) {
        setRefreshing(false);
        showError();
    }
}
