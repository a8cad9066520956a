package com.ss.android.ugc.aweme.search;

import com.meituan.robust.ChangeQuickRedirect;

/** Puts the search box's word in front of the guessed words. */
public final class SearchWordsHelper {
    public static ChangeQuickRedirect patchRedirect;
    public static final SearchWordsHelper instance = new SearchWordsHelper();

    private SearchWordsHelper() {
    }
}
