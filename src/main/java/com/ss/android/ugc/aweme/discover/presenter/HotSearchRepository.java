/*
 * Gives the preference store from RepositoryFactory through one shared instance; repo() asks the
 * factory again on each call rather than keeping the store.
 */
package com.ss.android.ugc.aweme.discover.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.aweme.base.preferences.PreferenceRepository;
import com.ss.android.ugc.aweme.base.preferences.RepositoryFactory;

/** Where the hot search words are kept between runs. */
public class HotSearchRepository {
    public static ChangeQuickRedirect patchRedirect;
    public static final HotSearchRepository instance = new HotSearchRepository();

    public PreferenceRepository repo() {
        return RepositoryFactory.getRepository();
    }
}
