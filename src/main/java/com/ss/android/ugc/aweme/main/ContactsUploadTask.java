/*
 * Runnable that uploads the user's contacts through ContactsUploadManager. It does so only when
 * upload was confirmed, the user is logged in, more than six days have passed since the last
 * recorded upload, and contact permission is granted. A hot patch can take over this run or the
 * manager-level step.
 */
package com.ss.android.ugc.aweme.main;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.ss.android.ugc.aweme.account.AccountProxyService;
import com.ss.android.ugc.aweme.app.SharePrefCache;
import com.ss.android.ugc.aweme.user.contacts.ContactsUploadManager;
import com.ss.android.ugc.aweme.utils.ContactPermissionUtils;

public final class ContactsUploadTask implements Runnable {
  public static ChangeQuickRedirect patchRedirect;

  ContactsUploadTask() {
  }

  @Override
  public final void run() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 136765).isSupported) {
      return;
    }
    ContactsUploadManager uploadManager = ContactsUploadManager.getInstance();
    // If a patch handles the manager-level step, none of the checks below run and nothing is
    // uploaded here.
    if (!PatchProxy.proxy(new Object[0], uploadManager, ContactsUploadManager.patchRedirect, false, 198230)
        .isSupported) {
      // Elapsed time is now minus the cached last-upload time. For example, an upload 7 days ago
      // gives 604800000 ms, which is above the limit, so it uploads again.
      long currentTimeMillis = System.currentTimeMillis();
      long longValue =
          SharePrefCache.inst().getContactsUploadedLastTime().getCachedValue()
              .longValue();
      // 518400000 ms = 6 days since the last upload
      if (SharePrefCache.inst().getConfirmUploadContacts().getCachedValue()
          .booleanValue()
          && AccountProxyService.userService().isLogin()
          && currentTimeMillis - longValue > 518400000L
          && ContactPermissionUtils.hasContactPermission()) {
        uploadManager.upload(uploadManager.context, 115);
      }
    }
  }
}
