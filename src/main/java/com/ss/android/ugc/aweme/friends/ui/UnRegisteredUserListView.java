/*
 * View contract for a list of unregistered contacts, adding loading, error and refresh-state hooks
 * to ListView.
 */
package com.ss.android.ugc.aweme.friends.ui;

import com.ss.android.ugc.aweme.common.presenter.ListView;
import com.ss.android.ugc.aweme.friends.model.UnRegisteredUser;

import java.util.List;

public interface UnRegisteredUserListView extends ListView<UnRegisteredUser> {
    List<UnRegisteredUser> getUsers();

    void setRefreshing(boolean refreshing);

    void showError();

    void showLoading();
}
