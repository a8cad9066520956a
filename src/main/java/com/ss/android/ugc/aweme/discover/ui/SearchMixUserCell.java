/*
 * Fills a result row with a user's nickname, and from onUserClick opens that user's profile
 * through the app router with the uid, sec_user_id and a general_search entry tag. bind keeps the
 * user for later taps. Until bind has run, user is null and onUserClick returns without opening
 * anything.
 */
package com.ss.android.ugc.aweme.discover.ui;

import android.view.View;
import android.widget.TextView;

import com.bytedance.router.SmartRouter;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.profile.model.User;

/** A user in the mixed results: the name; a tap opens the user's profile. */
public class SearchMixUserCell {
    private final View itemView;
    private User user;

    public SearchMixUserCell(View itemView) {
        this.itemView = itemView;
        itemView.setOnClickListener(new SearchMixUserClickListener(this));
    }

    public void bind(User user) {
        this.user = user;
        ((TextView) itemView.findViewById(R.id.tv_nickname)).setText(user.nickname);
    }

    public void onUserClick(View view) {
        if (user == null) {
            return;
        }
        SmartRouter.buildRoute(view.getContext(), "aweme://user/profile/")
                .withParam("uid", user.uid)
                .withParam("sec_user_id", user.secUid)
                .withParam("enter_from", "general_search")
                .open();
    }
}
