/*
 * Gives the mini-app runtime the host's web container: a Bundle built from an ad's info, and an
 * IWebView bound to a lifecycle owner that reports page events to the given status.
 */
package com.ss.android.ugc.aweme.miniapp_api.depend;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import com.ss.android.ugc.aweme.miniapp_api.listener.IWebView;
import com.ss.android.ugc.aweme.miniapp_api.listener.IWebViewStatus;
import com.ss.android.ugc.aweme.miniapp_api.model.AdInfo;

/** The host's web container for mini apps. */
public interface IWebDepend {
    Bundle getCommonAdWebBundle(AdInfo info);

    IWebView getWebView(Activity activity, Bundle bundle, LifecycleOwner lifecycleOwner, IWebViewStatus status);
}
