/*
 * Builds and sends landing-page analytics for ads shown in a WebView, under event name ad_wap_stat
 * with labels detail_show, jump_page, load, load_finish or load_fail. Callers set the public
 * timing and state fields as the page loads, then call a report method. Each method turns those
 * fields into a duration capped at 90 seconds and an ad_extra_data JSON string. The static methods
 * keep the current ad URL and tag in AdStatGlobals, shared by all instances. reset clears per-page
 * state, and reported limits reportLoadState to one event between resets.
 */
package com.ss.android.ugc.aweme.crossplatform.business.adstat;

import android.content.Context;
import android.webkit.WebView;

import com.bytedance.common.utility.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.AppLandPageTracker;
import com.ss.android.ugc.aweme.commercialize.profile.talent.ITalentAdRevenueShareService;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.framework.services.ServiceManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告落地页埋点
 */
public final class AdStatReporter {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Page start time in ms. reportLoadState sends nothing while it is 0.
   */
  public long startTime;
  /**
   * When positive, the load duration is endTime - startTime; otherwise it is measured up to now
   * and labelled load.
   */
  public long endTime;
  /**
   * Used by reportDetailShow and reportLoadState when their url argument is null.
   */
  public String nextUrl;
  /**
   * Set once a load-state event is sent; later reportLoadState calls log nothing until reset.
   */
  private boolean reported;
  /**
   * Any redirect rules out load_finish.
   */
  public boolean redirected;
  public boolean firstLoad = true;
  public boolean pageLoaded;
  /**
   * Set by onWebLoad; it forces the load_fail label and drops the duration.
   */
  private boolean loadFailed;
  public String presentUrl;
  public boolean landed;
  /**
   * -1 means unset; any other value is sent as preload_status.
   */
  public int preloadStatus = -1;

  public static void recordAdState(String adUrl, String adTag) {
    AdStatGlobals.adUrl = adUrl;
    AdStatGlobals.adTag = adTag;
    // Clears only the flag, so an earlier extraUrl and extraTag keep their values but stop
    // counting.
    AdStatGlobals.hasExtra = false;
  }

  public static void recordAdStateWithExtra(String adUrl, String extraUrl, String extraTag) {
    AdStatGlobals.adUrl = adUrl;
    AdStatGlobals.extraUrl = extraUrl;
    AdStatGlobals.extraTag = extraTag;
    AdStatGlobals.hasExtra = true;
  }

  public static void clearAdState() {
    AdStatGlobals.adUrl = null;
    AdStatGlobals.adTag = null;
    AdStatGlobals.hasExtra = false;
    AdStatGlobals.extraUrl = null;
    AdStatGlobals.extraTag = null;
  }

  /**
   * Leaves redirected, nextUrl and preloadStatus untouched, so they carry over to the next page.
   */
  public final void reset() {
    reported = false;
    firstLoad = true;
    pageLoaded = false;
    loadFailed = false;
    presentUrl = null;
    endTime = 0;
    startTime = 0;
    landed = false;
  }

  public static final class AdStatGlobals {
    public static String adUrl;
    public static String adTag;
    public static boolean hasExtra;
    public static String extraUrl;
    public static String extraTag;
  }

  /**
   * 发送停留埋点
   */
  public final void reportDetailShow(Context context, String url, long adId, String logExtra, JSONObject eventExtra, JSONObject adExtra) {
    if (PatchProxy.proxy(
            new Object[] {
              context,
              url,
              Long.valueOf(adId),
              logExtra,
              eventExtra,
              adExtra
            },
            this, patchRedirect, false, 80470).isSupported) {
      return;
    }
    // Needs a context and a positive ad id; adId 0 sends nothing.
    if (context == null || adId <= 0) {
      return;
    }
    // Detail-show events go out only while the revenue-share service reports the talent profile
    // page.
    ITalentAdRevenueShareService shareService = ServiceManager.get().getService(ITalentAdRevenueShareService.class);
    if (shareService == null || !shareService.isInTalentProfilePage()) {
      return;
    }
    // Any exception inside this block drops the event without logging.
    try {
      NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(context);
      if (networkType == NetworkUtils.NetworkType.NONE) {
        return;
      }
      JSONObject eventData = eventExtra;
      if (eventData == null) {
        eventData = new JSONObject();
      }
      eventData.put("ac", NetworkUtils.getNetworkAccessType(networkType));
      // Both branches clamp spans below 1 to 0, so a start time at or ahead of now sends nothing.
      long duration = System.currentTimeMillis() - startTime;
      if (networkType == NetworkUtils.NetworkType.WIFI) {
        if (duration < 1) {
          duration = 0;
        }
      } else {
        if (duration < 1) {
          duration = 0;
        }
      }
      if (duration <= 0) {
        return;
      }
      // Capped at 90000 ms. For example, start 1000 and now 100000 give 99000, which is sent as
      // 90000.
      eventData.put("duration", Math.min(duration, 90 * 1000));
      // Falls back to nextUrl; if both are null, the event is dropped.
      if (url == null) {
        url = nextUrl;
      }
      if (url != null) {
        eventData.put("is_ad_event", "1");
        eventData.put("tag", "draw_ad");
        if (adExtra == null) adExtra = new JSONObject();
        adExtra.put("next_url", url);
        if (preloadStatus != -1) {
          adExtra.put("preload_status", preloadStatus);
        }
        // ad_extra_data is sent as a serialized string, not as a nested object.
        eventData.put("ad_extra_data", adExtra.toString());
        // 上报
        shareService.checkAppendAdExtraData(logExtra, eventData);
        EventLogger.onEvent(MobClick.obtain()
                .setLabelName("detail_show")
                .setEventName("ad_wap_stat")
                .setValue(String.valueOf(adId))
                .setJsonObject(eventData));
      }
    } catch (Exception e) {
    }
  }

  /**
   * 标记加载失败并发送落地页加载监控事件
   */
  public final void onWebLoad(
      WebView webView,
      String url,
      long adId,
      String logExtra,
      JSONObject eventExtra,
      JSONObject adExtra) {
    if (PatchProxy.proxy(
            new Object[] {
              webView,
              url,
              Long.valueOf(adId),
              logExtra,
              eventExtra,
              adExtra
            },
            this, patchRedirect, false, 80467).isSupported) {
      return;
    }
    // Marks the failure before reporting, so the event is labelled load_fail with no duration.
    // webView must be non-null to supply its context.
    loadFailed = true;

    reportLoadState(webView.getContext(), url, adId, logExtra, eventExtra, adExtra);
  }

  /**
   * 发送跳转监控事件
   */
  public void reportJumpPage(String nextUrl, long adId, JSONObject eventExtra, JSONObject adExtra) {
    if (PatchProxy.proxy(
            new Object[] {nextUrl, Long.valueOf(adId), eventExtra, adExtra},
            this, patchRedirect, false, 80464).isSupported) {
      return;
    }
    if (adId <= 0) {
      return;
    }
    // A null eventExtra is replaced; otherwise the caller's object is modified in place.
    if (eventExtra == null) {
      eventExtra = new JSONObject();
    }
    try {
      eventExtra.put("is_ad_event", "1");
      eventExtra.put("tag", "draw_ad");
      if (adExtra == null) adExtra = new JSONObject();
      // A null presentUrl makes org.json remove the key instead of storing it.
      adExtra.put("present_url", presentUrl);
      adExtra.put("next_url", nextUrl);
      eventExtra.put("ad_extra_data", adExtra.toString());
    } catch (JSONException e) {
    }
    // Logged even if building the JSON failed part way, and not guarded by reported, so repeated
    // calls log repeated events.
    EventLogger.onEvent(MobClick.obtain()
            .setLabelName("jump_page")
            .setEventName("ad_wap_stat")
            .setValue(String.valueOf(adId))
            .setJsonObject(eventExtra));
  }

  /**
   * 发送监控事件
   */
  public final void reportLoadState(
      Context context,
      String url,
      long adId,
      String logExtra,
      JSONObject eventExtra,
      JSONObject adExtra) {
    if (PatchProxy.proxy(
            new Object[] {
              context,
              url,
              Long.valueOf(adId),
              logExtra,
              eventExtra,
              adExtra
            },
            this, patchRedirect, false, 80462).isSupported) {
      return;
    }
    // A startTime of 0 means timing never began, so nothing is sent.
    if (context == null || startTime == 0 || adId <= 0) {
      return;
    }
    String label;
    // load_finish needs a loaded page with no redirect and no failure. The land-page tracker is
    // notified here, before the network check, so it is told even when the event is later dropped.
    boolean loadFinish = !redirected && pageLoaded && !loadFailed;
    if (loadFinish) {
      // 标识落地页加载完成
      AppLandPageTracker.getLandPageService().onLandPageContentLoaded();
      // 标识加载完成
      label = "load_finish";
    } else {
      label = "load";
    }

    try {
      NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType(context);
      if (networkType == NetworkUtils.NetworkType.NONE) {
        return;
      }
      JSONObject eventData = eventExtra;
      if (eventData == null) {
        eventData = new JSONObject();
      }
      eventData.put("ac", NetworkUtils.getNetworkAccessType(networkType));
      // Failure outranks the other labels and carries no duration. Without endTime, the label
      // falls back to load even when loadFinish held.
      if (loadFailed) {
        label = "load_fail";
      } else {
        if (endTime <= 0) {
          label = "load";
        }
        // For example, startTime 5000 and endTime 7500 give 2500; with endTime 0 the span runs to
        // now.
        long duration =
                (endTime > 0
                        ? endTime - startTime
                        :
                        (System.currentTimeMillis() - startTime));
        if (networkType == NetworkUtils.NetworkType.WIFI) {
          if (duration < 1) {
            duration = 0;
          }
        } else {
          if (duration < 1) {
            duration = 0;
          }
        }
        if (duration <= 0) {
          return;
        }
        eventData.put("duration", Math.min(duration, 90 * 1000));
      }
      if (url == null) {
        url = nextUrl;
      }
      if (url != null) {
        eventData.put("is_ad_event", "1");
        eventData.put("tag", "draw_ad");
        if (adExtra == null) adExtra = new JSONObject();
        adExtra.put("next_url", url);
        if (preloadStatus != -1) {
          adExtra.put("preload_status", preloadStatus);
        }
        eventData.put("ad_extra_data", adExtra.toString());
        // 上报
        ITalentAdRevenueShareService shareService = ServiceManager.get().getService(ITalentAdRevenueShareService.class);
        if (shareService != null) {
          shareService.checkAppendAdExtraData(logExtra, eventData);
        }
        // The once-only guard runs after eventData is filled, so later calls still change the
        // caller's eventExtra and adExtra but log nothing.
        if (reported) return;
        reported = true;
        EventLogger.onEvent(MobClick.obtain()
                .setLabelName(label)
                .setEventName("ad_wap_stat")
                .setValue(String.valueOf(adId))
                .setJsonObject(eventData));
      }
    } catch (Exception e) {
    }
  }
}
