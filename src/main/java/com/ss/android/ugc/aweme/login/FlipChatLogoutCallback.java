/*
 * Passes the result of a logout API call to a LoginCallback. Success first calls
 * FusionFuelSdk.logout() and then reports true. An error reports false and never touches that SDK.
 * Each handler first asks PatchProxy whether a hot patch handles the call, and returns early if
 * one does.
 */
package com.ss.android.ugc.aweme.login;

import com.bytedance.sdk.account.api.call.BaseApiResponse;
import com.tordato.oauth.sdk.flipchat.open.api.FlipChatApiCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.soltanor.android.api.FusionFuelSdk;

public final class FlipChatLogoutCallback implements FlipChatApiCallback<BaseApiResponse> {
  public static ChangeQuickRedirect patchRedirect;

  final LoginCallback callback;

  public FlipChatLogoutCallback(LoginCallback loginCallback) {
    this.callback = loginCallback;
  }

  public final void onError(BaseApiResponse baseApiResponse) {
    if (PatchProxy
        .proxy(new Object[]{baseApiResponse}, this, patchRedirect, false, 133673)
        .isSupported) {
      return;
    }
    LoginCallback loginCallback = this.callback;
    if (loginCallback != null) {
      loginCallback.onResult(false);
    }
  }

  public final void onSuccess(BaseApiResponse baseApiResponse) {
    if (PatchProxy
        .proxy(new Object[]{baseApiResponse}, this, patchRedirect, false, 133672)
        .isSupported) {
      return;
    }
    // The SDK logout runs before the listener, so onResult(true) fires only after this call has
    // returned.
    FusionFuelSdk.logout();
    LoginCallback loginCallback = this.callback;
    if (loginCallback != null) {
      loginCallback.onResult(true);
    }
  }
}
