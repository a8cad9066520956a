/*
 * Modal dialog that asks the user to allow contact access, shown over video playback. onCreate
 * picks a new or legacy content layout based on the experiment, then wires the layout's submit
 * action to DialogSubmitAction and its close action to the close handler. show pauses the player,
 * remembers whether it was playing, logs the show and increments the show counters. dismiss clears
 * the static showing flag, may resume playback and tells HomeDialogManager the dialog is gone.
 * Every public method first goes through PatchProxy, so an installed Robust patch can replace its
 * body.
 */
package com.ss.android.ugc.aweme.friends.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.bytedance.ies.dmt.ui.dialog.DialogStyleUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.R;
import com.ss.android.ugc.aweme.app.SharePrefCache;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.friends.experiment.ContactPermissionUiExperiment;
import com.ss.android.ugc.aweme.friends.storage.ContactUploadRecord;
import com.ss.android.ugc.aweme.main.dialogmanager.HomeDialogManager;
import com.ss.android.ugc.aweme.utils.ContactPermissionStore;
import com.ss.android.ugc.aweme.utils.ContactPermissionUtils;
import com.ss.android.ugc.aweme.video.VideoPlayerUtils;
import com.ss.android.ugc.playerkit.videoview.PlayerKitHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContactPermissionDialog extends Dialog {
    /**
     * Static, so it reflects the last show or dismiss across all instances: set true in show and
     * false in dismiss.
     */
    public static boolean isDialogShowing;
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Cast from the constructor context, so building the dialog with a non-null Context that is
     * not an Activity throws ClassCastException. DialogSubmitAction also uses it to start
     * ContactsActivity.
     */
    public final Activity activity;
    final String enterFrom;
    public ContactsPermissionListener listener;
    private ContactPermissionContent contentLayout;
    /**
     * Handed to both content layouts so they can close the dialog themselves.
     */
    private Function0<Unit> dismissCallback = new ContactPermissionDialogDismissCallback(this);
    /**
     * Captured in show before the player is paused, and read in dismiss to decide whether to
     * resume.
     */
    private boolean wasVideoPlaying;

    public ContactPermissionDialog(Context context, String enterFrom) {
        super(context, R.style.ContactPermissionDialog);
        this.activity = (Activity) context;
        this.enterFrom = enterFrom;
    }

    public final void dismiss() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 113457).isSupported) {
            // Patch hooks wrapped around the platform dismiss
            if (!PatchProxy.proxy(new Object[]{this}, null, ContactDialogPatchHolder.patchRedirect, true, 113451).isSupported) {
                if (!PatchProxy.proxy(new Object[]{this}, null, patchRedirect, true, 113456).isSupported) {
                    super.dismiss();
                }
            }
            // Cleared even when a patch replaced the platform dismiss, because it sits outside the
            // inner patch checks.
            isDialogShowing = false;
            // Playback resumes when the player was playing at show time, or when the dialog was
            // built with a null enterFrom.
            if (this.wasVideoPlaying || this.enterFrom == null) {
                if (!VideoPlayerUtils.isPlayerKitEnabled()) {
                    VideoPlayerUtils.getPlayer().resumePlay();
                } else {
                    PlayerKitHelper.inst().resumePlay();
                }
            }
            HomeDialogManager.INSTANCE.setDialogVisible(false);
        }
    }

    public final void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, patchRedirect, false, 113454).isSupported) {
            super.onCreate(bundle);
            // The experiment is consulted on each creation, and both variants expose the same
            // ContactPermissionContent calls used below.
            if (ContactPermissionUiExperiment.INSTANCE.isNewUi()) {
                this.contentLayout = new ContactPermissionNewContent(this.activity, this.dismissCallback);
            } else {
                this.contentLayout = new ContactPermissionLegacyContent(this.activity, this.dismissCallback);
            }
            setContentView(this.contentLayout.getView());
            // getWindow can return null, so the dim amount is applied only when a window exists.
            if (getWindow() != null) {
                WindowManager.LayoutParams attributes = getWindow().getAttributes();
                attributes.dimAmount = DialogStyleUtils.DIM_AMOUNT;
                getWindow().setAttributes(attributes);
            }
            this.contentLayout.initViews();
            // Submit runs DialogSubmitAction, which records consent, opens ContactsActivity and
            // then dismisses this dialog.
            this.contentLayout.setOnSubmit(new DialogSubmitAction(this));
            this.contentLayout.setOnClose(new ContactPermissionDialogCloseAction(this));
        }
    }

    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), keyEvent}, this, patchRedirect, false, 113455);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The back key is consumed so the dialog cannot be closed with it
        switch (keyCode) {
            case 4:
                return true;
            default:
                return super.onKeyDown(keyCode, keyEvent);
        }
    }

    public final void show() {
        // When the activity is not valid or a patch handles the call, nothing happens: no show, no
        // pause, no counters.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 113458).isSupported && ContactPermissionUtils.isActivityValid(this.activity)) {
            // On the first show, Dialog.show runs onCreate, which sets contentLayout before it is
            // styled on the next line.
            super.show();
            DialogStyleUtils.applyStyle(true, this.contentLayout.getView());
            isDialogShowing = true;
            // The playing state is read before pausing, otherwise dismiss could not tell whether
            // playback should resume.
            if (VideoPlayerUtils.isPlayerKitEnabled()) {
                this.wasVideoPlaying = PlayerKitHelper.inst().isPlaying();
                PlayerKitHelper.inst().pausePlay();
            } else {
                this.wasVideoPlaying = VideoPlayerUtils.getPlayer().isPlaying();
                VideoPlayerUtils.getPlayer().pausePlay();
            }
            EventLogger.onEvent(MobClick.obtain().setEventName("friend_alert").setLabelName("show"));
            SharePrefCache inst = SharePrefCache.inst();
            // The show count is kept in two stores, SharePrefCache and ContactUploadRecord; for
            // example, a stored 2 becomes 3 in each. The two timestamps come from separate
            // currentTimeMillis readings, so they can differ slightly.
            inst.getUploadContactsNoticeShowCount().set(Integer.valueOf(inst.getUploadContactsNoticeShowCount().get().intValue() + 1));
            inst.getUploadContactsNoticeLastShowTime().set(Long.valueOf(System.currentTimeMillis()));
            ContactUploadRecord.INSTANCE.setLastShowTime(System.currentTimeMillis());
            ContactUploadRecord.INSTANCE.setShowCount(ContactUploadRecord.INSTANCE.getShowCount() + 1);
            ContactPermissionStore.INSTANCE.recordShown(this.enterFrom);
        }
    }
}
