/*
 * androidx Observer that forwards each emitted value, cast to a kotlin Pair, to
 * SearchMixFeedAdapter.onPairChanged, unless PatchProxy handles the call.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui;

import androidx.lifecycle.Observer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import kotlin.Pair;

public final class SearchMixFeedAdapter$$Lambda$0 implements Observer {
    public static ChangeQuickRedirect patchRedirect;
    private final SearchMixFeedAdapter adapter;

    SearchMixFeedAdapter$$Lambda$0(SearchMixFeedAdapter searchMixFeedAdapter) {
        this.adapter = searchMixFeedAdapter;
    }

    public final void onChanged(Object pair) {
        if (PatchProxy.proxy(new Object[]{pair}, this, patchRedirect, false, 86715).isSupported) {
            return;
        }
        // A value that is not a Pair fails here with ClassCastException before the adapter is
        // reached.
        this.adapter.onPairChanged((Pair) pair);
    }
}
