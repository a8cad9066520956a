/*
 * Download callbacks tied to an activity: one takes only the activity, the other also takes a
 * CrossPlatformWebLayer.
 */
package com.ss.android.ugc.aweme.crossplatform.business;

import android.app.Activity;

import com.ss.android.ugc.aweme.crossplatform.view.CrossPlatformWebLayer;

public interface DownloadActionHandler {
  void onDownloadActivity(Activity activity);
  void onDownloadActivityView(Activity activity, CrossPlatformWebLayer view);
}
