/*
 * Runs when the user submits the contact permission dialog. It records the submit for the entry
 * source and persists consent in SharePrefCache, ContactUploadRecord and the account service. It
 * then notifies the dialog's listener, logs two events and starts ContactsActivity. Finally it
 * dismisses the dialog, which may resume video playback.
 */
package com.ss.android.ugc.aweme.friends.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.app.SharePrefCache;
import com.ss.android.ugc.aweme.common.EventLogger;
import com.ss.android.ugc.aweme.common.MobClick;
import com.ss.android.ugc.aweme.friends.storage.ContactUploadRecord;
import com.ss.android.ugc.aweme.splash.helper.SplashAdIntentHelper;
import com.ss.android.ugc.aweme.utils.ContactPermissionStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DialogSubmitAction implements Function1 {
    public static ChangeQuickRedirect patchRedirect;
    private final ContactPermissionDialog dialog;

    DialogSubmitAction(ContactPermissionDialog contactPermissionDialog) {
        this.dialog = contactPermissionDialog;
    }

    /**
     * obj is the clicked View. The second proxy check uses the dialog's own redirect, so a patch
     * on the dialog can replace the whole submit handler.
     */
    public final Object invoke(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 113446);
        if (result.isSupported) {
            return result.result;
        }
        ContactPermissionDialog contactPermissionDialog = this.dialog;
        View view = (View) obj;
        PatchProxyResult dialogResult = PatchProxy.proxy(new Object[]{view}, contactPermissionDialog, ContactPermissionDialog.patchRedirect, false, 113453);
        if (dialogResult.isSupported) {
            return (Unit) dialogResult.result;
        }
        // Recorded before the activity null check, so a submit is counted even when nothing else
        // runs.
        ContactPermissionStore.INSTANCE.recordSubmitted(contactPermissionDialog.enterFrom);
        if (contactPermissionDialog.activity == null) {
            return null;
        }
        SharePrefCache.inst().getConfirmUploadContacts().set(Boolean.TRUE);
        ContactUploadRecord.INSTANCE.setUploadConfirmed(true);
        AccountProxyService.get().storeUidContactPermisioned(true);
        // The listener is optional and is called only when set.
        if (contactPermissionDialog.listener != null) {
            contactPermissionDialog.listener.onConfirm();
        }
        EventLogger.onEvent(MobClick.obtain().setEventName("friend_alert").setLabelName("submit"));
        EventLogger.onEvent(MobClick.obtain().setEventName("contact_auth").setLabelName("phone_number"));
        Intent intent = ContactsActivity.createIntent(contactPermissionDialog.activity, contactPermissionDialog.enterFrom, false, true);
        Activity activity = contactPermissionDialog.activity;
        // The intent passes through SplashAdIntentHelper before launch, and a patch can take over
        // both steps.
        if (!PatchProxy.proxy(new Object[]{activity, intent}, null, ContactDialogPatchHolder.patchRedirect, true, 113450).isSupported) {
            SplashAdIntentHelper.handleIntent(intent);
            activity.startActivity(intent);
        }
        // Dismiss comes last, after the new activity has been requested; it also clears
        // isDialogShowing.
        contactPermissionDialog.dismiss();
        return null;
    }
}
