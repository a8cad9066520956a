/*
 * Decides whether to ask a logged-in user for contacts permission, shows either the in-app
 * ContactPermissionDialog or the system request, and records each showing. getPromptType combines
 * isPromptEligible, an experiment flag and the current permission state to pick NONE, System or
 * Douyin, and show acts on that choice. The dialog's dismissal, or the permission grant or denial,
 * calls invokeCallback, which runs whatever setCallback stored, so setCallback must come before
 * show for the callback to run. Every method first offers the call to Robust's PatchProxy and
 * returns the patched result when it is supported.
 */
package com.ss.android.ugc.aweme.main.contactprompt

import android.app.Activity
import android.content.DialogInterface
import com.bytedance.ies.ugc.appcontext.AppContextManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ugc.aweme.account.AccountProxyService
import com.ss.android.ugc.aweme.account.AccountUserProxyService
import com.ss.android.ugc.aweme.app.SharePrefCache
import com.ss.android.ugc.aweme.compliance.api.ComplianceServiceProxy
import com.ss.android.ugc.aweme.friends.experiment.ContactPermissionLogicExperiment
import com.ss.android.ugc.aweme.friends.experiment.IgnoreContactPermissionLimitSettings
import com.ss.android.ugc.aweme.friends.storage.ContactUploadRecord
import com.ss.android.ugc.aweme.friends.ui.ContactsActivity
import com.ss.android.ugc.aweme.friends.ui.ContactsPermissionListener
import com.ss.android.ugc.aweme.friends.ui.ContactPermissionDialog
import com.ss.android.ugc.aweme.splash.helper.SplashAdIntentHelper
import com.ss.android.ugc.aweme.utils.ContactPermissionStore
import com.ss.android.ugc.aweme.utils.ContactPermissionUtils

/**
 * Redirects passed to PatchProxy by the manager's methods, the dismiss listener and the permission
 * listener, in that order.
 */
private val managerChangeQuickRedirect: ChangeQuickRedirect? = null
private val dismissListenerChangeQuickRedirect: ChangeQuickRedirect? = null
private val permissionListenerChangeQuickRedirect: ChangeQuickRedirect? = null

class ContactPromptManager(uid: String?) : ContactPrompt {
  /**
   * A null uid is stored as an empty string and then passed to the dialog, the store and
   * ContactsActivity.
   */
  @JvmField
  val uid: String = uid ?: ""
  /**
   * Stays null until setCallback runs, and while null invokeCallback does nothing.
   */
  private var callback: (() -> Unit)? = null
  fun show(activity: Activity) {
    // When PatchProxy reports the call as supported, the patched code has handled it and this body
    // is skipped.
    if (PatchProxy.proxy(arrayOf(activity), this, managerChangeQuickRedirect, false, 137689).isSupported) {
      return
    }
    // The type is worked out again here, so it can differ from an earlier hasPrompt answer if
    // login, limits or permission have changed since.
    val promptType: ContactPromptManager.PromptType = Companion.getPromptType()
    when (promptType) {
      ContactPromptManager.PromptType.Douyin -> {
        ContactPermissionDialog(activity, uid).apply {
          setOnDismissListener(object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
              if (PatchProxy.proxy(arrayOf(dialog), this, dismissListenerChangeQuickRedirect, false, 137681).isSupported) {
                return
              }
              invokeCallback()
            }
          })
        }.show()
      }
      ContactPromptManager.PromptType.System -> {
        // Raised before the system request and lowered again in both listener branches.
        ContactPermissionDialog.isDialogShowing = true
        // The uid is saved before asking and removed only on a grant, so after a denial it stays
        // in the store.
        ContactPermissionStore.store.save(uid)
        ContactPermissionUtils.requestPermission(activity, object : ContactsPermissionListener {
          override fun onPermissionGranted() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, permissionListenerChangeQuickRedirect, false, 137684).isSupported) {
              return
            }
            ContactPermissionDialog.isDialogShowing = false
            ContactPermissionStore.store.remove(uid)
            // Setting this account flag makes isPromptEligible return false from now on.
            AccountProxyService.userService().storeUidContactPermisioned(true)
            ContactUploadRecord.setUploaded(true)
            val intent = ContactsActivity.newIntent(activity, uid, true, true)
            // A separate static redirect may take over opening the contacts screen; otherwise the
            // intent is processed and then started, and the callback runs in both cases.
            if (!PatchProxy.proxy(arrayOf<Any>(activity, intent), null, ContactsPermissionListenerRedirect.changeQuickRedirect, true, 137682).isSupported) {
              SplashAdIntentHelper.processIntent(intent)
              activity.startActivity(intent)
            }
            invokeCallback()
          }

          override fun onPermissionDenied() {
            if (PatchProxy.proxy(arrayOf<Any>(), this, permissionListenerChangeQuickRedirect, false, 137683).isSupported) {
              return
            }
            ContactPermissionDialog.isDialogShowing = false
            invokeCallback()
          }
        })
      }
      else -> {}
    }
    // Each shown prompt updates the counters that isPromptEligible reads. Example: with a policy
    // of 3 times and 86400 seconds, a show at time T blocks prompts until more than 86400 seconds
    // have passed, and after the third show they stay blocked unless the ignore setting is on.
    if (promptType != ContactPromptManager.PromptType.NONE) {
      val sharePrefCache: SharePrefCache = SharePrefCache.inst()
      sharePrefCache.uploadContactsNoticeShowCount.set(
          (sharePrefCache.uploadContactsNoticeShowCount.cache) + 1)
      sharePrefCache.uploadContactsNoticeLastShowTime.set(System.currentTimeMillis())
      ContactUploadRecord.setLastUploadTime(System.currentTimeMillis())
      ContactUploadRecord.setUploadCount(ContactUploadRecord.uploadCount() + 1)
    }
  }

  fun setCallback(callback: () -> Unit) {
    if (PatchProxy.proxy(arrayOf<Any>(callback), this, managerChangeQuickRedirect, false, 137688).isSupported) {
      return
    }
    this.callback = callback
  }

  /**
   * Delegates to the companion's isPromptShown, so the answer does not depend on this instance's
   * uid.
   */
  fun hasPrompt(): Boolean {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, managerChangeQuickRedirect, false, 137686)
    return if (result.isSupported) (result.result as Boolean) else isPromptShown()
  }

  fun invokeCallback() {
    if (PatchProxy.proxy(arrayOf<Any>(), this, managerChangeQuickRedirect, false, 137687).isSupported) {
      return
    }
    callback?.invoke()
  }

  companion object {
    private val changeQuickRedirect: ChangeQuickRedirect? = null
    private fun isPermissionGranted(): Boolean {
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 137675)
      return if (result.isSupported) (result.result as Boolean) else ContactPermissionUtils.hasPermission(AppContextManager.INSTANCE.applicationContext)
    }

    /**
     * Needs a logged-in user, teen mode off, the account flag not yet set, and the count and
     * interval limits either met or ignored.
     */
    private fun isPromptEligible(): Boolean {
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 137677)
      return if (result.isSupported) (result.result as Boolean) else {
        if (AccountUserProxyService.get().isLogin && !ComplianceServiceProxy.get().isTeenModeON) {
          val sharePrefCache: SharePrefCache = SharePrefCache.inst()
          // Milliseconds since the last recorded show, divided by 1000 and truncated to Int.
          val secondsAfterLastUpload: Int = ((System.currentTimeMillis() - ContactUploadRecord.lastUploadTime()) / 1000).toInt()
          // Count and interval limits apply unless the settings say to ignore them.
          val eligible: Boolean = IgnoreContactPermissionLimitSettings.INSTANCE.isIgnore || (ContactUploadRecord.uploadCount() < (sharePrefCache.uploadContactsPolicyTimes.cache).toInt() && secondsAfterLastUpload > (sharePrefCache.uploadContactsPolicyInterval.cache).toInt())
          if (!AccountProxyService.userService().isUidContactPermisioned && eligible) {
            return true
          }
        }
        false
      }
    }

    /**
     * True when getPromptType would choose a prompt now; it does not track whether one is on
     * screen.
     */
    fun isPromptShown(): Boolean {
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 137676)
      return if (result.isSupported) (result.result as Boolean) else getPromptType() != ContactPromptManager.PromptType.NONE
    }

    fun getPromptType(): ContactPromptManager.PromptType {
      val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 137678)
      // Example: eligible, with the flag on and permission missing, gives System; eligible with
      // the flag off or permission already granted gives Douyin; not eligible gives NONE.
      return if (result.isSupported) (result.result as ContactPromptManager.PromptType) else if (isPromptEligible()) if (ContactPermissionLogicExperiment.INSTANCE.isOnlyShowSystemDialog && !isPermissionGranted()) ContactPromptManager.PromptType.System else ContactPromptManager.PromptType.Douyin else ContactPromptManager.PromptType.NONE
    }
  }

  /**
   * NONE makes show do nothing and leaves every counter unchanged.
   */
  enum class PromptType {
    NONE,
    System,
    Douyin;

    companion object {
      private val changeQuickRedirect: ChangeQuickRedirect? = null
    }
  }
}
