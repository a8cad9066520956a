/*
 * Shows the contacts with an account as one plain text row each, reading its own users list, which
 * ContactsActivity refills on every result. A tap hands the row's User back to the activity for a
 * remark edit.
 */
package com.ss.android.ugc.aweme.friends.ui;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ss.android.ugc.aweme.profile.model.User;

import java.util.ArrayList;
import java.util.List;

/** The contacts with an account: name (and remark); a tap edits the contact's remark. */
public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.Row> {
    public static final class Row extends RecyclerView.ViewHolder {
        final TextView nameView;

        Row(TextView nameView) {
            super(nameView);
            this.nameView = nameView;
        }
    }

    private final ContactsActivity activity;
    public final List<User> users = new ArrayList<>();

    ContactsAdapter(ContactsActivity activity) {
        this.activity = activity;
    }

    /** The row of the user with this id, or -1. */
    public int findPositionOf(String userId) {
        // A linear scan; TextUtils.equals also matches two null ids. For uids "7" and "9",
        // findPositionOf("9") gives 1, and an id not listed gives -1.
        for (int i = 0; i < users.size(); i++) {
            if (TextUtils.equals(users.get(i).uid, userId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public Row onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setPadding(32, 24, 32, 24);
        return new Row(view);
    }

    @Override
    public void onBindViewHolder(Row row, int position) {
        User user = users.get(position);
        String remark = user.getRemarkName();
        // With no remark the row shows just the nickname; remark "R" and nickname "N" show as "R
        // (N)".
        row.nameView.setText(TextUtils.isEmpty(remark) ? user.nickname : remark + " (" + user.nickname + ")");
        // Set on every bind, so a recycled row always edits the user it now shows.
        row.nameView.setOnClickListener(v -> activity.editRemark(user));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
