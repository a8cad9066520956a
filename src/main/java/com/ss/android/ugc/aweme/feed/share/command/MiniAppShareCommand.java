package com.ss.android.ugc.aweme.feed.share.command;

import com.meituan.robust.ChangeQuickRedirect;

import bolts.Task;

/**
 * A share command that names a mini app (the mini app's schema): it asks, in a dialog over the
 * current page, whether to open the shared mini app.
 */
public final class MiniAppShareCommand {
    public static ChangeQuickRedirect changeQuickRedirect;

    final String schema;

    public MiniAppShareCommand(String schema) {
        this.schema = schema;
    }

    /** Shows the dialog of the share (its mini app and title) on the main thread. */
    public void showShareDialog(com.ss.android.ugc.aweme.miniapp_api.model.ShareInfoResp.Data data, String itemId, String channel) {
        Task.call(new MiniAppShareDialogTask(this, data, itemId, channel), Task.UI_THREAD_EXECUTOR);
    }
}
