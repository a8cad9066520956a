/*
 * Builds its screen in code: a RecyclerView of contacts with an account inside a pull-to-refresh
 * layout. A BasePresenter joins a ContactsModel to this activity, which as the ListView gets each
 * result and redraws the adapter from the full list. Launched with the upload extra, it first asks
 * for the contacts permission and uploads the phone book when it is granted. Tapping a row comes
 * back through editRemark, which changes that User and refreshes its row.
 */
package com.ss.android.ugc.aweme.friends.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.base.opensourcemodified.android.support.v4.widget.SwipeRefreshLayout;
import com.ss.android.ugc.aweme.common.presenter.BasePresenter;
import com.ss.android.ugc.aweme.common.presenter.ListView;
import com.ss.android.ugc.aweme.friends.model.ContactsModel;
import com.ss.android.ugc.aweme.profile.model.FollowStatus;
import com.ss.android.ugc.aweme.profile.model.User;

import java.util.List;

/**
 * The phone book's friends who have an account (route aweme://friends/contacts): loaded when the
 * page opens and on a pull down; a tap on a friend edits the remark shown for them.
 */
public class ContactsActivity extends Activity implements ListView<User> {
    public static ChangeQuickRedirect patchRedirect;
    public BasePresenter<ContactsModel> presenter;
    public SwipeRefreshLayout mRefreshLayout;
    public ContactsAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ContactsAdapter(this);
        mRefreshLayout = new SwipeRefreshLayout(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        mRefreshLayout.addView(list);
        // A pull down reaches the page through this listener, which is handed the activity itself.
        mRefreshLayout.setOnRefreshListener(new ContactsRefreshListener(this));
        setContentView(mRefreshLayout);
        presenter = new BasePresenter<>();
        presenter.bindModel(new ContactsModel());
        presenter.bindView(this);
        // Posted rather than run now, so the first request waits until the list has been attached
        // by setContentView.
        list.post(new ContactsRequestTask(this));
        // Absent the extra, the page only lists contacts and never asks for the permission.
        if (getIntent().getBooleanExtra(EXTRA_UPLOAD_CONTACTS, false)) {
            uploadContacts();
        }
    }

    static final String EXTRA_ENTER_FROM = "enter_from";
    static final String EXTRA_UPLOAD_CONTACTS = "upload_contacts";
    /** The upload's scene: asked for from the contacts page. */
    static final int UPLOAD_SCENE_CONTACTS_PAGE = 1;

    /**
     * The page for a page (enterFrom); with upload, it uploads the contacts first, once the
     * permission is granted (asked for here unless it already is).
     */
    public static android.content.Intent createIntent(android.content.Context context, String enterFrom,
            boolean permissionGranted, boolean upload) {
        // enterFrom is carried as an extra for the opened page to read.
        return new android.content.Intent(context, ContactsActivity.class)
                .putExtra(EXTRA_ENTER_FROM, enterFrom).putExtra(EXTRA_UPLOAD_CONTACTS, upload);
    }

    public static android.content.Intent newIntent(android.content.Context context, String enterFrom,
            boolean permissionGranted, boolean upload) {
        return createIntent(context, enterFrom, permissionGranted, upload);
    }

    private void uploadContacts() {
        // The list is requested either way; the upload only starts once the permission callback
        // reports a grant.
        com.ss.android.ugc.aweme.utils.ContactPermissionUtils.requestPermission(this, new ContactsPermissionListener() {
            @Override
            public void onPermissionGranted() {
                com.ss.android.ugc.aweme.user.contacts.ContactsUploadManager.getInstance()
                        .upload(ContactsActivity.this, UPLOAD_SCENE_CONTACTS_PAGE);
            }

            // A denial leaves the page showing whatever the server already lists.
            @Override
            public void onPermissionDenied() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Unbinding before super lets late model results find no view instead of a torn-down
        // activity.
        presenter.unBindModel();
        presenter.unBindView();
        super.onDestroy();
    }

    /** Asks for the friend's remark; a new one is shown in the friend's row. */
    void editRemark(User user) {
        EditText input = new EditText(this);
        input.setText(user.getRemarkName());
        new AlertDialog.Builder(this).setTitle(R.string.contacts_edit_remark).setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // The User object is the one the adapter's row holds, so the new remark shows
                    // once the row is redrawn.
                    user.remarkName = input.getText().toString();
                    new RemarkUpdateAction(this, user, new FollowStatus(user.uid, user.followStatus)).refreshItem();
                })
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Shows the model's list (every page so far). */
    private void show(List<User> list) {
        mRefreshLayout.setRefreshing(false);
        // Cleared first because the list given already carries earlier pages; adding onto the old
        // rows would repeat them.
        adapter.users.clear();
        if (list != null) {
            adapter.users.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefreshResult(List<User> list, boolean hasMore) {
        show(list);
    }

    @Override
    public void onLoadMoreResult(List<User> list, boolean hasMore) {
        show(list);
    }

    @Override
    public void onLoadLatestResult(List<User> list, boolean hasNew) {
        show(list);
    }

    @Override
    public void showLoadEmpty() {
        show(null);
    }

    @Override
    public void onRefreshError(Exception e) {
        // Only the spinner stops; rows already shown stay on screen.
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadMoreError(Exception e) {
        mRefreshLayout.setRefreshing(false);
    }
}
