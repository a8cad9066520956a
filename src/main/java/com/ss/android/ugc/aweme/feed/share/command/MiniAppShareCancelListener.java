/*
 * Click listener that does one thing: it closes the share command's mini app dialog.
 */
package com.ss.android.ugc.aweme.feed.share.command;

import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.tt.appbrandimpl.MicroAppDialog;

/** The share command dialog's cancel button: closes the dialog. */
final class MiniAppShareCancelListener implements View.OnClickListener {
    private final MicroAppDialog dialog;

    MiniAppShareCancelListener(MiniAppShareCommand command, MicroAppDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Reports the click to the ClickAgent instrumentation before the dialog is closed.
        ClickAgent.onClick(view);
        dialog.dismiss();
    }
}
