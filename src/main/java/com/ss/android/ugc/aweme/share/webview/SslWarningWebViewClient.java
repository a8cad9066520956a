/*
 * A WebViewClient that, on an SSL certificate error, asks the user in a dialog whether to continue
 * loading. It passes render-process-gone events to WebViewClientUtils.insertActionInMethod.
 */
package com.ss.android.ugc.aweme.share.webview;

import android.content.DialogInterface;
import android.net.http.SslError;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bytedance.ies.dmt.ui.dialog.DmtDialog;
import com.example.webviewclient_hook_library.WebViewClientUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SslWarningWebViewClient extends WebViewClient {

  public static ChangeQuickRedirect changeQuickRedirect;

  @Override
  public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
    if (PatchProxy.proxy(new Object[]{view, handler, error}, this, changeQuickRedirect, false, 169847).isSupported) {
      return;
    }
    // The dialog uses the WebView's context. The handler waits for the user's choice: "continue"
    // calls proceed() and "cancel" calls cancel().
    new DmtDialog.Builder(view.getContext()).setMessage("notification error ssl cert invalid")
        .setPositiveButton("continue", new DialogInterface.OnClickListener() {
          // Each listener has its own redirect field and PatchProxy check; a supported result
          // skips the proceed or cancel call.
          public static ChangeQuickRedirect changeQuickRedirect;

          @Override
          public final void onClick(DialogInterface dialogInterface, int i) {
            if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, 169846).isSupported) {
              return;
            }
            handler.proceed();
          }
        }).setNegativeButton("cancel", new DialogInterface.OnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public final void onClick(DialogInterface dialogInterface, int i) {
        if (PatchProxy.proxy(new Object[]{dialogInterface, Integer.valueOf(i)}, this, changeQuickRedirect, false, 169845).isSupported) {
          return;
        }
        handler.cancel();
      }
    }).create().show();
  }

  @Override
  public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{view, detail}, this, changeQuickRedirect, false, 169848);
    if (result.isSupported) {
      return (Boolean) result.result;
    }
    // The boolean goes back to WebView unchanged; true tells WebView the client handled the lost
    // render process.
    return WebViewClientUtils.insertActionInMethod(view, detail);
  }
}
