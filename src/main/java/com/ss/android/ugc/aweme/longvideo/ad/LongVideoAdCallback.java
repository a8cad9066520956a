/*
 * Contract that a long-video ad host adds on top of AdDepend: binding a user's ad view with an
 * action listener, showing raw or user ads in a context, dismissing, and reporting whether an ad
 * is showing.
 */
package com.ss.android.ugc.aweme.longvideo.ad;

import android.content.Context;
import android.view.View;

import com.ss.android.ugc.aweme.commercialize.listener.AdActionListener;
import com.ss.android.ugc.aweme.commercialize_ad_api.model.AdDepend;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.aweme.profile.model.User;

public interface LongVideoAdCallback extends AdDepend {
  void bindAdView(User user, View view, AdActionListener adActionListener);

  void dismiss();

  boolean isAdShowing();

  void showAd(Context context, AwemeRawAd awemeRawAd);

  void showUserAd(Context context, User user);
}
