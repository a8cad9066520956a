/*
 * Static checks and label helpers for showing a feed item: count texts, share button style,
 * whether the viewer authored it or the author is live, shareability and accepted item types. Each
 * method first offers its arguments to a patch proxy and returns the patched result when one is
 * supported. Ownership checks compare uids against AccountProxyService's current user. Count texts
 * fall back to localized labels or "0" depending on connectivity.
 */
package com.ss.android.ugc.aweme.flowfeed.check;

import android.text.TextUtils;

import com.bytedance.ies.abmock.ABTestManager;
import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.feed.experiment.ShareButtonStyleExperiment;
import com.ss.android.ugc.aweme.feed.model.Aweme;
import com.ss.android.ugc.aweme.feed.model.AwemeStatistics;
import com.ss.android.ugc.aweme.feed.utils.AwemeFilterUtils;
import com.ss.android.ugc.aweme.i18n.NumberFormatter;
import com.ss.android.ugc.aweme.profile.model.User;
import com.ss.android.ugc.aweme.story.StoryUtils;
import com.ss.android.ugc.aweme.utils.AdUtils;
import com.ss.android.ugc.aweme.utils.ConnectivityUtils;

import javax.annotation.Nonnull;

public final class AwemeCheckUtils {
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public static void convertChallenges(Aweme aweme) {
    if (PatchProxy.proxy(new Object[] { aweme }, null, changeQuickRedirect, true, 108870).isSupported)
      return; 
    aweme.convertChallengeToHashTag();
  }
  
  public static int getShareButtonStyle(@Nonnull Aweme aweme) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { aweme }, null, changeQuickRedirect, true, 108872);
    if (proxyResult.isSupported)
      return ((Integer)proxyResult.result).intValue(); 
    // Style 1 is forced when statistics or the author are missing, or when the viewer wrote the
    // item. Otherwise the value comes from the share_button_style experiment.
    return (aweme.getStatistics() == null || aweme.getAuthor() == null || isSelfAuthored(aweme)) ? 1 : ABTestManager.getInstance().getValue(ShareButtonStyleExperiment.class, true, "share_button_style", 31744, 0);
  }
  
  public static String getDiggCountText(@Nonnull Aweme aweme) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { aweme }, null, changeQuickRedirect, true, 108873);
    if (proxyResult.isSupported)
      return (String)proxyResult.result; 
    AwemeStatistics awemeStatistics = aweme.getStatistics();
    // A positive digg count, with statistics and author present, is formatted. Otherwise offline
    // shows "0" and online shows the flow_feed_digg label, so a count of 0 online reads as the
    // label, not a number.
    return (awemeStatistics != null && aweme.getAuthor() != null && awemeStatistics.getDiggCount() > 0L) ? 
      NumberFormatter.format(awemeStatistics.getDiggCount()) : (
      !ConnectivityUtils.isNetworkAvailable() ? "0" : AppContextManager.INSTANCE.getApplicationContext().getString(R.string.flow_feed_digg));
  }
  
  public static String getCommentCountText(@Nonnull Aweme aweme) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { aweme }, null, changeQuickRedirect, true, 108864);
    if (proxyResult.isSupported)
      return (String)proxyResult.result; 
    AwemeStatistics awemeStatistics = aweme.getStatistics();
    // Same rule as the digg text with the condition inverted: missing data or a count of 0 or less
    // falls back to "0" offline or to the flow_feed_comment label online.
    return (awemeStatistics == null || aweme.getAuthor() == null || awemeStatistics.getCommentCount() <= 0L) ? (
      !ConnectivityUtils.isNetworkAvailable() ? "0" : AppContextManager.INSTANCE.getApplicationContext().getString(R.string.flow_feed_comment)) : NumberFormatter.format(awemeStatistics.getCommentCount());
  }
  
  public static String getForwardCountText(Aweme aweme) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { aweme }, null, changeQuickRedirect, true, 108868);
    if (proxyResult.isSupported)
      return (String)proxyResult.result; 
    AwemeStatistics awemeStatistics = aweme.getStatistics();
    // Follows the same fallback rule with the forward count and the flow_feed_forward label.
    return (awemeStatistics == null || aweme.getAuthor() == null || awemeStatistics.getForwardCount() <= 0L) ? (
      !ConnectivityUtils.isNetworkAvailable() ? "0" : AppContextManager.INSTANCE.getApplicationContext().getString(R.string.flow_feed_forward)) : NumberFormatter.format(awemeStatistics.getForwardCount());
  }
  
  public static String getShareCountText(@Nonnull Aweme aweme) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { aweme }, null, changeQuickRedirect, true, 108862);
    if (proxyResult.isSupported)
      return (String)proxyResult.result; 
    AwemeStatistics awemeStatistics = aweme.getStatistics();
    // The share count follows the same rule with the flow_feed_share label.
    return (awemeStatistics == null || aweme.getAuthor() == null || awemeStatistics.getShareCount() <= 0L) ? (
      !ConnectivityUtils.isNetworkAvailable() ? "0" : AppContextManager.INSTANCE.getApplicationContext().getString(R.string.flow_feed_share)) : NumberFormatter.format(awemeStatistics.getShareCount());
  }
  
  public static boolean isCurrentUser(@Nonnull User user) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { user }, null, changeQuickRedirect, true, 108863);
    if (proxyResult.isSupported)
      return ((Boolean)proxyResult.result).booleanValue(); 
    // A null user gives false. Otherwise TextUtils.equals compares the uids, so two null uids also
    // count as a match.
    return (user != null && TextUtils.equals(user.getUid(), AccountProxyService.get().getCurUser().getUid()));
  }
  
  public static boolean isLiveAweme(@Nonnull Aweme aweme) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { aweme }, null, changeQuickRedirect, true, 108865);
    if (proxyResult.isSupported)
      return ((Boolean)proxyResult.result).booleanValue(); 
    // Live only when the author exists, is live and is not blocked, and stories are enabled; any
    // failed condition gives false.
    return (aweme.getAuthor() == null || !aweme.getAuthor().isLive() || !StoryUtils.isStoryEnabled() || aweme.getAuthor().isBlock()) ? false : true;
  }
  
  public static boolean isLiveUser(User user) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { user }, null, changeQuickRedirect, true, 108869);
    if (proxyResult.isSupported)
      return ((Boolean)proxyResult.result).booleanValue(); 
    // Same conditions as isLiveAweme applied directly to a user, with null giving false.
    return (user != null && user.isLive() && StoryUtils.isStoryEnabled() && !user.isBlock()) ? true : false;
  }
  
  public static boolean isSelfAuthored(@Nonnull Aweme aweme) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { aweme }, null, changeQuickRedirect, true, 108859);
    if (proxyResult.isSupported)
      return ((Boolean)proxyResult.result).booleanValue(); 
    User user = aweme.getAuthor();
    // Same uid comparison as isCurrentUser, applied to the item's author; no author gives false.
    return (user != null && TextUtils.equals(user.getUid(), AccountProxyService.get().getCurUser().getUid()));
  }
  
  public static boolean isShareable(@Nonnull Aweme aweme) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { aweme }, null, changeQuickRedirect, true, 108861);
    if (proxyResult.isSupported)
      return ((Boolean)proxyResult.result).booleanValue(); 
    // Filtered items and ads are never shareable; anything else is.
    return AwemeFilterUtils.isFiltered(aweme) ? false : !AdUtils.helper.isAd(aweme);
  }
  
  public static boolean isValidAwemeType(Aweme aweme) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { aweme }, null, changeQuickRedirect, true, 108867);
    if (proxyResult.isSupported)
      return ((Boolean)proxyResult.result).booleanValue(); 
    // Accepts only types 0, 2, 13, 51 to 56 and 61. Null, or any other type such as 60, gives
    // false.
    return (aweme == null) ? false : ((aweme.getAwemeType() == 13 || aweme.getAwemeType() == 0 || aweme.getAwemeType() == 2 || aweme.getAwemeType() == 51 || aweme.getAwemeType() == 52 || aweme.getAwemeType() == 54 || aweme.getAwemeType() == 53 || aweme.getAwemeType() == 61 || aweme.getAwemeType() == 55) ? true : ((aweme.getAwemeType() == 56) ? true : false));
  }
}
