/*
 * Adds one step to the base detach. After super.onDetach pauses the item and clears queued posts,
 * removeFeedItem unregisters the shared FeedItemState. A later attach or bind therefore creates a
 * fresh state with only its initial flags.
 */
package com.ss.android.ugc.aweme.forward.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.flowfeed.utils.ScrollStateManager;
import com.ss.android.ugc.aweme.forward.contract.ForwardContract;

public final class ForwardPresenter extends BaseForwardPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public final void onDetach() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 110932).isSupported) {
            super.onDetach();
            removeFeedItem();
        }
    }

    public ForwardPresenter(ForwardContract.ForwardView forwardView, ScrollStateManager scrollRegistry) {
        super(forwardView, scrollRegistry);
    }
}
