/*
 * Filters a list of search mix-feed items through overridable hooks: filter runs beforeFilter,
 * asks acceptItem about each item in order, keeps accepted items in a new LinkedList, then runs
 * afterFilter. By default every item is kept, so the result is a copy.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.discover.mixfeed.SearchMixFeedItem;

import java.util.LinkedList;
import java.util.List;

public class MixFeedFilter {
    public static ChangeQuickRedirect patchRedirect;

    public void beforeFilter() {
    }

    public void afterFilter() {
    }

    public boolean acceptItem(SearchMixFeedItem searchMixFeedItem, int i, List<SearchMixFeedItem> list) {
        return true;
    }

    final List<SearchMixFeedItem> filter(List<SearchMixFeedItem> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, patchRedirect, false, 86791);
        if (result.isSupported) {
            return (List) result.result;
        } else if (list == null) {
            return null;
        } else {
            List linkedList = new LinkedList();
            beforeFilter();
            int i = 0;
            for (SearchMixFeedItem searchMixFeedItem : list) {
                // i counts every input position, rejected ones included, and the third argument is
                // the output built so far; for [a, b, c] with b rejected, c is asked with i = 2
                // and [a].
                if (acceptItem(searchMixFeedItem, i, linkedList)) {
                    linkedList.add(searchMixFeedItem);
                }
                i++;
            }
            afterFilter();
            return linkedList;
        }
    }
}
