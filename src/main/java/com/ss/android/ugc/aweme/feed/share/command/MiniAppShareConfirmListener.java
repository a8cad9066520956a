package com.ss.android.ugc.aweme.feed.share.command;

import android.app.Activity;
import android.view.View;

import com.bytedance.apm.agent.v2.instrumentation.ClickAgent;
import com.ss.android.ugc.aweme.miniapp_api.model.params.ExtraParams;
import com.ss.android.ugc.aweme.miniapp_api.services.IMiniAppService;
import com.tt.appbrandimpl.MicroAppDialog;

/**
 * The share command dialog's confirm button: closes the dialog and opens the command's mini app,
 * with the shared item as its group and the share channel as where it was entered from.
 */
final class MiniAppShareConfirmListener implements View.OnClickListener {
    private final MiniAppShareCommand command;
    private final String itemId;
    private final String channel;
    private final IMiniAppService service;
    private final Activity activity;
    private final MicroAppDialog dialog;

    MiniAppShareConfirmListener(MiniAppShareCommand command, String itemId, String channel, IMiniAppService service,
            Activity activity, MicroAppDialog dialog) {
        this.command = command;
        this.itemId = itemId;
        this.channel = channel;
        this.service = service;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ClickAgent.onClick(view);
        dialog.dismiss();
        ExtraParams params = new ExtraParams();
        params.setGroupId(itemId);
        params.setEnterFrom(channel);
        service.openMiniApp(activity, command.schema, params);
    }
}
