/*
 * Publish callback for MainActivity that may show the promote-program dialog when a publish
 * starts. It needs a live activity and a logged-in user. It dismisses any previous dialog held in
 * PromoteProgramHelper's static field. It then decides from cached settings and the helper's
 * preferences (uid, joined, popup_times, popup_last_time) whether to show the dialog, recording
 * each showing. Stopping a publish does nothing.
 */
package com.ss.android.ugc.aweme.main;

import android.app.Activity;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.ugc.appcontext.AppContextManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.account.AccountUserProxyService;
import com.ss.android.ugc.aweme.app.SharePrefCache;
import com.ss.android.ugc.aweme.app.event.EventMapBuilder;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.promote.PromoteProgramDialog;
import com.ss.android.ugc.aweme.promote.PromoteProgramHelper;
import com.ss.android.ugc.aweme.promote.PromoteProgramHelper$1;
import com.ss.android.ugc.aweme.services.video.IAVPublishService;

public final class MainActivity$1 implements IAVPublishService.OnPublishCallback {
  public static ChangeQuickRedirect patchRedirect;
  
  final MainActivity mainActivity1;
  
  MainActivity$1(MainActivity mainActivity) {
    this.mainActivity1 = mainActivity;
  }
  
  public final void onStartPublish() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 136748).isSupported) {
      return;
    } 
    Activity activity = this.mainActivity1.getActivity();
    PatchProxyResult showResult = PatchProxy.proxy(new Object[]{activity}, null,
        PromoteProgramHelper.patchRedirect, true, 161173);
    if (showResult.isSupported) {
      return;
    }
    if (activity == null || activity.isFinishing()) {
      return;
    }
    if (!AccountUserProxyService.get().isLogin()) {
      return;
    }
    // Clearing the old dialog first keeps at most one dialog in the static field; this runs even
    // when no new dialog is shown.
    if (PromoteProgramHelper.dialog != null) {
      PromoteProgramHelper.dialog.dismiss();
      PromoteProgramHelper.dialog = null;
    }
    boolean shouldShow = false;
    PatchProxyResult shouldShowResult = PatchProxy.proxy(new Object[0], null,
        PromoteProgramHelper.patchRedirect, true, 161172);
    if (shouldShowResult.isSupported) {
      shouldShow = (Boolean) shouldShowResult.result;
    } else {
      Boolean dialogEnabled =
          SharePrefCache.inst().getPromoteDialogShouldShow().getCachedValue();
      if (dialogEnabled != null && dialogEnabled) {
        String savedUid = PromoteProgramHelper.getPreferences().getString("uid", "");
        String curUserId = AccountUserProxyService.get().getCurUserId();
        // On first use the current user is recorded, so the uid comparison below passes and the
        // counters are kept.
        if (TextUtils.isEmpty(savedUid)) {
          SharedPreferences.Editor editor = PromoteProgramHelper.getPreferences().edit();
          editor.putString("uid", curUserId);
          editor.apply();
          savedUid = curUserId;
        }
        if (!savedUid.equals(curUserId)) {
          // another user is logged in: reset the popup state for that user
          SharedPreferences.Editor editor = PromoteProgramHelper.getPreferences().edit();
          editor.putBoolean("joined", false);
          editor.putString("uid", curUserId);
          editor.putInt("popup_times", 0);
          editor.putLong("popup_last_time", 0L);
          editor.apply();
        }
        // A user marked as joined is not shown the dialog here; only the uid-change reset above
        // sets joined back to false.
        if (!PromoteProgramHelper.getPreferences().getBoolean("joined", false)) {
          int popupTimes = PromoteProgramHelper.getPreferences().getInt("popup_times", 0);
          long popupLastTime =
              PromoteProgramHelper.getPreferences().getLong("popup_last_time", 0L);
          Integer intervalDays = SharePrefCache.inst()
              .getPromoteDialogPopupPopupInterval().getCachedValue();
          // The dialog shows only below the times limit and after the interval. For example, a
          // 3-day interval needs more than 259200000 ms since the last popup, and with a limit of
          // 2 and popup_times at 1 the count becomes 2, so the next check fails.
          if (popupTimes < SharePrefCache.inst().getPromoteDialogPopupTimesLimit()
              .getCachedValue().intValue()
              && System.currentTimeMillis() - popupLastTime
                  > intervalDays.intValue() * 1000L * 3600 * 24) {
            // Counters are written before the dialog is built, so each showing counts even if the
            // user dismisses it at once.
            SharedPreferences.Editor editor = PromoteProgramHelper.getPreferences().edit();
            editor.putInt("popup_times", popupTimes + 1);
            editor.putLong("popup_last_time", System.currentTimeMillis());
            editor.apply();
            shouldShow = true;
          }
        }
      }
    }
    if (shouldShow) {
      // The dialog receives an empty string and 52 dp converted to pixels using the application
      // context.
      PromoteProgramDialog dialog = new PromoteProgramDialog(activity, "",
          (int) UIUtils.dip2Px(AppContextManager.INSTANCE.getApplicationContext(), 52.0f));
      PromoteProgramHelper.dialog = dialog;
      // The dismiss listener is attached before show(), and the show event is logged with no
      // parameters added to the builder.
      dialog.setOnDismissListener(new PromoteProgramHelper$1());
      EventLogger.logEvent("creative_permission_show", EventMapBuilder.newBuilder().params);
      PromoteProgramHelper.dialog.show();
    }
  }
  
  public final void onStopPublish() {}
}
