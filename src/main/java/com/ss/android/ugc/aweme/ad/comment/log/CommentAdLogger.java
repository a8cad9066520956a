/*
 * Static helpers that send comment ad analytics events. Events tied to one ad go to
 * AdReportUtils.sendAdEvent, tagged comment_first_ad or comment_end_ad, with a label such as click
 * or close and a JSON extra built from the ad by AdJsonBuilder. Events tagged result_ad go to
 * AdReportUtils.sendEvent, with JSON made from refer and logExtra strings. Every method first
 * consults the Robust PatchProxy hook and returns early when a patch handles the call. Click
 * reports also notify the AdDependencyHolder dependency whenever it exists.
 */
package com.ss.android.ugc.aweme.ad.comment.log;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.ad.comment.depend.AdDependencyHolder;
import com.ss.android.ugc.aweme.common_business.report.AdReportUtils;
import com.ss.android.ugc.aweme.feed.model.AwemeRawAd;
import com.ss.android.ugc.commercialize.base_runtime.log.AdLogExtra.AdJsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public final class CommentAdLogger {
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Builds the result_ad extra, for example {refer: "x", log_extra: "y", is_ad_event: "1"}. A
   * JSONException is swallowed, so the object may hold only the keys written before the failure.
   * With Android's JSONObject, putting a null refer or logExtra leaves that key out.
   */
  private static JSONObject createExtraJson(String refer, String logExtra) {
    // When a patch supports this id, its result replaces the body; every method here repeats this
    // guard with its own id.
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{refer, logExtra}, null, patchRedirect, true, 52063);
    if (proxyResult.isSupported)
      return (JSONObject) proxyResult.result;
    JSONObject json = new JSONObject();
    try {
      json.put("refer", refer);
      json.put("log_extra", logExtra);
      json.put("is_ad_event", "1");
    } catch (JSONException e) {
    }
    return json;
  }

  /**
   * Sends a comment_first_ad click with a flagged extra, plus refer when it is non-empty, then
   * notifies the dependency. A null rawAd sends nothing, because reportCommentFirstEvent drops it,
   * and it also skips the notification.
   */
  public static void reportAdClick(AwemeRawAd rawAd, String refer) {
    if (PatchProxy.proxy(new Object[]{rawAd, refer}, null, patchRedirect, true, 52082).isSupported) {
      return;
    }
    reportEventWithRefer("click", rawAd, new AdJsonBuilder().setAd(rawAd).setFlag(true).build(), refer);
    if ((rawAd != null) && (AdDependencyHolder.getDepend() != null))
      AdDependencyHolder.getDepend().onAdClick(rawAd);
  }

  /**
   * The same as reportAdClick with a null refer, so the extra gets no refer key.
   */
  public static void reportAdClickDefault(AwemeRawAd rawAd) {
    if (PatchProxy.proxy(new Object[]{rawAd}, null, patchRedirect, true, 52077).isSupported) {
      return;
    }
    reportAdClick(rawAd, null);
  }

  /**
   * Uses label ad_click under comment_end_ad and leaves the builder's flag at its default.
   */
  public static void reportAdClickEvent(AwemeRawAd rawAd) {
    if (PatchProxy.proxy(new Object[]{rawAd}, null, patchRedirect, true, 52073).isSupported) {
      return;
    }
    reportCommentEndEvent("ad_click", rawAd, new AdJsonBuilder().setAd(rawAd).build());
  }

  public static void reportCallClick(AwemeRawAd rawAd) {
    if (PatchProxy.proxy(new Object[]{rawAd}, null, patchRedirect, true, 52060).isSupported) {
      return;
    }
    reportCommentEndEvent("click_call", rawAd, new AdJsonBuilder().setAd(rawAd).build());
  }

  /**
   * Goes down the result_ad path with label click; value is passed on unchanged, followed by a
   * fixed 0L.
   */
  public static void reportClickEvent(String value, String refer, String logExtra) {
    if (PatchProxy.proxy(new Object[]{value, refer, logExtra}, null, patchRedirect, true, 52075).isSupported) {
      return;
    }
    reportResultAdEvent("click", value, refer, logExtra);
  }

  public static void reportCloseClick(AwemeRawAd rawAd) {
    if (PatchProxy.proxy(new Object[]{rawAd}, null, patchRedirect, true, 52081).isSupported) {
      return;
    }
    reportCommentEndEvent("close", rawAd, new AdJsonBuilder().setAd(rawAd).build());
  }

  /**
   * Mirrors reportAdClick under comment_end_ad: flagged extra, optional refer, then the dependency
   * notification.
   */
  public static void reportCommentEndClick(AwemeRawAd rawAd, String refer) {
    if (PatchProxy.proxy(new Object[]{rawAd, refer}, null, patchRedirect, true, 52078).isSupported) {
      return;
    }
    reportCommentEndEventWithRefer("click", rawAd, new AdJsonBuilder().setAd(rawAd).setFlag(true).build(), refer);
    if ((rawAd != null) && (AdDependencyHolder.getDepend() != null))
      AdDependencyHolder.getDepend().onAdClick(rawAd);
  }

  public static void reportCommentEndClickDefault(AwemeRawAd rawAd) {
    if (PatchProxy.proxy(new Object[]{rawAd}, null, patchRedirect, true, 52087).isSupported) {
      return;
    }
    reportCommentEndClick(rawAd, null);
  }

  /**
   * Every comment_end_ad event in this class ends here. A null rawAd returns before sending, but
   * only after the caller has already built the extra.
   */
  private static void reportCommentEndEvent(String label, AwemeRawAd rawAd, JSONObject extra) {
    if (PatchProxy.proxy(new Object[]{label, rawAd, extra}, null, patchRedirect, true, 52064).isSupported) {
      return;
    }
    if (rawAd == null)
      return;
    AdReportUtils.sendAdEvent("comment_end_ad", label, extra, rawAd);
  }

  /**
   * Builds an extra from the ad when none is given, and adds refer only when it is non-null and
   * non-empty. The put changes the caller's extra in place and overwrites any refer key already
   * there.
   */
  private static void reportCommentEndEventWithRefer(String label, AwemeRawAd rawAd, JSONObject extra, String refer) {
    if (PatchProxy.proxy(new Object[]{label, rawAd, extra, refer}, null, patchRedirect, true, 52061).isSupported) {
      return;
    }
    if (extra == null)
      extra = new AdJsonBuilder().setAd(rawAd).build();
    if (!TextUtils.isEmpty(refer)) {
      try {
        extra.put("refer", refer);
      } catch (JSONException e) {
      }
    }
    reportCommentEndEvent(label, rawAd, extra);
  }

  /**
   * Sends click_message under comment_end_ad with setFlag(false). reportCommentEndMessageClick and
   * reportCommentEndMessageDetail send exactly the same event.
   */
  public static void reportCommentEndMessage(AwemeRawAd rawAd) {
    if (PatchProxy.proxy(new Object[]{rawAd}, null, patchRedirect, true, 52059).isSupported) {
      return;
    }
    if (rawAd == null)
      return;
    AdReportUtils.sendAdEvent("comment_end_ad", "click_message", new AdJsonBuilder().setAd(rawAd).setFlag(false).build(), rawAd);
  }

  public static void reportCommentEndMessageClick(AwemeRawAd rawAd) {
    if (PatchProxy.proxy(new Object[]{rawAd}, null, patchRedirect, true, 52074).isSupported) {
      return;
    }
    if (rawAd == null)
      return;
    AdReportUtils.sendAdEvent("comment_end_ad", "click_message", new AdJsonBuilder().setAd(rawAd).setFlag(false).build(), rawAd);
  }

  public static void reportCommentEndMessageDetail(AwemeRawAd rawAd) {
    if (PatchProxy.proxy(new Object[]{rawAd}, null, patchRedirect, true, 52076).isSupported) {
      return;
    }
    if (rawAd == null)
      return;
    AdReportUtils.sendAdEvent("comment_end_ad", "click_message", new AdJsonBuilder().setAd(rawAd).setFlag(false).build(), rawAd);
  }

  /**
   * The show event uses label comment_end_show under the comment_end_ad tag.
   */
  public static void reportCommentEndShow(AwemeRawAd rawAd) {
    if (PatchProxy.proxy(new Object[]{rawAd}, null, patchRedirect, true, 52069).isSupported) {
      return;
    }
    reportCommentEndEvent("comment_end_show", rawAd, new AdJsonBuilder().setAd(rawAd).build());
  }

  /**
   * The public sink for comment_first_ad. The caller's extra, even null, goes to sendAdEvent
   * unchanged once rawAd is non-null.
   */
  public static void reportCommentFirstEvent(String label, AwemeRawAd rawAd, JSONObject extra) {
    if (PatchProxy.proxy(new Object[]{label, rawAd, extra}, null, patchRedirect, true, 52062).isSupported) {
      return;
    }
    if (rawAd == null)
      return;
    AdReportUtils.sendAdEvent("comment_first_ad", label, extra, rawAd);
  }

  /**
   * The same click_message event as the comment_end variants, but tagged comment_first_ad;
   * reportCommentFirstMessageClick sends an identical event.
   */
  public static void reportCommentFirstMessage(AwemeRawAd rawAd) {
    if (PatchProxy.proxy(new Object[]{rawAd}, null, patchRedirect, true, 52084).isSupported) {
      return;
    }
    if (rawAd == null)
      return;
    AdReportUtils.sendAdEvent("comment_first_ad", "click_message", new AdJsonBuilder().setAd(rawAd).setFlag(false).build(), rawAd);
  }

  public static void reportCommentFirstMessageClick(AwemeRawAd rawAd) {
    if (PatchProxy.proxy(new Object[]{rawAd}, null, patchRedirect, true, 52088).isSupported) {
      return;
    }
    if (rawAd == null)
      return;
    AdReportUtils.sendAdEvent("comment_first_ad", "click_message", new AdJsonBuilder().setAd(rawAd).setFlag(false).build(), rawAd);
  }

  public static void reportCouponClick(AwemeRawAd rawAd) {
    if (PatchProxy.proxy(new Object[]{rawAd}, null, patchRedirect, true, 52065).isSupported) {
      return;
    }
    reportCommentEndEvent("click_coupon", rawAd, new AdJsonBuilder().setAd(rawAd).build());
  }

  /**
   * The comment_first_ad counterpart of reportCommentEndEventWithRefer. It follows the same
   * null-extra and refer rules and ends in reportCommentFirstEvent.
   */
  private static void reportEventWithRefer(String label, AwemeRawAd rawAd, JSONObject extra, String refer) {
    if (PatchProxy.proxy(new Object[]{label, rawAd, extra, refer}, null, patchRedirect, true, 52066).isSupported) {
      return;
    }
    if (extra == null)
      extra = new AdJsonBuilder().setAd(rawAd).build();
    if (!TextUtils.isEmpty(refer)) {
      try {
        extra.put("refer", refer);
      } catch (JSONException e) {
      }
    }
    reportCommentFirstEvent(label, rawAd, extra);
  }

  /**
   * Label otherclick, sent down the same result_ad path as reportClickEvent.
   */
  public static void reportOtherClickEvent(String value, String refer, String logExtra) {
    if (PatchProxy.proxy(new Object[]{value, refer, logExtra}, null, patchRedirect, true, 52072).isSupported) {
      return;
    }
    reportResultAdEvent("otherclick", value, refer, logExtra);
  }

  /**
   * Label othershow, also sent down the result_ad path.
   */
  public static void reportOtherShowEvent(String value, String refer, String logExtra) {
    if (PatchProxy.proxy(new Object[]{value, refer, logExtra}, null, patchRedirect, true, 52079).isSupported) {
      return;
    }
    reportResultAdEvent("othershow", value, refer, logExtra);
  }

  public static void reportRedPacketClick(AwemeRawAd rawAd) {
    if (PatchProxy.proxy(new Object[]{rawAd}, null, patchRedirect, true, 52068).isSupported) {
      return;
    }
    reportCommentEndEvent("click_redpacket", rawAd, new AdJsonBuilder().setAd(rawAd).build());
  }

  /**
   * Takes no AwemeRawAd, so it has no null-ad guard; the extra comes only from refer and logExtra,
   * through createExtraJson.
   */
  private static void reportResultAdEvent(String label, String value, String refer, String logExtra) {
    if (PatchProxy.proxy(new Object[]{label, value, refer, logExtra}, null, patchRedirect, true, 52067).isSupported) {
      return;
    }
    AdReportUtils.sendEvent("result_ad", label, createExtraJson(refer, logExtra), value, 0L);
  }

  public static void reportSourceClick(AwemeRawAd rawAd) {
    if (PatchProxy.proxy(new Object[]{rawAd}, null, patchRedirect, true, 52070).isSupported) {
      return;
    }
    reportCommentEndEvent("click_source", rawAd, new AdJsonBuilder().setAd(rawAd).build());
  }

  /**
   * click_title goes under comment_first_ad here; reportTitleClickDetail sends the same label
   * under comment_end_ad.
   */
  public static void reportTitleClick(AwemeRawAd rawAd) {
    if (PatchProxy.proxy(new Object[]{rawAd}, null, patchRedirect, true, 52058).isSupported) {
      return;
    }
    reportCommentFirstEvent("click_title", rawAd, new AdJsonBuilder().setAd(rawAd).build());
  }

  public static void reportTitleClickDetail(AwemeRawAd rawAd) {
    if (PatchProxy.proxy(new Object[]{rawAd}, null, patchRedirect, true, 52080).isSupported) {
      return;
    }
    reportCommentEndEvent("click_title", rawAd, new AdJsonBuilder().setAd(rawAd).build());
  }
}
