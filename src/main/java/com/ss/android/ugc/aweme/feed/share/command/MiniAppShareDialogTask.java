/*
 * Builds and shows the confirmation dialog for opening a shared mini app, and runs as a Callable.
 * The constructor captures the share command, the response data, the item id and the channel.
 * call() turns the data into a MicroAppDialog on the current activity. It attaches a cancel
 * listener to the left button and a confirm listener to the right, and hands the command and the
 * dialog to both. The result carries no data: call() yields null unless a patch supplies a value.
 */
package com.ss.android.ugc.aweme.feed.share.command;

import android.app.Activity;

import com.bytedance.ies.ugc.appcontext.AppContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.miniapp_api.model.ShareInfoResp;
import com.ss.android.ugc.aweme.miniapp_api.services.IMiniAppService;
import com.ss.android.ugc.aweme.miniapp_api.services.MiniAppServiceProxy;
import com.tt.appbrandimpl.MicroAppDialog;

import java.util.concurrent.Callable;

public final class MiniAppShareDialogTask implements Callable {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private final String channel;
  
  private final String itemId;
  
  private final MiniAppShareCommand shareCommand;
  
  private final ShareInfoResp.Data shareData;
  
  MiniAppShareDialogTask(MiniAppShareCommand shareCommand, ShareInfoResp.Data shareData, String itemId, String channel) {
    this.shareCommand = shareCommand;
    this.shareData = shareData;
    this.itemId = itemId;
    this.channel = channel;
  }
  
  @Override
  public final Object call() {
    // When a patch handles this task, its result replaces the whole body.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103206);
    if (proxyResult.isSupported)
      return proxyResult.result; 
    MicroAppDialog microAppDialog;
    MiniAppShareCommand miniAppShareCommand = this.shareCommand;
    ShareInfoResp.Data data = this.shareData;
    String itemId = this.itemId;
    String channel = this.channel;
    // A second patch hook belongs to the command's own dialog method. Checking it here with the
    // same three arguments lets a patch on the command take over as well.
    PatchProxyResult commandResult = PatchProxy.proxy(new Object[] { data, itemId, channel }, miniAppShareCommand, MiniAppShareCommand.changeQuickRedirect, false, 103210);
    if (commandResult.isSupported)
      return (Void)commandResult.result; 
    Activity activity = AppContext.getCurrentActivity();
    // With no foreground activity there is nowhere to attach the dialog, so the task ends without
    // showing anything.
    if (activity == null)
      return null; 
    // Fetched before the dialog exists and passed only to the confirm listener.
    IMiniAppService iMiniAppService = MiniAppServiceProxy.inst().getService();
    MicroAppDialog.Builder builder = (new MicroAppDialog.Builder())
      .setTitle(data.appInfo.name, MicroAppDialog.TextStyle.DEFAULT_STYLE)
      .setDesc(data.shareInfo.title, MicroAppDialog.TextStyle.DEFAULT_STYLE)
      .setLeftDesc(activity.getString(R.string.address_cancel), MicroAppDialog.TextStyle.DEFAULT_STYLE)
      .setRightDesc(activity.getString(R.string.mini_app_share_open), MicroAppDialog.TextStyle.DEFAULT_STYLE);
    microAppDialog = builder.setImgIcon(data.appInfo.icon).builder(activity);
    microAppDialog.setLeftButtonListener(new MiniAppShareCancelListener(miniAppShareCommand, microAppDialog));
    microAppDialog.setRightButtonListener(new MiniAppShareConfirmListener(miniAppShareCommand, itemId, channel, iMiniAppService, activity, microAppDialog));
    // Non-cancelable, so closing is left to the two button listeners.
    microAppDialog.setCancelable(false);
    microAppDialog.show();
    return null;
  }
}
