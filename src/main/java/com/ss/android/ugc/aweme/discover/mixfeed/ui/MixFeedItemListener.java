/*
 * Callback for mix-feed content changes: a whole-data change, or one AbstractFlowItem inserted or
 * removed.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.ui;

import com.ss.android.ugc.aweme.flowfeed.utils.AbstractFlowItem;

public interface MixFeedItemListener {
    void onDataChanged();

    void onItemInserted(AbstractFlowItem item);

    void onItemRemoved(AbstractFlowItem item);
}
