/*
 * Runnable that addItem posts to an item's content view; when it runs it asks the controller to
 * reveal the item only if the item then passes isItemVisible.
 */
package com.ss.android.ugc.aweme.discover.mixfeed.adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.flowfeed.utils.AbstractFlowItem;

public final class DeferredItemPlay implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final AutoPlayController controller;
    private final AbstractFlowItem item;

    /**
     * Holds the controller and item until the posted run executes.
     */
    DeferredItemPlay(AutoPlayController autoPlayController, AbstractFlowItem abstractFlowItem) {
        this.controller = autoPlayController;
        this.item = abstractFlowItem;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 86205).isSupported) {
            return;
        }
        AutoPlayController autoPlayController = this.controller;
        AbstractFlowItem abstractFlowItem = this.item;
        // The controller's own PatchProxy check is made here too, so a supported replacement skips
        // playIfVisible.
        if (!PatchProxy.proxy(new Object[]{abstractFlowItem}, autoPlayController, AutoPlayController.patchRedirect, false, 86234).isSupported) {
            autoPlayController.playIfVisible(abstractFlowItem);
        }
    }
}
